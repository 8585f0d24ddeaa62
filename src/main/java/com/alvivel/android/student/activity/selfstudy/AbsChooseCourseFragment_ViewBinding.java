package com.alvivel.android.student.activity.selfstudy;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.android.student.R;

/**
 * Binds the course list. The layout must use the id book_list, which it shares with the category
 * list fragment.
 */
public class AbsChooseCourseFragment_ViewBinding implements Unbinder {

    @UiThread
    public AbsChooseCourseFragment_ViewBinding(final AbsChooseCourseFragment target, View source) {
        target.courseListView = Utils.findRequiredViewAsType(source, R.id.book_list, "field 'courseListView'", RecyclerView.class);
    }
}
