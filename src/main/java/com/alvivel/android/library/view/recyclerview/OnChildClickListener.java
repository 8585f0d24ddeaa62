package com.alvivel.android.library.view.recyclerview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecycleView item上的子控件的点击事件.
 *
 */
public interface OnChildClickListener {

    /**
     * onChildClick.
     * @param v        点击的目标项
     * @param holder   点击项目所绑定viewear
     * @param position 点击条
     */
    void onChildClick(View v, RecyclerView.ViewHolder holder, int position);
}
