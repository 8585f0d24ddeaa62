/*
 * Stand-in for the unserved Zoom Meeting SDK (us.zoom.sdk): init, login and the meeting service. Init needs
 * an app key and secret; login needs an account and password, and its result comes to the login
 * listeners. Results come on the main thread.
 * The meeting itself is Zoom's host program and is not rebuilt. Only the members the project calls.
 */
package us.zoom.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class ZoomSDK {

    /** ZoomError's success and invalid-arguments codes. */
    private static final int ZOOM_ERROR_SUCCESS = 0;
    private static final int ZOOM_ERROR_INVALID_ARGUMENTS = 1;

    private static final ZoomSDK INSTANCE = new ZoomSDK();

    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<ZoomSDKAuthenticationListener> authListeners = new ArrayList<>();
    private final MeetingService meetingService = new MeetingService();
    private final MeetingSettingsHelper settings = new MeetingSettingsHelper();
    private boolean initialized;
    private boolean loggedIn;

    public static ZoomSDK getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, final ZoomSDKInitializeListener listener, ZoomSDKInitParams params) {
        final boolean valid = params != null && params.appKey != null && !params.appKey.isEmpty()
                && params.appSecret != null && !params.appSecret.isEmpty();
        main.post(new Runnable() {
            @Override
            public void run() {
                initialized = valid;
                listener.onZoomSDKInitializeResult(valid ? ZOOM_ERROR_SUCCESS : ZOOM_ERROR_INVALID_ARGUMENTS, 0);
            }
        });
    }

    public boolean isInitialized() {
        return initialized;
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    public void addAuthenticationListener(ZoomSDKAuthenticationListener listener) {
        authListeners.add(listener);
    }

    public void removeAuthenticationListener(ZoomSDKAuthenticationListener listener) {
        authListeners.remove(listener);
    }

    public int loginWithZoom(String userName, String password) {
        if (!initialized || userName == null || userName.isEmpty() || password == null || password.isEmpty()) {
            return ZOOM_ERROR_INVALID_ARGUMENTS;
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                loggedIn = true;
                for (ZoomSDKAuthenticationListener listener : new ArrayList<>(authListeners)) {
                    listener.onZoomSDKLoginResult(ZOOM_ERROR_SUCCESS);
                }
            }
        });
        return ZOOM_ERROR_SUCCESS;
    }

    public MeetingService getMeetingService() {
        return initialized ? meetingService : null;
    }

    public MeetingSettingsHelper getMeetingSettingsHelper() {
        return settings;
    }
}
