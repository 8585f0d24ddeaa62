/*
 * Settings for the practice page, with up to three entries for custom zone, error bank and study.
 * Each entry holds a path and a title. Each path or title getter returns null when its entry is
 * absent, and the matching shouldShow method reports whether that entry exists at all.
 */
package com.alvivel.android.student.model;

import androidx.annotation.Keep;

import com.alvivel.android.library.model.BaseJsonModel;

import com.google.gson.annotations.SerializedName;

public class FindPracticeConfig extends BaseJsonModel {

    /**
     * The keys are the uppercase names given in SerializedName, not the m-prefixed field names.
     */
    @SerializedName("CUSTOM_ZONE_ENTRANCE")
    private PracticeConfigItem mCustomZoneEntrance;
    @SerializedName("ERROR_BANK_ENTRANCE")
    private PracticeConfigItem mErrorBankEntrance;
    @SerializedName("STUDY_ENTRANCE")
    private PracticeConfigItem mStudyEntrance;

    /**
     * Returns null because the config has no identity of its own.
     */
    @Override
    public String getId() {
        return null;
    }

    /**
     * Null can mean either that the entry is missing or that it has no path. Use
     * shouldShowCustomZone to tell the two apart. The other path and title getters follow the same
     * rule.
     */
    public String getCustomZonePath() {
        if (mCustomZoneEntrance == null) {
            return null;
        }

        return mCustomZoneEntrance.getPath();
    }

    public String getCustomZoneTitle() {
        if (mCustomZoneEntrance == null) {
            return null;
        }

        return mCustomZoneEntrance.getTitle();
    }

    public String getErrorBankPath() {
        if (mErrorBankEntrance == null) {
            return null;
        }

        return mErrorBankEntrance.getPath();
    }

    public String getErrorBankTitle() {
        if (mErrorBankEntrance == null) {
            return null;
        }

        return mErrorBankEntrance.getTitle();
    }

    public String getStudyPath() {
        if (mStudyEntrance == null) {
            return null;
        }

        return mStudyEntrance.getPath();
    }

    public String getStudyTitle() {
        if (mStudyEntrance == null) {
            return null;
        }

        return mStudyEntrance.getTitle();
    }

    /**
     * Depends only on whether the entry exists. An entry whose path or title is null still counts
     * as shown.
     */
    public boolean shouldShowCustomZone() {
        return mCustomZoneEntrance != null;
    }

    public boolean shouldShowErrorBank() {
        return mErrorBankEntrance != null;
    }

    public boolean shouldShowStudy() {
        return mStudyEntrance != null;
    }

    /**
     * Keep asks code shrinking to retain this class, which field-based parsing needs.
     */
    @Keep
    public static class PracticeConfigItem {
        private String path;
        private String title;

        public String getPath() {
            return path;
        }

        public String getTitle() {
            return title;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
