/*
 * Assigns the left and right labels of SystemDetectionItem from the tv_left and tv_right ids; a
 * view that is missing or has another type throws, and unbind does nothing.
 */
package com.alvivel.android.student.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.android.student.R;

public class SystemDetectionItem_ViewBinding implements Unbinder {
    @UiThread
    public SystemDetectionItem_ViewBinding(SystemDetectionItem systemDetectionItem, View view) {
        systemDetectionItem.mTvLeft = Utils.findRequiredViewAsType(view, R.id.tv_left, "field 'mTvLeft'", TextView.class);
        systemDetectionItem.mTvRight = Utils.findRequiredViewAsType(view, R.id.tv_right, "field 'mTvRight'", TextView.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
    }
}
