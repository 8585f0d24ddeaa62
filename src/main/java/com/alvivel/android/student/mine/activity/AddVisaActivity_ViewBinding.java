/*
 * Binds the title bar's right-hand layout in AddVisaActivity's view, so that debounced taps call
 * onTitleRightLayoutClick. The view is required, so a layout without lib_title_right_layout fails
 * at bind time.
 */
package com.alvivel.android.student.mine.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvivel.android.student.R;

public class AddVisaActivity_ViewBinding implements Unbinder {
    @UiThread
    public AddVisaActivity_ViewBinding(final AddVisaActivity addVisaActivity, View view) {
        Utils.findRequiredView(view, R.id.lib_title_right_layout, "method 'onTitleRightLayoutClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                addVisaActivity.onTitleRightLayoutClick(view2);
            }
        });
    }

    @Override // butterknife.Unbinder
    public void unbind() {
    }
}
