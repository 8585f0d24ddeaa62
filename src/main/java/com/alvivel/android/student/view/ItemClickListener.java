package com.alvivel.android.student.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Receives a tap on a list row together with the row's data item.
 */
public interface ItemClickListener<T> {
    void onItemClick(View view, RecyclerView.ViewHolder holder, T data);
}
