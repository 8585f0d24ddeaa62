/*
 * Binds MyVisaListActivity's list, empty-page views and button to its fields, and routes clicks on
 * three views to openVisa: the empty-page button and the title bar's right icon and right text.
 * The click views are kept in fields so that unbind can detach their listeners. unbind sets
 * everything to null, and a second call throws.
 */
package com.alvivel.android.student.activity.mine;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvivel.android.student.R;

public class MyVisaListActivity_ViewBinding implements Unbinder {
    private MyVisaListActivity target;

    /**
     * Held only so unbind can remove the click listener; the same view is also stored in the
     * activity's emptyBtn field.
     */
    private View emptyBtnView;

    private View rightIconView;

    private View rightTextView;

    public MyVisaListActivity_ViewBinding(MyVisaListActivity target, View source) {
        this.target = target;
        target.visaList = Utils.findRequiredViewAsType(source, R.id.data_list, "field 'visaList'", RecyclerView.class);
        target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", LinearLayout.class);
        target.emptyImage = Utils.findRequiredViewAsType(source, R.id.empty_img, "field 'emptyImage'", ImageView.class);
        target.emptyText = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'emptyText'", TextView.class);
        // One lookup serves both the emptyBtn field and the openVisa click, so the view is found
        // once and then cast to Button.
        View view = Utils.findRequiredView(source, R.id.empty_btn, "field 'emptyBtn' and method 'openVisa'");
        target.emptyBtn = Utils.castView(view, R.id.empty_btn, "field 'emptyBtn'", Button.class);
        this.emptyBtnView = view;
        // DebouncingOnClickListener drops rapid repeat clicks, on top of the one-second disable
        // that openVisa applies itself.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.openVisa(p0);
            }
        });
        // The title bar's icon and text are bound only for clicks, not to fields, and both call
        // the same openVisa as the empty button.
        view = Utils.findRequiredView(source, R.id.lib_title_right_icon, "method 'openVisa'");
        this.rightIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.openVisa(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lib_title_right_text, "method 'openVisa'");
        this.rightTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.openVisa(p0);
            }
        });
    }

    @CallSuper
    public void unbind() {
        MyVisaListActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // target is cleared first so that a repeated unbind throws instead of touching views
            // that are already nulled.
            this.target = null;
            target.visaList = null;
            target.emptyLayout = null;
            target.emptyImage = null;
            target.emptyText = null;
            target.emptyBtn = null;
            this.emptyBtnView.setOnClickListener(null);
            this.emptyBtnView = null;
            this.rightIconView.setOnClickListener(null);
            this.rightIconView = null;
            this.rightTextView.setOnClickListener(null);
            this.rightTextView = null;
        }
    }
}
