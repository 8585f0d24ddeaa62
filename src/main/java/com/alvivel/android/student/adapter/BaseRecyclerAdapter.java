package com.alvivel.android.student.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.android.student.view.ItemClickListener;

import java.util.List;

/**
 * Adapter over the caller's own list: each row is bound from its item, and row taps go to a
 * listener taking the item or to one taking the position.
 */
public abstract class BaseRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected List items;

    protected ItemClickListener itemClickListener;

    protected OnItemClickListener onItemClickListener;

    public BaseRecyclerAdapter() {
    }

    public BaseRecyclerAdapter(List items) {
        this.items = items;
    }

    /**
     * Sends no change notice; the caller must refresh the list.
     */
    public void setData(List items) {
        this.items = items;
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder(holder, items.get(position));
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, Object item) {
        bindItem(holder, item);
    }

    public void bindItem(RecyclerView.ViewHolder holder, Object item) {
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Receives a tap on a row together with its adapter position.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, RecyclerView.ViewHolder holder, int position);
    }
}
