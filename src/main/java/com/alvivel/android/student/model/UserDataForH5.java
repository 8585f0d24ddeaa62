/*
 * Carries a passport id, a course id, the device language and a phone number for an H5 page, with
 * the language taken from the locale.
 */
package com.alvivel.android.student.model;

import java.util.Locale;

public class UserDataForH5 {
  public static final String LANG_ZH = "zh";
  public static final String LANG_EN = "en";
  private String passport_id;
  private String course_id;
  private String os_lang;
  private String phone_number;

  /**
   * Also sets os_lang from the locale, leaving both ids null.
   */
  public UserDataForH5(){
    this(null, null);
  }

  public UserDataForH5(String passportId, String courseId) {
    this.passport_id = passportId;
    this.course_id = courseId;
    // os_lang is "zh" only when the default Locale's language is exactly "zh"; any other language,
    // such as "ja", becomes "en". It is fixed when the object is built, so a later locale change
    // needs setOsLang.
    this.os_lang = !LANG_ZH.equals(Locale.getDefault().getLanguage()) ? LANG_EN : LANG_ZH;
  }

  public void setPassportId(String passportId) {
    this.passport_id = passportId;
  }

  public void setCourseId(String courseId) {
    this.course_id = courseId;
  }

  public void setOsLang(String osLang) {
    this.os_lang = osLang;
  }
  public void setPhoneumber(String phoneNumber) {
    this.phone_number = phoneNumber;
  }

  public String getPassportId() {
    return passport_id;
  }

  public String getCourseId() {
    return course_id;
  }

  public String getOsLang() {
    return os_lang;
  }

}
