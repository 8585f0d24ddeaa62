/*
 * Decides whether to warn before a download when the device is off unmetered Wi-Fi, and shows that
 * warning dialog with click logging. Two DefaultPrefs keys link the parts: "always allow" sets
 * disable_wifi_notice, "allow this time" stores the current time in no_wifi_hint, and
 * shouldShowWifiHint reads both. The caller's listeners receive the dialog and a button code, and
 * each button falls back to dismissing when its listener is null.
 */
package app.util;

import android.content.Context;
import android.content.DialogInterface;

import com.alvivel.android.alo7dialog.Alo7Dialog;
import com.alvivel.android.library.R;
import com.alvivel.logcollector.LogCollector;
import com.alvivel.logcollector.model.LogDataMap;

import prefs.DefaultPrefs;
import util.NetworkUtil2;

public abstract class WifiDialogUtil {

    static void logClick(String button) {
        trackClick(button);
    }

    /**
     * Shows the hint only when not on an unmetered Wi-Fi link (e.g. on mobile data), when "always allow" was never chosen and at
     * least 10800000 ms (three hours) have passed since "allow this time".
     */
    public static boolean shouldShowWifiHint() {
        // "allow this time" suppresses the hint for three hours
        return (!NetworkUtil2.isWifiConnected() || NetworkUtil2.isMetered()) && !DefaultPrefs.getBoolean("disable_wifi_notice", false) && System.currentTimeMillis() - DefaultPrefs.getLong("no_wifi_hint", 0L) >= 10800000L;
    }

    /**
     * Sends one "click" event under "WifiDialogUtil.wifi_box" with the button name as its only
     * extra field.
     */
    private static void trackClick(String button) {
        com.alvivel.logcollector.model.LogDataMap extMap = new com.alvivel.logcollector.model.LogDataMap();
        extMap.put("button_name", button);
        com.alvivel.logcollector.LogCollector.event("click", "WifiDialogUtil.wifi_box", extMap);
    }

    public static void showWifiDialog(Context context, DialogInterface.OnClickListener downloadListener) {
        // Without a cancel listener, closing the dialog only dismisses it.
        showWifiDialog(context, downloadListener, null);
    }

    public static void showWifiDialog(Context context, DialogInterface.OnClickListener downloadListener, DialogInterface.OnClickListener cancelDownloadListener) {
        final com.alvivel.android.alo7dialog.Alo7Dialog dialog = new Alo7Dialog(context);

        dialog.setTopImage(R.drawable.pic_popup_wifi)
        .showDefaultCloseButton()
        .setMessage(context.getString(R.string.no_wifi_hint))
        .setTitleText(context.getString(R.string.network_tip))
        .setLeftButton(context.getString(R.string.always_allow), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                if (downloadListener == null) {
                    dialog.dismiss();
                } else {
                    // The download listener gets BUTTON_POSITIVE here and BUTTON_NEGATIVE for
                    // "allow this time", so one listener can tell the two choices apart; the
                    // preference is written after it returns.
                    downloadListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                }
                DefaultPrefs.putBoolean("disable_wifi_notice", true);
            }
        }).setRightButton(context.getString(R.string.allow_this_time), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                logClick("once");
                if (downloadListener == null) {
                    dialog.dismiss();
                } else {
                    downloadListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                }
                // e.g. choosing this at time T hides the hint until T + 10800000 ms; at T +
                // 7200000 it is still hidden.
                DefaultPrefs.putLong("no_wifi_hint", System.currentTimeMillis());
            }
        }).showCloseButtonWithListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // The close path logs "all" and passes BUTTON_NEUTRAL to the cancel listener; no
                // preference changes, so the next check can show the hint again.
                WifiDialogUtil.logClick("all");
                if (cancelDownloadListener == null) {
                    dialog.dismiss();
                } else {
                    cancelDownloadListener.onClick(dialog, DialogInterface.BUTTON_NEUTRAL);
                }
            }
        }).show();
        // The "begin" event is logged after show() with no extra fields.
        LogCollector.event("begin", "WifiDialogUtil.wifi_box", null);
    }

}
