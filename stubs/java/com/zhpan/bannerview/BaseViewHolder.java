/*
 * Stand-in for the banner library's page holder (com.zhpan.bannerview is not served by Maven
 * Central): a RecyclerView holder of one banner page with a view lookup.
 */
package com.zhpan.bannerview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public <V extends View> V findViewById(int id) {
        return itemView.findViewById(id);
    }

    public void setBackgroundColor(int viewId, int color) {
        findViewById(viewId).setBackgroundColor(color);
    }
}
