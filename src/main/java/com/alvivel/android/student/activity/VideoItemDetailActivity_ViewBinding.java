/*
 * Binds the video detail screen by looking up six views by id and storing them in typed fields of
 * target. Three more views get debouncing click listeners that call reloadVideo, buyVideo and
 * onBackClick. Those handlers take no argument, so the clicked view passed to doClick is dropped.
 * All lookups happen in the constructor and fail there if an id is missing or a view has the wrong
 * type.
 */
package com.alvivel.android.student.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvivel.android.student.R;

public class VideoItemDetailActivity_ViewBinding implements Unbinder {
    @UiThread
    public VideoItemDetailActivity_ViewBinding(final VideoItemDetailActivity target, View source) {
        target.requireSubscribeMask = Utils.findRequiredViewAsType(source, R.id.require_purchase_mask, "field 'requireSubscribeMask'", ViewGroup.class);
        target.mLLContainer = Utils.findRequiredViewAsType(source, R.id.ll_album_introduce, "field 'mLLContainer'", LinearLayout.class);
        target.titleRight = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'titleRight'", ImageView.class);
        target.configContainer = Utils.findRequiredViewAsType(source, R.id.config_container, "field 'configContainer'", LinearLayout.class);
        target.configIcon = Utils.findRequiredViewAsType(source, R.id.config_icon, "field 'configIcon'", ImageView.class);
        target.configText = Utils.findRequiredViewAsType(source, R.id.config_text, "field 'configText'", TextView.class);
        // One View variable is reused for all three click targets; each listener calls its handler
        // directly and never reads this variable, so reassigning it does not change earlier
        // listeners.
        View view;
        view = Utils.findRequiredView(source, R.id.retry_btn, "method 'reloadVideo'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.reloadVideo();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_subscribe, "method 'buyVideo'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.buyVideo();
            }
        });
        // title_left is bound only for its click and is not stored in any field.
        view = Utils.findRequiredView(source, R.id.title_left, "method 'onBackClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClick();
            }
        });
    }

    public void unbind() {
    }
}
