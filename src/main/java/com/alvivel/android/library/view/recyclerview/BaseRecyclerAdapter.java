/*
 * Adapts DataAdapter to a bind-per-item style. convert sends every holder and item to the
 * subclass's onBindData. setData and each listener setter first pass the value to DataAdapter,
 * then keep their own copy in the protected fields so subclasses can read them directly. The child
 * click listener is wrapped as an OnPositionClickListener.
 */
package com.alvivel.android.library.view.recyclerview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * DataAdapter whose subclasses fill each holder in onBindData and report taps through
 * onItemClickListener (with the row's item or position) or onPositionClickListener (position).
 */
public abstract class BaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends DataAdapter<VH, T> {

    /**
     * Mirrors the list given to DataAdapter. It is replaced in setData, so subclasses should read
     * it again rather than hold on to it.
     */
    protected List<T> dataList;

    protected OnItemClickListener onItemClickListener;

    protected OnPositionClickListener onPositionClickListener;

    public BaseRecyclerAdapter(List<T> dataList) {
        super(dataList);
        this.dataList = dataList;
    }

    public abstract void onBindData(VH viewHolder, T item);

    @Override
    public void convert(VH holder, T item) {
        onBindData(holder, item);
    }

    @Override
    public void setData(List items) {
        super.setData(items);
        // Assigned after super.setData, so the field and DataAdapter keep pointing at the same
        // list.
        dataList = items;
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener listener) {
        super.setOnItemClickListener(listener);
        onItemClickListener = listener;
    }

    @Override
    public void setOnChildClickListener(final OnChildClickListener listener) {
        super.setOnChildClickListener(listener);
        // A null listener clears the position listener. Otherwise a method reference forwards each
        // position click to the child listener.
        onPositionClickListener = listener == null ? null : listener::onChildClick;
    }

    public interface OnPositionClickListener {
        void onItemClick(View v, RecyclerView.ViewHolder holder, int position);
    }
}
