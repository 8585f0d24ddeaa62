/*
 * Attaches the single header text view, found under the no-more-content id, to a
 * FinishedClazzHeaderViewHolder. It raises an exception naming field 'content' if the view is
 * missing or is not a TextView.
 */
package com.alvivel.android.student.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.android.student.R;

public class FinishedClazzHeaderViewHolder_ViewBinding implements Unbinder {
    @UiThread
    public FinishedClazzHeaderViewHolder_ViewBinding(FinishedClazzHeaderViewHolder target, View source) {
        target.content = Utils.findRequiredViewAsType(source, R.id.textview_no_more_content, "field 'content'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
