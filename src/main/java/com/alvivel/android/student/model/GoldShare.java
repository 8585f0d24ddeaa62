/*
 * Holds a record keyed by actionId with a user id, text, a praised flag, a share flag and a nested
 * Payload of gold, exercise count, correct rate and scene. Apart from getId, which turns actionId
 * into text, every member reads or writes one field.
 */
package com.alvivel.android.student.model;

import com.alvivel.android.library.model.BaseJsonModel;

import java.io.Serializable;

public class GoldShare extends BaseJsonModel {
    private int actionId;
    private boolean hasPraised;
    private Payload payload;
    private boolean shareSwitch;
    private String text;
    private int userId;

    /**
     * Implements Serializable on its own, so these figures can be serialized apart from the outer
     * record; each field starts at 0 or null until set.
     */
    public static class Payload implements Serializable {
        private int correctRate;
        private int exerciseNum;
        private int gold;
        private String scene;

        public int getCorrectRate() {
            return this.correctRate;
        }

        public int getExerciseNum() {
            return this.exerciseNum;
        }

        public int getGold() {
            return this.gold;
        }

        public String getScene() {
            return this.scene;
        }

        public void setCorrectRate(int correctRate) {
            this.correctRate = correctRate;
        }

        public void setExerciseNum(int exerciseNum) {
            this.exerciseNum = exerciseNum;
        }

        public void setGold(int gold) {
            this.gold = gold;
        }
    }

    @Override
    public String getId() {
        // An unset actionId gives "0", and two records with equal actionId share one id.
        return String.valueOf(this.actionId);
    }

    /**
     * Reads shareSwitch only; despite the verb in its name it changes no state.
     */
    public boolean enableShareSwitch() {
        return this.shareSwitch;
    }

    public int getActionId() {
        return this.actionId;
    }

    public Payload getPayload() {
        return this.payload;
    }

    public String getText() {
        return this.text;
    }

    public int getUserId() {
        return this.userId;
    }

    public boolean isHasPraised() {
        return this.hasPraised;
    }

    public void setActionId(int actionId) {
        this.actionId = actionId;
    }

    public void setHasPraised(boolean hasPraised) {
        this.hasPraised = hasPraised;
    }

    public void setPayload(Payload payload) {
        this.payload = payload;
    }

    public void setShareSwitch(boolean shareSwitch) {
        this.shareSwitch = shareSwitch;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
