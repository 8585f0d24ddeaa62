/*
 * Holds a user's passport id, course id and phone number, plus an OS language code.
 */
package com.alvivel.android.library.model;

import java.util.Locale;

public class UserDataForH5 {

    public static final String LANG_ZH = "zh";
    public static final String LANG_EN = "en";

    private String passport_id;


    private String phone_number;
    private String course_id;
    private String os_lang;

    /**
     * The no-argument form leaves both ids null but still computes the language.
     */
    public UserDataForH5() {
        this(null, null);
    }
    public UserDataForH5(final String passportId, final String courseId) {
        this.passport_id = passportId;
        this.course_id = courseId;
        // The constructor stores only zh or en. Any default locale whose language is zh, such as
        // zh_TW, gives zh, and every other, such as fr, gives en. The value is fixed here and does
        // not follow later locale changes.
        this.os_lang = LANG_ZH.equals(Locale.getDefault().getLanguage()) ? LANG_ZH : LANG_EN;
    }

    public String getCourseId() {
        return course_id;
    }

    public String getOsLang() {
        return os_lang;
    }

    public String getPassportId() {
        return passport_id;
    }

    public void setCourseId(final String courseId) {
        this.course_id = courseId;
    }

    public void setOsLang(final String osLang) {
        this.os_lang = osLang;
    }

    public void setPassportId(final String passportId) {
        this.passport_id = passportId;
    }

    public void setPhoneumber(String phoneumber) {
        this.phone_number = phoneumber;
    }
}
