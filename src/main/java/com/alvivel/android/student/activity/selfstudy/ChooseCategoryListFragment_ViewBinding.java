/*
 * Binds the RecyclerView with id book_list into ChooseCategoryListFragment's categoryListView and
 * clears it on unbind. AbsChooseCourseFragment_ViewBinding looks up the same id.
 */
package com.alvivel.android.student.activity.selfstudy;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.android.student.R;

public class ChooseCategoryListFragment_ViewBinding implements Unbinder {
    private ChooseCategoryListFragment target;

    @UiThread
    public ChooseCategoryListFragment_ViewBinding(final ChooseCategoryListFragment target, View source) {
        this.target = target;
        target.categoryListView = Utils.findRequiredViewAsType(source, R.id.book_list, "field 'categoryListView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ChooseCategoryListFragment target = this.target;
        // Unlike the course fragment's binding, which returns quietly, this one throws when unbind
        // is called a second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.categoryListView = null;
    }
}
