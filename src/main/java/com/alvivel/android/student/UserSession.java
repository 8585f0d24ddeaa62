package com.alvivel.android.student;

import com.alvivel.android.student.model.User;

import app.account.AccountTokenUtil;
import app.database.UserDatabase;
import app.database2.RawDatabaseHelper;

/**
 * The signed-in user with the tokens of the session. It is stored as JSON under
 * "key_last_session"; dbReady says whether the session is in use, and clearing it logs out.
 */
public class UserSession {

    private User currentUser;
    private String accessToken;
    private String refreshToken;
    private String sessionKey;
    private boolean dbReady;

    public UserSession() {
    }

    public UserSession(User currentUser) {
        this.currentUser = currentUser;
    }

    public User getCurrentUser() {
        return currentUser;
    }

    public void setCurrentUser(User currentUser) {
        this.currentUser = currentUser;
    }

    /**
     * A session is logged in while it is in use and holds a user.
     */
    public boolean isLoggedIn() {
        return dbReady && currentUser != null;
    }

    /**
     * Sets the tokens of a new login and puts the session in use.
     */
    public void setSession(String accessToken, String refreshToken, String sessionKey) {
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
        this.sessionKey = sessionKey;
        this.dbReady = true;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    /**
     * The refresh token's expiry as the account service last sent it.
     */
    public String getRefreshTokenExpireTime() {
        return AccountTokenUtil.loadRefreshTokenExpiresAt();
    }

    /**
     * The profile counts as filled in once any of the fields of the welcome form (names, gender,
     * birth date) is set.
     */
    public boolean isInfoCompleted() {
        return currentUser != null && !(isEmpty(currentUser.getChineseName()) && isEmpty(currentUser.getEnglishName())
                && isEmpty(currentUser.getGender()) && isEmpty(currentUser.getBirthDate()));
    }

    private static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }

    /**
     * The signed-in user's own database (named by the user id), where the DAO managers keep the
     * user's data.
     */
    public RawDatabaseHelper getDatabaseHelper() {
        return UserDatabase.openUserDatabase(currentUser.getId(), R.raw.user_base);
    }

    public boolean isDbReady() {
        return dbReady;
    }

    public void setDbReady(boolean dbReady) {
        this.dbReady = dbReady;
    }
}
