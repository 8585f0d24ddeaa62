/*
 * Keeps the current UserSession in a static field and answers user queries from it; each getter
 * returns "", 0 or null when no user is set. saveSession writes the last user id to default prefs
 * and the whole session as JSON under a PrefsHelper name of "student_" plus that id.
 * restoreSession reads the session back and fills in default tokens when the stored access token
 * is empty. Most user updates go through saveSession, except the picture, which is written to the
 * database through UserManager. Logout calls are delegated to SessionUtil.
 */
package com.alvivel.android.student.util;

import appbase.AppContext;
import appbase.PrefsHelper;

import android.text.TextUtils;

import com.alvivel.android.student.UserSession;
import com.alvivel.android.student.manager.ClazzManager;
import com.alvivel.android.student.manager.UserManager;
import com.alvivel.android.student.model.User;
import com.alvivel.logcollector.LogCollector;
import com.google.common.base.Joiner;

import java.util.List;
import java.util.Map;

import util.JsonUtils;
import common.StringChecks;
import network.NetworkBase;
import prefs.DefaultPrefs;
import session.SessionDefaults;

public abstract class CurrentUserUtil {
    /**
     * volatile makes a replaced session visible across threads. It does not cover changes made to
     * fields inside the same UserSession.
     */
    private static volatile UserSession session = new UserSession();

    private static boolean hasUser() {
        return getUser() != null;
    }

    /**
     * 用户是否登录 && session init
     */
    public static boolean isLoggedIn() {
        User user = getUser();
        // Requires a valid user and a db-ready session. SessionUtil.clearSession clears that flag,
        // so a cleared session keeps its user but reports not logged in.
        return user != null && user.isValid() && session.isDbReady();
    }

    public static boolean isRegisteredUser(){
        // A guest with a ready session counts as logged in but not as registered.
        return isLoggedIn() && !isGuest();
    }

    public static boolean isGuest() {
        User user = getUser();
        return user != null && user.isGuest();
    }

    public static void logout(String kickOffReason) {
        logoutWithCallback(kickOffReason, null);
    }

    public static void logoutWithCallback(String kickOffReason, SessionUtil.LogoutCallback callback){
        SessionUtil.logout(kickOffReason, callback);
    }

    /**
     * 直接把登录态清空
     */
    public static void forceLogout() {
        // Log events are sent only if the session was still db-ready. clearSession then marks it
        // not ready, saves it, resets JWT state, clears cookies and posts a LogoutEvent with an
        // empty reason. Unlike logout, no server request is made.
        NetworkBase.showNetworkRequestLog();
        UserSession userSession = CurrentUserUtil.getSession();
        if (userSession != null && userSession.isDbReady()) {
            LogCollector.event("logout.kickoff", null);
            LogCollector.logout();
        }
        SessionUtil.clearSession("");
    }

    public static void saveSession() {
        // save to global cache.
        if (session == null || session.getCurrentUser() == null || StringChecks.isEmptyTrimmed(session.getCurrentUser().getId())) {
            return;
        }
        DefaultPrefs.putString("last_user_id", session.getCurrentUser().getId());
        // PrefsHelper is initialised with the per-user name right before the write. restoreSession
        // makes the same call before reading, so both sides use the same name.
        PrefsHelper.initPrefs("student_" + session.getCurrentUser().getId());
        PrefsHelper.putStringSync("key_last_session", JsonUtils.toJson(session));
    }

    public static void restoreSession() {
        // Without a stored last user id, PrefsHelper is not re-initialised, and the lookup below
        // uses whatever store it already has.
        if (DefaultPrefs.contains("last_user_id")) {
            PrefsHelper.initPrefs("student_" + DefaultPrefs.getString("last_user_id", ""));
        }
        // read and restore from global cache.
        if (PrefsHelper.containsKey("key_last_session")) {
            // The stored JSON is rebuilt into a fresh UserSession holding only the user. Tokens
            // and the db flag are copied explicitly below.
            UserSession oldSession = (UserSession) JsonUtils.fromJson(PrefsHelper.getString("key_last_session", "{}"), UserSession.class);
            session = new UserSession(oldSession.getCurrentUser());
            // When the stored token is empty, the SessionDefaults tokens are taken and saved at
            // once, so the next restore finds real tokens.
            if(TextUtils.isEmpty(oldSession.getAccessToken())){
                session.setAccessToken(SessionDefaults.defaultAccessToken());
                session.setRefreshToken(SessionDefaults.defaultRefreshToken());
                session.setSessionKey(SessionDefaults.defaultSessionKey());
                saveSession(); // save user and token info
                SessionDefaults.clearDefaults();
            }else{
                session.setAccessToken(oldSession.getAccessToken());
                session.setRefreshToken(oldSession.getRefreshToken());
                session.setSessionKey(oldSession.getSessionKey());
            }
            session.setDbReady(oldSession.isDbReady());
        }
        // Defaults are cleared in every case, including when no session was stored.
        SessionDefaults.clearDefaults();
    }

    public static String getAvatarUrl() {
        if (hasUser()) {
            return session.getCurrentUser().getAvatarUrl();
        }
        return "";
    }

    public static String getPictureUrl() {
        if (hasUser()) {
            return session.getCurrentUser().getPictureUrl();
        }
        return "";
    }

    public static String getAvatarName() {
        if (hasUser()) {
            return session.getCurrentUser().getAvatarName();
        }
        return "";
    }

    public static String getBirthDate() {
        if (hasUser()) {
            return session.getCurrentUser().getBirthDate();
        }
        return "";
    }

    public static String getChineseName() {
        if (hasUser()) {
            return session.getCurrentUser().getChineseName();
        }
        return "";
    }

    public static void setSession(UserSession newSession) {
        setSessionAndSave(newSession, true);
    }

    public static void setSessionAndSave(UserSession newSession, boolean saveUserInfo) {
        session = newSession;
        saveSession();
    }

    public static UserSession getSession() {
        return session;
    }

    public static User getUser() {
        if (session == null || session.getCurrentUser() == null) {
            return null;
        } else {
            return session.getCurrentUser();
        }
    }

    public static void updateUser(User user, boolean forceUpdateClazzList) {
        if (user == null) {
            return;
        }

        // With a null session the user is dropped and nothing is saved.
        if (session != null) {
            User userClone = null;
            try {
                userClone = user.shallowClone();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }

            // If cloning throws, the caller's object itself becomes the current user.
            if (userClone == null) {
                session.setCurrentUser(user);
            } else {
                if (forceUpdateClazzList) {
                    try {
                        // Only when forced, the class list from ClazzManager replaces the clone's
                        // list. A failing query leaves the clone's list as it was.
                        userClone.setClazzs(ClazzManager.getInstance().queryForAll());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                session.setCurrentUser(userClone);
            }

            saveSession();
        }
    }

    public static void updateGold(int gold) {
        if (hasUser()) {
            session.getCurrentUser().setGold(gold);
            saveSession();
        }
    }

    public static void updateAvatarBox(String avatarBox) {
        if (hasUser()) {
            session.getCurrentUser().setAvatarBox(avatarBox);
            saveSession();
        }
    }

    public static void updatePicture(Map picture) {
        if (hasUser()) {
            // The in-memory user is changed as well, so the picture also reaches prefs the next
            // time saveSession runs.
            session.getCurrentUser().setPicture(picture);
            // not update to prefs, update to db.
            saveUserToDb(session.getCurrentUser());
        }
    }

    private static void saveUserToDb(User user) {
        UserManager.getInstance().createOrUpdate(user);
    }

    public static String getAccessToken() {
        if (session != null) {
            // A session that is not db-ready yields "", so a cleared session gives no token. The
            // stored JSON is read only when the field itself is null.
            return session.isDbReady() ? session.getAccessToken() : "";
        } else {
            return ((UserSession) AppContext.getGson().fromJson(PrefsHelper.getString("key_last_session", "{}"),
                    UserSession.class)).getAccessToken();
        }
    }

    public static String getUserDescription() {
        if (session != null && session.getCurrentUser() != null) {
            return session.getCurrentUser().toString();
        } else {
            // getUserDescription otherwise relies on User.toString.
            return "[user]-> is null";
        }
    }

    public static String getMobilePhone() {
        if (hasUser()) {
            return session.getCurrentUser().getMobilePhone();
        }
        return "";
    }

    public static String getDisplayName() {
        if (hasUser()) {
            return session.getCurrentUser().getDisplayName();
        }
        return "";
    }

    public static String getEnglishName() {
        if (hasUser()) {
            return session.getCurrentUser().getEnglishName();
        }
        return "";
    }

    public static String getGenderText(){
        if (hasUser()) {
            return session.getCurrentUser().getGenderText();
        }
        return "";
    }

    public static int getGold() {
        if (hasUser()) {
            return session.getCurrentUser().getGold();
        }
        return 0;
    }

    public static String getGender() {
        if (hasUser()) {
            return session.getCurrentUser().getGender();
        }
        return "";
    }

    public static String getGrossSchoolName() {
        if (hasUser()) {
            return session.getCurrentUser().getGrossSchoolName();
        }
        return "";
    }

    public static String getAvatarBox() {
        if (hasUser()) {
            return session.getCurrentUser().getAvatarBox();
        }
        return "";
    }

    public static String getShareName() {
        if (hasUser()) {
            return session.getCurrentUser().getShareName();
        }
        return "";
    }

    public static String getSnListJoined() {
        if (hasUser()) {
            List<String> list = session.getCurrentUser().getSnList();
            // Returns null, not "", when there is no user or the list is empty. ["a","b"] gives
            // "a,b".
            if (list != null && list.size() != 0) {
                return Joiner.on(",").join(list);
            }
        }
        return null;
    }

    public static String getPassportId() {
        if (hasUser()) {
            return session.getCurrentUser().getPassportId();
        }
        return "";
    }

    public static String getVisaType() {
        if (hasUser()) {
            return session.getCurrentUser().getVisaType();
        }
        return "";
    }

    public static List getClazzs() {
        if (hasUser()) {
            return session.getCurrentUser().getClazzs();
        }
        // getClazzs also returns null rather than an empty list when no user is set.
        return null;
    }

    public static String getId() {
        if (hasUser()) {
            return session.getCurrentUser().getId();
        }
        return "";
    }

    public static String getUuid() {
        if (hasUser()) {
            return session.getCurrentUser().getUuid();
        }
        return "";
    }

    public static int getErrorBankAmount() {
        if (hasUser()) {
            return session.getCurrentUser().getErrorBankAmount();
        }
        return 0;
    }
}
