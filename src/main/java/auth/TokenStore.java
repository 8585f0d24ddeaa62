package auth;

import app.account.AccountTokenUtil;

/**
 * The tokens of a login in progress, which the code that receives the logged-in user moves into
 * the new UserSession before clearing the store. AccountHelper.initSession sets them; a login
 * that went past it (guest, WeChat, SMS sign-up) finds the tokens the account service's answer
 * stored.
 */
public final class TokenStore {

    private static String accessToken;
    private static String refreshToken;
    private static String sessionKey;

    private TokenStore() {
    }

    public static synchronized void setTokens(String access, String refresh, String key) {
        accessToken = access;
        refreshToken = refresh;
        sessionKey = key;
    }

    public static synchronized String getAccessToken() {
        return accessToken != null ? accessToken : AccountTokenUtil.loadAccessToken();
    }

    public static synchronized String getRefreshToken() {
        return refreshToken != null ? refreshToken : AccountTokenUtil.loadRefreshToken();
    }

    public static synchronized String getSessionKey() {
        return sessionKey;
    }

    public static synchronized void clear() {
        accessToken = null;
        refreshToken = null;
        sessionKey = null;
    }
}
