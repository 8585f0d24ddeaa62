package com.alvivel.android.library.view.recyclerview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecycleView item 点击事件.
 *
 */
public interface OnItemClickListener<T> {

    /**
     * onItemClick.
     *
     * @param v        点击的目标项
     * @param holder   点击项目所绑定viewear
     * @param data     点击项的数据
     */
    void onItemClick(View v, RecyclerView.ViewHolder holder, T data);
}
