/*
 * Binds the evaluation report's share button container and share button. Taps on the share button
 * go through a debouncing listener to target.setShareUploadUrl().
 */
package com.alvivel.android.student.mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvivel.android.student.R;

public class AbilityEvaluationReportActivity_ViewBinding implements Unbinder {
    @UiThread
    public AbilityEvaluationReportActivity_ViewBinding(final AbilityEvaluationReportActivity target, View source) {
        View view;
        target.buttonContainer = Utils.findRequiredViewAsType(source, R.id.share_button_container, "field 'buttonContainer'", LinearLayout.class);
        // One lookup serves both the shareButton field and the click listener. castView throws if
        // the view is not a Button, so a mistyped view never gets the listener.
        view = Utils.findRequiredView(source, R.id.btn_share_evaluation_report, "field 'shareButton' and method 'setShareUploadUrl'");
        target.shareButton = Utils.castView(view, R.id.btn_share_evaluation_report, "field 'shareButton'", Button.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The clicked view is not passed on, because setShareUploadUrl takes no arguments.
                target.setShareUploadUrl();
            }
        });
    }

    @Override
    public void unbind() {
    }
}
