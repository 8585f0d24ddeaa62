/*
 * Connects MyVisaListActivity to its layout. It fills the list, empty-state and button fields by
 * id, and points three views at openVisa: the empty-state button, and both the right-hand icon and
 * the right-hand text of the title bar. Whichever form the title action takes, tapping it opens
 * the add-visa flow. Every view is required, so a layout missing one of these ids fails at bind
 * time.
 */
package com.alvivel.android.student.mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvivel.android.student.R;

public class MyVisaListActivity_ViewBinding implements Unbinder {
    @UiThread
    public MyVisaListActivity_ViewBinding(final MyVisaListActivity myVisaListActivity, View view) {
        myVisaListActivity.visaList = Utils.findRequiredViewAsType(view, R.id.data_list, "field 'visaList'", RecyclerView.class);
        myVisaListActivity.emptyLayout = Utils.findRequiredViewAsType(view, R.id.empty_layout, "field 'emptyLayout'", LinearLayout.class);
        myVisaListActivity.emptyImage = Utils.findRequiredViewAsType(view, R.id.empty_img, "field 'emptyImage'", ImageView.class);
        myVisaListActivity.emptyText = Utils.findRequiredViewAsType(view, R.id.empty_text, "field 'emptyText'", TextView.class);
        // The empty button is looked up once as a plain View, cast to Button for the field, and
        // then reused as the click target, so one view serves both the field and the openVisa
        // handler. castView fails if that view is not a Button.
        View emptyBtnView = Utils.findRequiredView(view, R.id.empty_btn, "field 'emptyBtn' and method 'openVisa'");
        myVisaListActivity.emptyBtn = Utils.castView(emptyBtnView, R.id.empty_btn, "field 'emptyBtn'", Button.class);
        emptyBtnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                myVisaListActivity.openVisa(view2);
            }
        });
        Utils.findRequiredView(view, R.id.lib_title_right_icon, "method 'openVisa'").setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                myVisaListActivity.openVisa(view2);
            }
        });
        Utils.findRequiredView(view, R.id.lib_title_right_text, "method 'openVisa'").setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                myVisaListActivity.openVisa(view2);
            }
        });
    }

    @Override // butterknife.Unbinder
    public void unbind() {
    }
}
