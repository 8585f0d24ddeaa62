/*
 * Base holder for one row view whose subclasses fill it from a single item in bind.
 */
package com.alvivel.android.library.view.recyclerview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * SimpleViewHolder 类.
 *
 */
public abstract class SimpleViewHolder<T> extends RecyclerView.ViewHolder {

    public SimpleViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bind(T item);
}
