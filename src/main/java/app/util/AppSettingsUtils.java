/*
 * Opens the system app-details settings screen for this app's own package, and shows a toast with
 * the given message if the launch fails.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.ui.Dialogs;

import com.alvivel.android.utils.Utils;

public abstract class AppSettingsUtils {

  public static void openAppSettings(Context activity, final int messageId) {
    // Uses FLAG_ACTIVITY_NEW_TASK and request code -1, which starts the screen without expecting a
    // result back.
    openAppSettingsWithFlags(activity, messageId, Intent.FLAG_ACTIVITY_NEW_TASK, -1);
  }

  public static void openAppSettingsWithFlags(
      final Context activity, final int messageId, int flags, int requestCode) {
    Intent intent =
        new Intent(
            android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            Uri.parse("package:" + Utils.getApp().getPackageName()));

    intent.addFlags(flags);

    try {
      ((Activity) activity).startActivityForResult(intent,requestCode);
    } catch (Exception e) {
      e.printStackTrace();
      if (messageId != 0) {
        Dialogs.showToastMessage(activity.getString(messageId));
      }
    }
  }
}
