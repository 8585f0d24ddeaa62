/*
 * Shows centered short toasts from custom layouts, each passed through ToastInterceptor before it
 * is shown. The icon variants post to the main looper, so they can be called from any thread.
 * showToast and makeToast build the toast on the calling thread. The many one-line aliases only
 * route to the plain, failure or success variant.
 */
package app.util;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.alvivel.android.library.R;
import com.alvivel.android.utils.Utils;

import app.toast.ToastInterceptor;

public abstract class ToastUtils {

  public static void showFailToast(final String text) {
    showCustomToast(text, ContextCompat.getDrawable(Utils.getApp(), R.drawable.icon_fail));
  }

  public static void showSuccessToast(final String text) {
    showCustomToast(text, ContextCompat.getDrawable(Utils.getApp(), R.drawable.icon_success));
  }

  public static void showPlainToast(final String text) {
    showCustomToast(text, null);
  }

  public static void showInfoToast(final String text) {
    showCustomToast(text, null);
  }

  private static void showCustomToast(final String text, final Drawable drawable) {
    // A new main-looper Handler is created per call, and the toast is built and shown later on the
    // main thread, so this returns before anything is displayed.
    Handler handler = new Handler(Looper.getMainLooper());
    handler.post(
        new Runnable() {
          @Override
          public void run() {
            Toast toast = new Toast(Utils.getApp());
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setDuration(Toast.LENGTH_SHORT);
            View view = LayoutInflater.from(Utils.getApp()).inflate(R.layout.view_custom_toast_with_image, null);
            ImageView imageView = (ImageView) view.findViewById(R.id.toast_image);
            TextView textView = (TextView) view.findViewById(R.id.toast_text);

            // A null drawable hides the icon, which is what separates the plain and info toasts
            // from the fail and success ones.
            if (drawable == null) {
              imageView.setVisibility(View.GONE);
            } else {
              imageView.setImageDrawable(drawable);
            }

            textView.setText(text);
            toast.setView(view);
            ToastInterceptor.intercept(toast);
            toast.show();
          }
        });
  }

  public static void showToast(final String text) {
    // Not posted, so the caller must be on a thread with a Looper, normally the main thread, for
    // the Toast to be created.
    Toast toast = makeToast(text);
    toast.show();
  }

  public static Toast makeToast(String text) {
    Toast toast = new Toast(Utils.getApp());
    toast.setGravity(Gravity.CENTER, 0, 0);
    toast.setDuration(Toast.LENGTH_SHORT);
    // Inflates a different layout from the icon toasts and only looks up its text view. The
    // duration stays short unless a caller changes it, as showLong does.
    View view = LayoutInflater.from(Utils.getApp()).inflate(R.layout.view_float_toast, null);
    TextView textView = (TextView) view.findViewById(R.id.toast_text);
    textView.setText(text);
    toast.setView(view);
    ToastInterceptor.intercept(toast);
    return toast;
  }

  public static void show(final String text) {
    showPlainToast(text);
  }

  public static void showText(final String text) {
    showPlainToast(text);
  }

  public static void showMessage(final String text) {
    showPlainToast(text);
  }

  public static void showShort(final String text) {
    showPlainToast(text);
  }

  public static void showShortToast(final String text) {
    showPlainToast(text);
  }

  /**
   * showInfo and showWarning end in the same icon-less toast as the plain aliases.
   */
  public static void showInfo(final String text) {
    showInfoToast(text);
  }

  public static void showWarning(final String text) {
    showPlainToast(text);
  }

  /**
   * Both error aliases use the fail icon.
   */
  public static void showError(final String text) {
    showFailToast(text);
  }

  public static void showErrorToast(final String text) {
    showFailToast(text);
  }

  public static void showSuccess(final String text) {
    showSuccessToast(text);
  }

  /**
   * Like showToast but shown for the long duration; posted to the main looper.
   */
  public static void showLong(final String text) {
    new Handler(Looper.getMainLooper()).post(new Runnable() {
      @Override
      public void run() {
        // makeToast runs inside the posted Runnable, so unlike showToast this can be called off
        // the main thread.
        Toast toast = makeToast(text);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
      }
    });
  }

  /**
   * Same as makeToast: the caller gets a toast that isn't shown yet and must call show on it.
   */
  public static Toast createToast(String text) {
    return makeToast(text);
  }
}
