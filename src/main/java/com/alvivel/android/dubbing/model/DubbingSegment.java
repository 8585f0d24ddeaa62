/*
 * Describes one span of dubbing text with its translation, start and end index, and per-segment UI
 * state: selection, lock, repeat count, dubbing status, score status, playback scale and time
 * offset. The setters change that state in place. The Parcelable methods let a segment pass
 * between Android components, and the Parcel constructor must read fields in exactly the order
 * writeToParcel writes them.
 */
package com.alvivel.android.dubbing.model;

import android.os.Parcel;
import android.os.Parcelable;

public class DubbingSegment implements Parcelable {

    private String text;
    private String translation;
    private int startIndex;
    private int endIndex;

    //为true时该segment被选择，默认为false
    private boolean selected = false;

    //locked为true，该segment被锁定，默认为false
    private boolean locked = false;

    //做过的次数，默认为０
    private int repeatCount;

    //当前该片段的配音状态
    private DubbingStatus dubbingStatus;

    //为0时按1.0处理
    private float scale;

    /**
     * Never negative when set through setOffsetMillis.
     */
    private int offsetMillis;

    public int getEndIndex() {
        return endIndex;
    }

    public String getText() {
        return text;
    }

    public String getTranslation() {
        return translation;
    }

    @Override
    public int describeContents() {
        // 0 because the parcel holds no file descriptors.
        return 0;
    }

    public int getOffsetMillis() {
        return offsetMillis;
    }

    public DubbingScoreStatus getScoreStatus() {
        return scoreStatus;
    }

    public float getScale() {
        // A stored 0 means unset, so a freshly built segment reports 1.0; any other value,
        // negative included, is returned as stored.
        return scale == 0f ? 1.0f : scale;
    }

    public enum DubbingScoreStatus {
        SCORE_DISABLE, SCORE_START, SCORE_SUCCESS, SCORE_FAIL
    }

    /**
     * Starts as SCORE_DISABLE for segments from either constructor, since the field initializer
     * runs in both.
     */
    private DubbingScoreStatus scoreStatus = DubbingScoreStatus.SCORE_DISABLE;

    public DubbingSegment(String text, String translation, int startIndex, int endIndex, boolean selected, boolean locked) {
        this.text = text;
        this.translation = translation;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        this.selected = selected;
        this.locked = locked;
        this.repeatCount = 0;
        // New segments start idle in READY with no repeats; scale and offsetMillis stay 0.
        this.dubbingStatus = DubbingStatus.READY;
    }

    public int getStartIndex() {
        return startIndex;
    }

    public DubbingStatus getStatus() {
        return dubbingStatus;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setRepeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void setOffsetMillis(int offsetMillis) {
        // Clamps below zero: -120 becomes 0, and 250 stays 250.
        this.offsetMillis = Math.max(offsetMillis, 0);
    }

    public void setScoreStatus(DubbingScoreStatus scoreStatus) {
        this.scoreStatus = scoreStatus;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public void setStatus(DubbingStatus dubbingStatus) {
        this.dubbingStatus = dubbingStatus;
    }


    /**
     * Parcels carry these constants by ordinal, so reordering or inserting constants changes what
     * earlier-written parcels decode to.
     */
    public enum DubbingStatus {
        READY, PLAYING_ORIGINAL, RECORDING, PLAYING_RECORDED
    }

    protected DubbingSegment(Parcel in) {
        text = in.readString();
        translation = in.readString();
        startIndex = in.readInt();
        endIndex = in.readInt();
        // Each boolean travels as one byte; any non-zero byte reads back as true.
        selected = in.readByte() != 0;
        locked = in.readByte() != 0;
        repeatCount = in.readInt();
        int tmpStatus = in.readInt();
        // -1 marks a null status; any other value indexes values(), so it must match the ordinal
        // writeToParcel stored.
        dubbingStatus = tmpStatus == -1 ? null : DubbingStatus.values()[tmpStatus];
        offsetMillis = in.readInt();

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(text);
        dest.writeString(translation);
        dest.writeInt(startIndex);
        dest.writeInt(endIndex);
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeByte((byte) (locked ? 1 : 0));
        dest.writeInt(repeatCount);
        // Writes -1 for null so the reader restores null instead of indexing values().
        dest.writeInt(dubbingStatus == null? -1: dubbingStatus.ordinal());
        dest.writeInt(offsetMillis);
    }

    public static final Creator<DubbingSegment> CREATOR = new Creator<DubbingSegment>() {
        @Override
        public DubbingSegment createFromParcel(Parcel in) {
            return new DubbingSegment(in);
        }

        @Override
        public DubbingSegment[] newArray(int size) {
            return new DubbingSegment[size];
        }
    };
}
