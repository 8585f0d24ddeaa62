/*
 * Binds the btn_jsonapi button to DemoActivity.testJsonApi through a debouncing click listener,
 * and unbind removes it again; the button is held here because the activity has no field for it.
 */
package com.alvivel.android.student.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvivel.android.student.R;

public class DemoActivity_ViewBinding implements Unbinder {
    private DemoActivity target;

    public DemoActivity_ViewBinding(final DemoActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btn_jsonapi, "method 'testJsonApi'");
        jsonApiButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.testJsonApi(p0);
            }
        });
    }

    private View jsonApiButton;

    @Override
    public void unbind() {
        // Removing the listener drops the button's reference to the activity.
        jsonApiButton.setOnClickListener(null);
        jsonApiButton = null;
    }
}
