/*
 * Wires a BuySuccessActivity to its layout. The constructor finds the needed views in the source
 * view, stores them in the activity's fields, and routes clicks on two of those views to the
 * activity's onClick. unbind later drops the stored view references.
 */
package com.alvivel.android.student.mall.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvivel.android.student.R;

public class BuySuccessActivity_ViewBinding implements Unbinder {
    private BuySuccessActivity target;

    @UiThread
    public BuySuccessActivity_ViewBinding(final BuySuccessActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if source has no tv_get or that view is not a TextView, so
        // a wrong layout fails here at bind time instead of later.
        target.mTvGetGoods = Utils.findRequiredViewAsType(source, R.id.tv_get, "field 'mTvGetGoods'", TextView.class);
        // One lookup serves both the field and the click listener, and the description names both
        // uses so a missing-view error mentions each.
        View view = Utils.findRequiredView(source, R.id.btn_use_now, "field 'mButtonUse' and method 'onClick'");
        target.mButtonUse = Utils.castView(view, R.id.btn_use_now, "field 'mButtonUse'", Button.class);
        // DebouncingOnClickListener ignores repeat clicks that come in quick succession, so a
        // burst of taps reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // tv_complete gets no field, only a click handler, and it shares onClick with btn_use_now,
        // so onClick must tell the two apart from the view it receives.
        view = Utils.findRequiredView(source, R.id.tv_complete, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        BuySuccessActivity target = this.target;
        // A second call returns without effect, because the first call already cleared target.
        if (target == null) return;
        this.target = null;
        target.mTvGetGoods = null;
        target.mButtonUse = null;
    }
}
