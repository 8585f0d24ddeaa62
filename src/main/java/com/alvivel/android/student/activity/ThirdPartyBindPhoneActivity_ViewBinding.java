/*
 * Extends the login screen's bindings for the third-party phone-binding screen. The superclass
 * constructor binds the inherited views first, then a click on the right-hand title layout calls
 * target.goToLogin with the clicked view.
 */
package com.alvivel.android.student.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvivel.android.student.R;

public class ThirdPartyBindPhoneActivity_ViewBinding extends LoginActivity_ViewBinding {
    @UiThread
    public ThirdPartyBindPhoneActivity_ViewBinding(final ThirdPartyBindPhoneActivity target, View source) {
        super(target, source);
        View view = Utils.findRequiredView(source, R.id.lib_title_right_layout, "method 'goToLogin'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goToLogin(p0);
            }
        });
    }
}
