package com.alvivel.android.library.serviceprovider;

import android.app.Activity;

import com.j256.ormlite.support.ConnectionSource;

/**
 * What the library's code needs to know of the signed-in user and its session; the app provides
 * the implementation, found through java.util.ServiceLoader.
 */
public interface UserService {
    boolean isLogin();
    boolean isGuest();
    String getDisplayName();
    String getShareName();
    int getGold();
    String getAvatarBox();
    String getAvatarName();
    String getAvatarUrl();
    String getBirthDate();
    String getChineseName();
    String getEnglishName();
    ConnectionSource obtainConnectionSource();
    String getUserId();
    String getUuid();
    String getAccessToken();
    String getGender();
    String getGenderText();
    int getErrorBankAmount();
    int getStudentDefaultAvatarResourceId();
    void logout(String from);
    void performKickOut();
    String getPictureUrl();
    String getGrossSchoolName();
    String getHttpUserAgentInfo();
    String getMobilePhone();
    String getPassportId();
    void tryLoginAgain(Activity activity);
}
