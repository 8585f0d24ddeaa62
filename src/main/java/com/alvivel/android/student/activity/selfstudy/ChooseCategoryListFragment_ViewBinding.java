package com.alvivel.android.student.activity.selfstudy;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.android.student.R;

/**
 * Binds the category list. The layout reuses the book_list id, which is also used by the course
 * list fragment.
 */
public class ChooseCategoryListFragment_ViewBinding implements Unbinder {

    @UiThread
    public ChooseCategoryListFragment_ViewBinding(final ChooseCategoryListFragment target, View source) {
        target.categoryListView = Utils.findRequiredViewAsType(source, R.id.book_list, "field 'categoryListView'", RecyclerView.class);
    }
}
