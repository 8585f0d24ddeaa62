package com.alvivel.android.student.view.util;

import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * View helpers of the student screens. The scroll helpers show a title layout, hidden at first,
 * once its content has scrolled past the layout's own height, and hide it again above that.
 */
public class ShareDialogUtils {

    public static void attachToScrollView(NestedScrollView scrollView, final View titleLayout) {
        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener)
                (v, scrollX, scrollY, oldScrollX, oldScrollY) -> updateVisibility(titleLayout, scrollY));
    }

    public static void attachToRecyclerView(RecyclerView recyclerView, final View titleLayout) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                updateVisibility(titleLayout, rv.computeVerticalScrollOffset());
            }
        });
    }

    private static void updateVisibility(View titleLayout, int scrollY) {
        int threshold = Math.max(titleLayout.getHeight(), titleLayout.getMeasuredHeight());
        titleLayout.setVisibility(scrollY > threshold ? View.VISIBLE : View.GONE);
    }
}
