/*
 * Binds DemoFragment's annotated fields from a root view and wires two click targets to fragment
 * methods through debouncing listeners. The fragment fields and the two listener views stay set
 * until unbind, which clears every field it set, detaches both listeners, and may run only once.
 */
package com.alvivel.android.student.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvivel.android.student.R;

public class DemoFragment_ViewBinding implements Unbinder {

    private DemoFragment target;

    private View randomCodeView;

    private View externalWriteView;

    @UiThread
    public DemoFragment_ViewBinding(final DemoFragment target, View source) {
        this.target = target;

        View view;
        target.mETRandomCode = Utils.findRequiredViewAsType(source, R.id.demo_edit_text, "field 'mETRandomCode'", EditText.class);
        // random_code is both a field and a click target. It is found untyped first, kept in
        // randomCodeView for unbind, and then cast for the field.
        view = Utils.findRequiredView(source, R.id.random_code, "field 'randomCodeImg' and method 'randomCodeImgClick'");
        target.randomCodeImg = Utils.castView(view, R.id.random_code, "field 'randomCodeImg'", ImageView.class);
        this.randomCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.randomCodeImgClick();
            }
        });
        target.toastErrorBt = Utils.findRequiredViewAsType(source, R.id.toast_error, "field 'toastErrorBt'", Button.class);
        target.toastSuccessBt = Utils.findRequiredViewAsType(source, R.id.toast_success, "field 'toastSuccessBt'", Button.class);
        // btn_write_external has only a click binding, so no fragment field is assigned for it.
        view = Utils.findRequiredView(source, R.id.btn_write_external, "method 'tryWritingExternal'");
        this.externalWriteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tryWritingExternal();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DemoFragment target = this.target;
        // target is cleared right after this check, so a second unbind throws instead of clearing
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mETRandomCode = null;
        target.randomCodeImg = null;
        target.toastErrorBt = null;
        target.toastSuccessBt = null;

        // Removing the listeners drops the views' references to the fragment captured by the
        // anonymous listeners.
        this.randomCodeView.setOnClickListener(null);
        this.randomCodeView = null;

        this.externalWriteView.setOnClickListener(null);
        this.externalWriteView = null;
    }
}
