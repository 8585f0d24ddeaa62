package app.clipboard;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import com.alvivel.android.student.R;

/**
 * Reads clipboard text that starts with a configured prefix, and clears the clipboard once such
 * text is read.
 */
public abstract class ClipboardHelper {

  static String getClipboardText(Context context) {
    return readPrimaryClipText(context);
  }

  public static void checkClipboard(Context context) {
    // The text is discarded, but a match still clears the clipboard.
    readPrimaryClipText(context);
  }

  public static void readClipboardAsync(final Activity activity, final ClipboardCallback callback) {
    if (callback == null) {
      return;
    }

    if (activity == null || activity.isFinishing()) {
      return;
    }

    if (activity.getWindow() == null) {
      return;
    }
    View decorView = activity.getWindow().getDecorView();
    // The read is posted to the decor view, so it runs on the UI thread once the window has been
    // laid out.
    decorView.post(new Runnable() {
      @Override
      public void run() {
        callback.onTextRead(getClipboardText(activity));
      }
    });
  }

  public interface ClipboardCallback {

    void onTextRead(String text);
  }

  /**
   * Returns the first clip item's text only when it starts with the check prefix, clearing the
   * clipboard in that case; otherwise returns an empty string.
   */
  private static String readPrimaryClipText(Context context) {
    // "" is the result for every case of no match, no clip or an error.
    String copyText = "";
    ClipboardManager clipboardManager =
            (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
    if (clipboardManager == null || !clipboardManager.hasPrimaryClip()) {
      return copyText;
    }
    ClipData clipData = clipboardManager.getPrimaryClip();
    if (clipData == null || clipData.getItemCount() <= 0) {
      return copyText;
    }
    ClipData.Item item = clipData.getItemAt(0);
    try {
      CharSequence charSequence = item.coerceToText(context);
      String text = charSequence.toString();
      String prefix = context.getString(R.string.clipboardCheckPrefix);
      if (TextUtils.isEmpty(text)) {
        return copyText;
      }

      if (!text.startsWith(prefix)) {
        return copyText;
      }
      copyText = text;
      // Clears the clipboard by replacing it with a blank plain-text clip, so the same text is not
      // returned twice.
      clipboardManager.setPrimaryClip(ClipData.newPlainText(" ", " "));
    } catch (Exception ex) {
      ex.printStackTrace();
    }
    return copyText;
  }
}
