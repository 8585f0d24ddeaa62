/*
 * Base contract for per-view-type row handlers: a delegate creates its own ViewHolder and binds an
 * item to it, and payload binding falls back to a full bind.
 */
package app.discover.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * 将RecyclerView的ViewHolder的逻辑处理抽离出去
 */
public abstract class ItemViewDelegate {

    /**
     * 创建ViewHolder
     */
    public abstract RecyclerView.ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup viewGroup);

    /**
     * 绑定item数据
     */
    public abstract void bind(RecyclerView.ViewHolder holder, Object item);

    /**
     * 绑定item数据
     */
    public void bindWithPayloads(RecyclerView.ViewHolder holder, Object item, List payloads) {
        // Payloads are ignored here, so a partial update redraws the whole row unless a subclass
        // overrides this method.
        bind(holder, item);
    }
}
