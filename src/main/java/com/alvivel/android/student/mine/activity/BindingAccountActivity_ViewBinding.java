/*
 * Hooks the binding account screen's views into a BindingAccountActivity using required
 * ButterKnife lookups, so a missing id throws during construction.
 */
package com.alvivel.android.student.mine.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvivel.android.student.R;

/**
 * Binds the phone and status text and the arrow. Only the wechat row is clickable and calls
 * bindWeChat(View).
 */
public class BindingAccountActivity_ViewBinding implements Unbinder {
    @UiThread
    public BindingAccountActivity_ViewBinding(final BindingAccountActivity target, View source) {
        View view;
        // phone_num_view and status_view must be TextViews or the typed lookup throws; arrow_view
        // is kept as a plain View.
        target.numView = Utils.findRequiredViewAsType(source, R.id.phone_num_view, "field 'numView'", TextView.class);
        target.statusView = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'statusView'", TextView.class);
        target.arrowView = Utils.findRequiredView(source, R.id.arrow_view, "field 'arrowView'");
        // The whole bind_wechat_layout row is the click target, so a tap anywhere in it reaches
        // bindWeChat, which receives the layout view itself.
        view = Utils.findRequiredView(source, R.id.bind_wechat_layout, "method 'bindWechat'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.bindWeChat(v);
            }
        });
    }

    @Override
    public void unbind() {
    }
}
