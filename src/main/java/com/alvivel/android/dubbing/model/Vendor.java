package com.alvivel.android.dubbing.model;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import o5.c_2;

/**
 * Vendor configuration response; fields are bound by the c_2 serialized names, so renaming a Java
 * field is harmless but changing an annotation value breaks mapping.
 */
public class Vendor implements Serializable {
    @c_2("data")
    private VendorData data;
    @c_2("success")
    private boolean success;

    public VendorData getData() {
        return data;
    }

    /**
     * Only organizationUuid has an accessor; the other fields are parsed but not exposed here.
     */
    public static class VendorData {

        public String getOrganizationUuid() {
            return organizationUuid;
        }

        @c_2("vendorId")
        private String vendorId;
        @c_2("vendorName")
        private String vendorName;
        @c_2("schoolId")
        private int schoolId;
        @c_2("schoolName")
        private String schoolName;
        @c_2("schoolSn")
        private String schoolSn;
        /**
         * Logo paths keyed by string, as delivered by the server.
         */
        @c_2("logoPath")
        private Map<String, String> logoPath;
        @c_2("describe")
        private String describe;
        @c_2("studentConfig")
        private StudentConfig studentConfig;
        @c_2("qrcodeImageUrl")
        private String qrcodeImageUrl;
        @c_2("orgDescription")
        private String orgDescription;
        @c_2("contactPhone")
        private String contactPhone;
        @c_2("startupPageImg")
        private String startupPageImg;
        @c_2("startupPageLink")
        private String startupPageLink;
        @c_2("operationLogo")
        private String operationLogo;
        @c_2("trialLessonName")
        private String trialLessonName;

        @c_2("shareContent")
        private String shareContent;
        @c_2("shareTitle")
        private String shareTitle;
        @c_2("shareIcon")
        private String shareIcon;
        @c_2("organizationUuid")
        private String organizationUuid;
    }

    public static class StudentConfig {
        @c_2("introduction")
        private List<Object> introduction;
    }
}
