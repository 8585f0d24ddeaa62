/*
 * Records when the app last went to the background and reads that instant back, and opens the
 * app-store listing for a package. The background time is stored in DefaultPrefs under one key as
 * epoch milliseconds: saveLastBackgroundTime writes it and getLastBackgroundTime reads it.
 * openMarket reports failures as toasts instead of throwing.
 */
package app.util;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;

import com.alvivel.android.library.R;

import java.util.List;

import org.joda.time.DateTime;
import prefs.DefaultPrefs;
import date.DateParser;

public abstract class AppUtil {

    protected static final String LAST_IN_BACKGROUND_TIME = "LAST_IN_BACKGROUND_TIME";

    /**
     * Defaults to 0L when nothing was saved, so before the first save this returns the 1970-01-01
     * epoch instant rather than null.
     */
    public static DateTime getLastBackgroundTime() {
        long lastBackgroundTime = DefaultPrefs.getLong(LAST_IN_BACKGROUND_TIME, 0L);
        return new DateTime(lastBackgroundTime);
    }

    public static void saveLastBackgroundTime() {
        DefaultPrefs.putLong(LAST_IN_BACKGROUND_TIME, DateParser.now().getMillis());
    }

    public static void openMarket(Context context, String packageName) {
        try {
            if ((packageName == null) || (packageName.length() == 0)) {
                return;
            }

            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
            // NEW_TASK lets the intent start from a context that is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            // From API 34 the intent is pinned to the first activity that resolves it; when none
            // resolves, nothing is started and no toast is shown.
            if (Build.VERSION.SDK_INT >= 34) {
                List<ResolveInfo> resolveInfos = context.getPackageManager().queryIntentActivities(intent, 0);
                if (!resolveInfos.isEmpty()) {
                    ActivityInfo info = resolveInfos.get(0).activityInfo;
                    intent.setComponent(new ComponentName(info.packageName, info.name));
                    context.startActivity(intent);
                }
            } else {
                if (context != null) {
                    context.startActivity(intent);
                }
            }
        } catch (ActivityNotFoundException anfe) {
            // Reached when no installed activity handles the market URI.
            ToastUtils.show(context.getString(R.string.market_not_installed));
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.show(context.getString(R.string.failed_to_open_app_market));
        }
    }

}
