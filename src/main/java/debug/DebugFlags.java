package debug;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.alvivel.android.library.BaseApp;

/**
 * Whether the app runs as a debug build: the application's debuggable flag. Before the
 * application has started there is no context, and the flag reads as off.
 */
public final class DebugFlags {

    private DebugFlags() {
    }

    public static boolean isEnabled() {
        Context context = BaseApp.getContext();
        return context != null
                && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static boolean isDebug() {
        return isEnabled();
    }

    public static boolean isDebugEnabled() {
        return isEnabled();
    }
}
