package com.alvivel.android.library.view.recyclerview;

import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A simplified implementation of {@code ViewHolder}, the retrieved views
 * are lazy loading.
 */
public class CachedViewHolder extends RecyclerView.ViewHolder {

    /**
     * Maps view id to the view found for it.
     */
    private SparseArray viewCache = new SparseArray();

    public CachedViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * UI  bindHolder的时候会调用这个方法来获取要并绑定的view
     *
     * E.g:
     * ((TextView) viewHolder.getView(R.id.textView)).setText("hello");
     * ((Button) viewHolder.getView(R.id.button)).setText("ok");
     * <pre>
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = (View) viewCache.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            viewCache.put(viewId, view);
        }

        return (T) view;
    }
}
