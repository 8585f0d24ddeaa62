package session;

import prefs.DefaultPrefs;

/**
 * Tokens kept in the app-wide preferences by earlier versions, before they moved into the stored
 * session. A restored session without tokens takes these once; then they are removed.
 */
public final class SessionDefaults {

    private static final String ACCESS_TOKEN = "access_token";
    private static final String REFRESH_TOKEN = "refresh_token";
    private static final String SESSION_KEY = "session_key";

    private SessionDefaults() {
    }

    public static String defaultAccessToken() {
        return DefaultPrefs.getString(ACCESS_TOKEN, null);
    }

    public static String defaultRefreshToken() {
        return DefaultPrefs.getString(REFRESH_TOKEN, null);
    }

    public static String defaultSessionKey() {
        return DefaultPrefs.getString(SESSION_KEY, null);
    }

    public static void clearDefaults() {
        DefaultPrefs.remove(ACCESS_TOKEN);
        DefaultPrefs.remove(REFRESH_TOKEN);
        DefaultPrefs.remove(SESSION_KEY);
    }
}
