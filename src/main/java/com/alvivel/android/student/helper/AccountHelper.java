package com.alvivel.android.student.helper;

import android.app.Activity;

import com.alvivel.android.student.model.User;
import com.alvivel.android.student.util.CurrentUserUtil;
import com.alvivel.android.student.util.SessionUtil;

import app.account.AccountTokenUtil;
import auth.TokenStore;
import io.reactivex.Completable;
import io.reactivex.Observable;

/**
 * Joins the account service's logins to the student API's session: the tokens a login answer
 * stored are taken up for the session, the current user is fetched and becomes the session's
 * user, and a kicked-out session is renewed or ended.
 */
public class AccountHelper {

    private static final AccountHelper INSTANCE = new AccountHelper();

    public static AccountHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Puts the tokens of the login that just finished into the TokenStore, from which the session
     * takes them when the user arrives.
     */
    public Completable initSession() {
        return Completable.fromAction(() -> TokenStore.setTokens(
                AccountTokenUtil.loadAccessToken(), AccountTokenUtil.loadRefreshToken(), null));
    }

    /** The current user from the student API, saved as the new session's user. */
    public Observable<User> fetchCurrentUser() {
        return Observable.defer(() -> UserInfoHelper.getInstance().fetchUserInfoAndLogin());
    }

    /** Asks the student API to put this device's session online again, then opens home. */
    public static void tryLoginAgain(Activity activity) {
        SessionUtil.logoutAndRelogin(activity);
    }

    /** Ends the session here at once, without waiting for the server. */
    public static void kickOut() {
        CurrentUserUtil.forceLogout();
    }
}
