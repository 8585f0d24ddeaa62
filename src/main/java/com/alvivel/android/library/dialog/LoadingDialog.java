/*
 * A loading indicator dialog built on ProgressHUD. The create method inflates a layout with an
 * image and an optional message, sets the cancel behaviour, lightly dims the background and
 * centers the window. The spinner animation is started and stopped from onWindowFocusChanged, so
 * it runs only while the window has focus.
 */
package com.alvivel.android.library.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvivel.android.utils.R;
import com.alvivel.android.utils.view.ProgressHUD;

public class LoadingDialog extends ProgressHUD {

    protected ImageView image;
    protected ImageView shadowImage;
    protected Animation loadingAnimation;

    public LoadingDialog(Context context, int theme) {
        super(context, theme);
    }

    public static ProgressHUD create(Context context, CharSequence message, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        LoadingDialog dialog = new LoadingDialog(context, R.style.ProgressHUD);
        dialog.setContentView(com.alvivel.android.library.R.layout.dialog_loading);
        dialog.setTitle("");
        TextView loadingText = (TextView) dialog.findViewById(com.alvivel.android.library.R.id.global_loading_message);
        // A null or empty message hides the text view instead of showing a blank line; setMessage
        // applies the same rule.
        if (message == null || message.length() <= 0) {
            loadingText.setVisibility(View.GONE);
        } else {
            loadingText.setText(message);
            loadingText.setVisibility(View.VISIBLE);
        }
        // The one cancelable flag covers both the back key and taps outside the dialog.
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        dialog.setOnCancelListener(cancelListener);
        WindowManager.LayoutParams lp = null;
        if (dialog.getWindow() != null) {
            lp = dialog.getWindow().getAttributes();
        }
        if (lp != null) {
            // The dim amount runs from 0 to 1, so 0.2 leaves the content behind the dialog mostly
            // visible.
            lp.dimAmount = 0.2f;
            lp.gravity = Gravity.CENTER;
        }
        dialog.getWindow().setAttributes(lp);
        return dialog;
    }

    @Override
    public void setMessage(CharSequence message) {
        TextView loadingText = (TextView) findViewById(com.alvivel.android.library.R.id.global_loading_message);
        if (message == null || message.length() <= 0) {
            loadingText.setVisibility(View.GONE);
        } else {
            loadingText.setText(message);
            loadingText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // The views and the animation are looked up once and cached, because focus changes can
        // repeat many times.
        if(image == null) {
            image = (ImageView)this.findViewById(com.alvivel.android.library.R.id.global_loading_image);
        }

        if(shadowImage == null) {
            shadowImage = (ImageView)this.findViewById(com.alvivel.android.library.R.id.global_loading_image_shadow);
        }

        if(loadingAnimation == null) {
            loadingAnimation = AnimationUtils.loadAnimation(getContext(), com.alvivel.android.library.R.anim.loading_animation);
        }

        // The animation restarts each time focus returns and is cleared whenever focus is lost.
        if(hasFocus) {
            image.startAnimation(loadingAnimation);
        } else {
            image.clearAnimation();
        }
    }
}
