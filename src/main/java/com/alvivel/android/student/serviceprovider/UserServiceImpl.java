/*
 * Implements the library's UserService by forwarding each call to static helpers of the student
 * app, mostly CurrentUserUtil. Through it, library code can read the current user's profile, gold,
 * avatar and token and can trigger logout. It holds no state; every answer reflects whatever the
 * helpers return at call time.
 */
package com.alvivel.android.student.serviceprovider;

import android.app.Activity;

import com.alvivel.android.library.serviceprovider.UserService;
import com.alvivel.android.student.util.CommonUtil;
import com.alvivel.android.student.util.CurrentUserUtil;
import com.alvivel.android.student.util.ImageLoaderUtil;
import com.alvivel.android.student.util.SessionUtil;
import com.j256.ormlite.support.ConnectionSource;

public class UserServiceImpl implements UserService {
    @Override
    public boolean isLogin() {
        return CurrentUserUtil.isLoggedIn();
    }

    @Override
    public boolean isGuest() {
        return CurrentUserUtil.isGuest();
    }

    @Override
    public String getDisplayName() {
        return CurrentUserUtil.getDisplayName();
    }

    @Override
    public String getShareName() {
        return CurrentUserUtil.getShareName();
    }

    @Override
    public int getGold() {
        return CurrentUserUtil.getGold();
    }

    @Override
    public String getAvatarBox() {
        return CurrentUserUtil.getAvatarBox();
    }

    @Override
    public String getAvatarName() {
        return CurrentUserUtil.getAvatarName();
    }

    @Override
    public String getAvatarUrl() {
        return CurrentUserUtil.getAvatarUrl();
    }

    @Override
    public String getBirthDate() {
        return CurrentUserUtil.getBirthDate();
    }

    @Override
    public String getChineseName() {
        return CurrentUserUtil.getChineseName();
    }

    @Override
    public String getEnglishName() {
        return CurrentUserUtil.getEnglishName();
    }

    @Override
    public ConnectionSource obtainConnectionSource() {
        // Walks from the current session to its database helper and returns that helper's ORMLite
        // connection source, so callers share the session's database.
        return CurrentUserUtil.getSession().getDatabaseHelper().getConnectionSource();
    }

    @Override
    public String getUserId() {
        return CurrentUserUtil.getId();
    }

    @Override
    public String getUuid() {
        return CurrentUserUtil.getUuid();
    }

    @Override
    public String getAccessToken() {
        return CurrentUserUtil.getAccessToken();
    }

    @Override
    public String getGender() {
        return CurrentUserUtil.getGender();
    }

    @Override
    public String getGenderText() {
        return CurrentUserUtil.getGenderText();
    }

    @Override
    public int getErrorBankAmount() {
        return CurrentUserUtil.getErrorBankAmount();
    }

    @Override
    public int getStudentDefaultAvatarResourceId() {
        // Picks the default avatar drawable from the current user's gender through ImageLoaderUtil
        // rather than from any stored avatar.
        return ImageLoaderUtil.getGenderAvatarRes(CurrentUserUtil.getGender());
    }

    @Override
    public void logout(String from) {
        // Passes the caller's from tag into a normal logout, whereas performKickOut below calls
        // forceLogout with no tag.
        CurrentUserUtil.logout(from);
    }

    @Override
    public void performKickOut() {
        CurrentUserUtil.forceLogout();
    }

    @Override
    public String getPictureUrl() {
        return CurrentUserUtil.getPictureUrl();
    }

    @Override
    public String getGrossSchoolName() {
        return CurrentUserUtil.getGrossSchoolName();
    }

    @Override
    public String getHttpUserAgentInfo() {
        // The user agent comes from CommonUtil, not from the user data.
        return CommonUtil.getUserAgent();
    }

    @Override
    public String getMobilePhone() {
        return CurrentUserUtil.getMobilePhone();
    }

    @Override
    public String getPassportId() {
        return CurrentUserUtil.getPassportId();
    }

    @Override
    public void tryLoginAgain(Activity activity) {
        // Hands the activity to SessionUtil.logoutAndRelogin, the only method here that takes a UI
        // context.
        SessionUtil.logoutAndRelogin(activity);
    }
}
