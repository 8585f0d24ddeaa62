/*
 * Binds the RecyclerView with id book_list into AbsChooseCourseFragment's courseListView and nulls
 * it on unbind. Repeated unbind calls return quietly because target is cleared on the first one.
 * The lookup is required, so source must already contain the inflated list.
 */
package com.alvivel.android.student.activity.selfstudy;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.android.student.R;

public class AbsChooseCourseFragment_ViewBinding implements Unbinder {
    private AbsChooseCourseFragment target;

    @UiThread
    public AbsChooseCourseFragment_ViewBinding(final AbsChooseCourseFragment target, View source) {
        this.target = target;
        target.courseListView = Utils.findRequiredViewAsType(source, R.id.book_list, "field 'courseListView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        AbsChooseCourseFragment target = this.target;
        if (target == null) {
            return;
        }
        this.target = null;
        target.courseListView = null;
    }
}
