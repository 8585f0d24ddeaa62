/*
 * Connects an EmptyView to its inflated layout by finding the icon and both text views by id and
 * casting them. A missing id or a wrong view type throws with the quoted field name.
 */
package com.alvivel.android.student.dubbing.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.android.student.R;

public class EmptyView_ViewBinding implements Unbinder {
    private EmptyView target;

    public EmptyView_ViewBinding(EmptyView target, View source) {
        this.target = target;

        target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
        target.emptyText = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'emptyText'", TextView.class);
        target.emptyTextSecond = Utils.findRequiredViewAsType(source, R.id.empty_text_second, "field 'emptyTextSecond'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
