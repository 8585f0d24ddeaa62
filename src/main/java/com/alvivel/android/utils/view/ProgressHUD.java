/*
 * Shows a centered, dimmed progress dialog whose image comes from a caller's drawable and, when
 * that image is an AnimationDrawable, plays it while the window has focus. create builds and
 * configures the dialog, setMessage fills the message view, and onWindowFocusChanged starts or
 * stops the animation as focus comes and goes.
 */
package com.alvivel.android.utils.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvivel.android.utils.R;

public class ProgressHUD extends Dialog {
 
    public ProgressHUD(Context context, int theme) {
        super(context, theme);
    }
 
    /**
     * Inflates the layout, installs the icon, hides the message view and applies cancel behavior,
     * centering and a light dim; the dialog is returned without being shown.
     */
    public static ProgressHUD create(Context context, CharSequence message,
            boolean indeterminate, boolean cancelable,
            DialogInterface.OnCancelListener cancelListener, Drawable progressBarIcon) {
        ProgressHUD dialog = new ProgressHUD(context,R.style.ProgressHUD);
        dialog.setContentView(R.layout.progress_hud);
        ImageView progressImage = (ImageView) dialog.findViewById(R.id.progress_image);
        progressImage.setImageDrawable(progressBarIcon);
        dialog.setTitle("");
        TextView messageView = (TextView) dialog.findViewById(R.id.loading_message);
        messageView.setVisibility(View.GONE);
        dialog.setCancelable(cancelable);
        dialog.setOnCancelListener(cancelListener);
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;

        // The attributes are written back with setAttributes so the window applies the new dim
        // amount of 0.2.
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.dimAmount = 0.2f;
        dialog.getWindow().setAttributes(lp);

        return dialog;
    }

    public void setMessage(CharSequence message) {
        // A null or empty message is ignored, and the earlier text stays.
        if (message != null && message.length() > 0) {
            TextView tx = (TextView) findViewById(R.id.loading_message);
            tx.setText(message);
            tx.invalidate();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ImageView progressImage = (ImageView) findViewById(R.id.progress_image);
        AnimationDrawable drawable = null;
        // The background is checked first, so an animated background wins over an animated image
        // drawable.
        if(progressImage.getBackground() instanceof AnimationDrawable){
             drawable = (AnimationDrawable) progressImage.getBackground();
        }else if(progressImage.getDrawable() instanceof AnimationDrawable){
            drawable = (AnimationDrawable) progressImage.getDrawable();
        }
        if (drawable != null) {
            if (hasFocus) {
                // Frame 0 is selected so that each regain of focus replays the animation from the
                // first frame.
                drawable.selectDrawable(0);
                drawable.start();
            } else {
                drawable.stop();
            }
        }
    }
}
