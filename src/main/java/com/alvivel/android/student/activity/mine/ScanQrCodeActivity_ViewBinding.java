/*
 * Routes debounced clicks on ScanQrCodeActivity's back icon to titleClick, which goes back. Only
 * the click view is held, so unbind just removes its listener; a second unbind throws
 * IllegalStateException.
 */
package com.alvivel.android.student.activity.mine;

import androidx.annotation.CallSuper;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvivel.android.student.R;

public class ScanQrCodeActivity_ViewBinding implements Unbinder {
    private ScanQrCodeActivity target;

    private View backClickView;

    public ScanQrCodeActivity_ViewBinding(ScanQrCodeActivity target, View source) {
        this.target = target;
        // The icon is bound only for its click; a layout without icon_back makes this constructor
        // fail.
        View view = Utils.findRequiredView(source, R.id.icon_back, "method 'titleClick'");
        this.backClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.titleClick();
            }
        });
    }

    @CallSuper
    public void unbind() {
        ScanQrCodeActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            this.backClickView.setOnClickListener(null);
            this.backClickView = null;
        }
    }
}
