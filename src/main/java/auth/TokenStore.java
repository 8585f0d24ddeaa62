package auth;

/**
 * The tokens of a login in progress: the account service's answer puts them here, and the code
 * that receives the logged-in user moves them into the new UserSession and clears the store.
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
        return accessToken;
    }

    public static synchronized String getRefreshToken() {
        return refreshToken;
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
