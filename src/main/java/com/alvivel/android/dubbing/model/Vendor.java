/*
 * Maps a vendor configuration response through Gson: a success flag plus a data object with vendor
 * and school identity, logos, descriptions, contact phone, startup page image and link, trial
 * lesson name, share texts, organization uuid and a student config. Of all these, only data and
 * the organization uuid have getters here.
 */
package com.alvivel.android.dubbing.model;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import com.google.gson.annotations.SerializedName;

/**
 * Vendor configuration response; fields are bound by the SerializedName serialized names, so renaming a Java
 * field is harmless but changing an annotation value breaks mapping.
 */
public class Vendor implements Serializable {
    @SerializedName("data")
    private VendorData data;
    @SerializedName("success")
    private boolean success;

    public VendorData getData() {
        return data;
    }

    /**
     * Static nested, so an instance needs no enclosing Vendor object.
     */
    public static class VendorData {

        public String getOrganizationUuid() {
            return organizationUuid;
        }

        @SerializedName("vendorId")
        private String vendorId;
        @SerializedName("vendorName")
        private String vendorName;
        @SerializedName("schoolId")
        private int schoolId;
        @SerializedName("schoolName")
        private String schoolName;
        @SerializedName("schoolSn")
        private String schoolSn;
        /**
         * A JSON object of string-to-string entries; the keys are whatever the response sends.
         */
        @SerializedName("logoPath")
        private Map<String, String> logoPath;
        @SerializedName("describe")
        private String describe;
        /**
         * Bound to StudentConfig, which is declared beside VendorData in Vendor rather than inside
         * it.
         */
        @SerializedName("studentConfig")
        private StudentConfig studentConfig;
        @SerializedName("qrcodeImageUrl")
        private String qrcodeImageUrl;
        @SerializedName("orgDescription")
        private String orgDescription;
        @SerializedName("contactPhone")
        private String contactPhone;
        @SerializedName("startupPageImg")
        private String startupPageImg;
        @SerializedName("startupPageLink")
        private String startupPageLink;
        @SerializedName("operationLogo")
        private String operationLogo;
        @SerializedName("trialLessonName")
        private String trialLessonName;

        @SerializedName("shareContent")
        private String shareContent;
        @SerializedName("shareTitle")
        private String shareTitle;
        @SerializedName("shareIcon")
        private String shareIcon;
        @SerializedName("organizationUuid")
        private String organizationUuid;
    }

    public static class StudentConfig {
        @SerializedName("introduction")
        private List<Object> introduction;
    }
}
