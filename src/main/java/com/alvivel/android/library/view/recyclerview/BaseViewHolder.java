package com.alvivel.android.library.view.recyclerview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

/**
 * Base row holder for one data item: binds the subclass's views (its generated _ViewBinding)
 * when built, and fills them in bind, which hands the item to bindData unless overridden.
 */
public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bind(T data) {
        bindData(data);
    }

    public void bindData(T data) {
    }
}
