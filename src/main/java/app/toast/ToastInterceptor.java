package app.toast;

import android.widget.Toast;

/**
 * Sees every toast just before it is shown: the one still on screen is cancelled, so a new
 * message replaces it instead of queueing behind it.
 */
public final class ToastInterceptor {

    private static Toast current;

    private ToastInterceptor() {
    }

    public static synchronized void intercept(Toast toast) {
        if (current != null && current != toast) {
            current.cancel();
        }
        current = toast;
    }
}
