/*
 * Assigns the content label, right icon, right label and divider of TextItemView from their layout
 * ids, and throws when one is missing or has another type.
 */
package com.alvivel.android.student.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.android.student.R;

public class TextItemView_ViewBinding implements Unbinder {
    @UiThread
    public TextItemView_ViewBinding(TextItemView textItemView, View view) {
        textItemView.mTvContent = Utils.findRequiredViewAsType(view, R.id.tv_content, "field 'mTvContent'", TextView.class);
        textItemView.mIvRightIcon = Utils.findRequiredViewAsType(view, R.id.iv_right_icon, "field 'mIvRightIcon'", ImageView.class);
        textItemView.mTvRight = Utils.findRequiredViewAsType(view, R.id.tv_right, "field 'mTvRight'", TextView.class);
        // The divider is taken as a plain View with no cast, so a view of any class with the
        // v_divider id is accepted.
        textItemView.v_divider = Utils.findRequiredView(view, R.id.v_divider, "field 'v_divider'");
    }

    /**
     * Unbinding has no effect here.
     */
    @Override // butterknife.Unbinder
    public void unbind() {
    }
}
