/*
 * Adapter base over a list of items: each row is bound by passing its holder and the item at that
 * position to convert, and the row count follows the list size.
 */
package com.alvivel.android.library.view.recyclerview;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.util3.CollectionUtils;

public abstract class DataAdapter<VH extends RecyclerView.ViewHolder, T> extends RecyclerView.Adapter<VH> {

    /**
     * Held by reference, not copied; addData and clearData change it in place and do nothing while
     * it is null.
     */
    protected List<T> data;

    protected OnItemClickListener itemClickListener;

    protected OnChildClickListener childClickListener;

    public DataAdapter() {
    }

    public DataAdapter(List data) {
        this.data = data;
    }

    public abstract void convert(VH holder, T item);

    public void addData(List items) {
        if (data != null) {
            data.addAll(items);
            notifyDataSetChanged();
        }
    }

    public void clearData() {
        if (data != null) {
            data.clear();
            notifyDataSetChanged();
        }
    }

    public List<T> getData() {
        return data;
    }

    /**
     * Swaps the list without notifying, so the change shows only after a notify call or a later
     * layout.
     */
    public void setData(List items) {
        data = items;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setOnChildClickListener(OnChildClickListener listener) {
        this.childClickListener = listener;
    }

    @Override
    public void onBindViewHolder(VH viewHolder, int position) {
        if (data == null || data.isEmpty()) {
            return;
        }
        convert(viewHolder, data.get(position));
    }

    @Override
    public int getItemCount() {
        return CollectionUtils.isEmpty(data) ? 0 : data.size();
    }
}
