/*
 * Base activity for dubbing screens. It supplies the dubbing title from app configuration, falling
 * back to a string resource, and overrides the progress dialog to use the dubbing loading
 * animation.
 */
package com.alvivel.android.dubbing;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.alvivel.android.library.activity.BaseCompatActivity;
import com.alvivel.android.library.util.AppConfigUtil;
import com.alvivel.android.utils.dialog.DialogUtil;

import org.apache.commons.lang3.StringUtils;

public abstract class BaseDubbingTitleCompatActivity extends BaseCompatActivity {
    /**
     * A null, empty or whitespace-only configured title falls back to the resource string.
     */
    protected String getDubbingTitle() {
        String defaultTitle = getString(R.string.i_dubbing);
        return StringUtils.isNotBlank(AppConfigUtil.getDubbingTitle()) ? AppConfigUtil.getDubbingTitle() : defaultTitle;
    }

    @Override
    public synchronized void showProgressDialog(final String title, final boolean indeterminate, final int type,
            final boolean cancelable, final DialogInterface.OnCancelListener listener, Drawable drawable) {
        // The work is posted to the UI thread, so synchronized guards only the posting. The dialog
        // is created once, with the first call's indeterminate, type and listener values; the
        // drawable argument is replaced by the dubbing animation. Later calls update only
        // cancelability and the message.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (progressDialog == null) {
                    progressDialog = DialogUtil.createProgressDialog(BaseDubbingTitleCompatActivity.this, title,
                            indeterminate, type, cancelable, listener,
                            ContextCompat.getDrawable(BaseDubbingTitleCompatActivity.this,
                                    R.drawable.dubbing_loading_animation));
                }
                progressDialog.setCancelable(cancelable);
                progressDialog.setCanceledOnTouchOutside(cancelable);

                // A blank title clears the message so text from an earlier call does not stay on
                // the reused dialog.
                if (!StringUtils.isNotBlank(title)) {
                    progressDialog.setMessage("");
                } else {
                    progressDialog.setMessage(title);
                }
                // The dialog is not shown while the activity is finishing.
                if (!isFinishing()) {
                    progressDialog.show();
                }
            }
        });
    }

}
