/*
 * Base screen for dubbing pages. It reads two mode flags from the launching intent and forwards
 * them, together with the source id and type, into the status-bar navigation config. It also
 * replaces the loading dialog with one that uses the dubbing loading animation.
 */
package com.alvivel.android.dubbing;

import app.base2.BaseBindingActivity;
import app.ui.Dialogs;
import org.apache.commons.lang3.StringUtils;
import navigation.NavigationBuilder;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBinding;

public abstract class BaseDubbingActivity<VB extends ViewBinding> extends BaseBindingActivity<VB> {
    protected boolean isOperationMode() {
        return getIntent().getBooleanExtra("IS_OPERATION_MODE", false);
    }

    /**
     * True when operation mode is on, or when only the operation UI flag is set. Operation mode
     * therefore always implies the operation UI.
     */
    protected boolean isOperationUiMode() {
        if (isOperationMode() || getIntent().getBooleanExtra("IS_OPERATION_UI", false))
            return true;
        return false;
    }

    @Override
    public NavigationBuilder getStatusBarConfig() {
        NavigationBuilder result = super.getStatusBarConfig();

        // The flags are written as computed values, so a missing extra is forwarded as false.
        // Missing source strings are forwarded as null.
        result.putString("sourceId", getIntent().getStringExtra("sourceId"))
                .putString("sourceType", getIntent().getStringExtra("sourceType"))
                .putBoolean("IS_OPERATION_MODE", isOperationMode())
                .putBoolean("IS_OPERATION_UI", isOperationUiMode());

        return result;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public synchronized void showLoadingDialog(String message, boolean isProgress, int theme, boolean cancelable, DialogInterface.OnCancelListener listener, Drawable progressDrawable) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The dialog is built once, by the first call, with the dubbing animation
                // drawable. Later calls reuse it and update only its cancelable state and message.
                if (loadingDialog == null) {
                    loadingDialog = Dialogs.createProgressHud(BaseDubbingActivity.this, message, isProgress, theme, cancelable, listener
                            , ContextCompat.getDrawable(BaseDubbingActivity.this, R.drawable.dubbing_loading_animation));
                }
                loadingDialog.setCancelable(cancelable);
                loadingDialog.setCanceledOnTouchOutside(cancelable);
                // A null or empty message sets an empty string, so text from an earlier call does
                // not linger.
                if (StringUtils.isNotEmpty(message)) {
                    loadingDialog.setMessage(message);
                } else {
                    loadingDialog.setMessage("");
                }
                // Skips showing once the activity is finishing.
                if (!isFinishing()) {
                    loadingDialog.show();
                }
            }
        });
    }
}
