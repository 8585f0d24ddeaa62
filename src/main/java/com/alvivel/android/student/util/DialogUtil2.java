/*
 * Shows a non-cancelable dialog inflated from a layout, using a full-screen style by default or a
 * theme the caller passes. It can be limited to one showing per preference key. Show, tap and
 * dismiss are reported to an optional DialogCallback, and any touch on the layout dismisses the
 * dialog.
 */
package com.alvivel.android.student.util;

import appbase.PrefsHelper;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import com.alvivel.android.student.R;
import org.apache.commons.lang3.StringUtils;

public abstract class DialogUtil2 {

    public static void showLayoutDialog(Activity activity, final int layoutId, final String prefKey) {
        showLayoutDialogWithListener(activity, layoutId, prefKey, null);
    }

    public static boolean showLayoutDialogWithListener(Activity activity, final int layoutId, final String prefKey,
                                                       final DialogCallback listener) {
        return showLayoutDialogWithStyle(activity, layoutId, prefKey, listener, R.style.FullScreenDialogStyle);
    }

    public static boolean showLayoutDialogWithStyle(Activity activity, final int layoutId, final String prefKey,
                                                    final DialogCallback listener, final int theme) {
        // Returns false and shows nothing for a null or finishing activity, or when the key is
        // already set. Returns true once the dialog is shown.
        if (activity == null || activity.isFinishing()) {
            return false;
        }
        if (StringUtils.isNotEmpty(prefKey)) {
            if (PrefsHelper.getBoolean(prefKey, false)) {
                return false;
            }
            // The flag is written synchronously before showing, so the dialog counts as seen even
            // if it is never tapped. A null or empty key skips the once-only check.
            PrefsHelper.putBooleanSync(prefKey, true);
        }
        final View layout = LayoutInflater.from(activity).inflate(layoutId, null);

        final Dialog dialog = new Dialog(activity, theme);
        dialog.setCancelable(false);
        dialog.setContentView(layout);
        if (listener != null) {
            // The listener is set before show, so onDismissed fires for every dismissal, including
            // the one triggered by touch.
            dialog.setOnDismissListener(d -> listener.onDismissed());
        }
        dialog.show();
        if (listener != null) {
            listener.onDialogShow(dialog);
        }
        layout.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any touch event dismisses the dialog, and returning true consumes it;
                // onDialogClick runs after dismiss has been called.
                v.performClick();
                dialog.dismiss();
                if (listener != null) {
                    listener.onDialogClick();
                }
                return true;
            }
        });
        return true;
    }

    /**
     * Every method is empty by default, so subclasses override only the events they need.
     */
    public static abstract class DialogCallback {

        public void onDialogClick() {

        }

        public void onDialogShow(final Dialog dialog) {

        }

        public void onDismissed() {

        }
    }
}
