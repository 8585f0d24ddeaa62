/*
 * Holds an organization response for Gson: a data list whose entries carry id, type and an
 * attributes object of display, sharing, contact, QR code, trial lesson and startup page values.
 * It has no logic and no setters; Gson fills the private fields by their @SerializedName keys and
 * readers use the getters. A key missing from the JSON leaves its field null, or false for
 * shareSwitch.
 */
package com.alvivel.android.student.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class OrganizationInfo {
    @SerializedName("data")
    private List<OrganizationData> data;

    /**
     * Declared static so Gson can build it without an enclosing OrganizationInfo instance. Every
     * key missing from the JSON leaves its field null, except the primitive shareSwitch, which
     * stays false.
     */
    public static class Attributes {
        @SerializedName("description")
        private String description;
        @SerializedName("logo")
        private String logo;
        @SerializedName("name")
        private String name;
        @SerializedName("startup_page_img")
        private String startupPageImg;
        @SerializedName("startup_page_link")
        private String startupPageLink;
        @SerializedName("share_switch")
        private boolean shareSwitch;
        @SerializedName("share_title")
        private String shareTitle;
        @SerializedName("share_content")
        private String shareContent;
        @SerializedName("share_icon")
        private String shareIcon;
        @SerializedName("contact_phone")
        private String contactPhone;
        @SerializedName("operation_logo")
        private String operationLogo;
        @SerializedName("operation_link")
        private String operationLink;
        @SerializedName("qrcode_info")
        private String qrcodeInfo;
        @SerializedName("qrcode_image_url")
        private String qrcodeImageUrl;
        @SerializedName("trial_lesson_name")
        private String trialLessonName;
        @SerializedName("uuid")
        private String uuid;

        public String getContactPhone() {
            return contactPhone;
        }

        public String getDescription() {
            return description;
        }

        public String getLogo() {
            return logo;
        }

        public String getName() {
            return name;
        }

        public String getOperationLink() {
            return operationLink;
        }

        public String getOperationLogo() {
            return operationLogo;
        }

        public String getQrcodeImageUrl() {
            return qrcodeImageUrl;
        }

        public String getQrcodeInfo() {
            return qrcodeInfo;
        }

        public String getShareContent() {
            return shareContent;
        }

        public String getShareIcon() {
            return shareIcon;
        }

        public String getShareTitle() {
            return shareTitle;
        }

        public String getStartupPageImg() {
            return startupPageImg;
        }

        public String getStartupPageLink() {
            return startupPageLink;
        }

        public String getTrialLessonName() {
            return trialLessonName;
        }

        public String getUuid() {
            return uuid;
        }

        public boolean isShareSwitch() {
            return shareSwitch;
        }
    }

    /**
     * One entry of the data list. attributes is null when the entry has no attributes object.
     */
    public static class OrganizationData {
        @SerializedName("attributes")
        private Attributes attributes;
        @SerializedName("id")
        private String id;
        @SerializedName("type")
        private String type;

        public Attributes getAttributes() {
            return attributes;
        }

        public String getId() {
            return id;
        }

        public String getType() {
            return type;
        }
    }

    /**
     * Returns the list Gson built, or null if the response had no data key, so callers must check
     * before iterating.
     */
    public List<OrganizationData> getData() {
        return data;
    }
}
