/*
 * Shows a list of items plus at most one loader row, either first or last, chosen by loadingState.
 * While the first-row loader is shown every item sits one position later, so getItem, appendItems,
 * removeItem and setItem add that offset. Rows inflate either the item layout or the loading
 * layout; item rows are bound through ItemBinder, loader rows through the overridable onBindHeader
 * and onBindFooter. Loader rows appear only when a loading layout id was given.
 */
package com.alvivel.android.library.view.recyclerview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个支持loading的Adapter.
 * 支持在列表开头添加一个hearder,或者在列表最后添加一个footer.
 */
public class LoadMoreAdapter<T> extends RecyclerView.Adapter {
    /**
     * STATE_FOOTER_NOT_LOADING means no loader row at either end; the other two put one row last
     * or first.
     */
    private static final int STATE_FOOTER_NOT_LOADING = 0;
    private static final int STATE_FOOTER_LOADING = 2;
    private static final int STATE_HEADER_LOADING = 3;

    /**
     * TYPE_FOOTER and TYPE_HEADER are the loader rows, which span a full grid row.
     */
    private static final int TYPE_NORMAL_ITEM = 1;
    private static final int TYPE_FOOTER = 2;
    private static final int TYPE_HEADER = 3;

    /**
     * item的布局文件id
     */
    private int itemLayoutId;
    /**
     * 加载进度条的布局文件id
     */
    private int loadingLayoutId;
    /**
     * 绑定数据的接口
     */
    private ItemBinder itemBinder;
    /**
     * 列表数据
     */
    private List items = new ArrayList();

    /**
     * loading状态
     */
    private int loadingState;

    /**
     * Called from dispatchBind with a null item; the position is the adapter position.
     */
    protected void onBindHeader(CachedViewHolder holder, int position, Object item) {
    }

    protected void onBindFooter(CachedViewHolder holder, int position, Object item) {
    }

    public LoadMoreAdapter(int itemLayoutId, ItemBinder itemBinder) {
        this.itemLayoutId = itemLayoutId;
        this.itemBinder = itemBinder;
        this.loadingState = STATE_FOOTER_NOT_LOADING;
        // -1 makes updateLoadingState ignore every change, so this adapter never shows a loader
        // row.
        this.loadingLayoutId = -1;
    }

    public LoadMoreAdapter(int itemLayoutId, int loadingLayoutId, ItemBinder itemBinder) {
        this(itemLayoutId, itemBinder);

        this.loadingLayoutId = loadingLayoutId;
        this.loadingState = STATE_FOOTER_NOT_LOADING;
    }

    /**
     * 绑定数据的接口
     */
    public interface ItemBinder<T> {
        /**
         * 绑定数据
         */
        void bindItem(CachedViewHolder holder, int pos, T item);
    }

    /**
     * Null or empty input is ignored, so this cannot empty the list; clearItems does that.
     */
    public void replaceItems(List items) {
        if (items != null && !items.isEmpty()) {
            this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    public void appendItems(List items) {
        if (items != null && !items.isEmpty()) {
            // Example: 5 items and a first-row loader put the new rows at 6; with a last-row
            // loader they go in at 5, ahead of it.
            int oldStart = this.items.size();
            this.items.addAll(items);
            // Positions are shifted by one row while a header loader is shown.
            notifyItemRangeInserted(oldStart + (loadingState == STATE_HEADER_LOADING ? 1 : 0), items.size());
        }
    }

    public void clearItems() {
        this.items.clear();
        notifyDataSetChanged();
    }

    /**
     * 当前view
     */
    protected View createItemView(ViewGroup parent, int viewType) {
        // Any type but the item type, that is either loader row, uses the loading layout.
        int layoutId = (viewType == TYPE_NORMAL_ITEM) ? itemLayoutId : loadingLayoutId;
        return LayoutInflater.from(parent.getContext())
                .inflate(layoutId, parent, false);
    }


    public void dispatchBind(CachedViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_NORMAL_ITEM) {
            // pos is the adapter position, shifted by one under a first-row loader, while the item
            // comes from getItem.
            itemBinder.bindItem(holder, position, getItem(position));
        } ;
        if (getItemViewType(position) == TYPE_HEADER) {
            onBindHeader(holder, position, null);
        }
        if (getItemViewType(position) == TYPE_FOOTER) {
            onBindFooter(holder, position, null);
        }
    }

    @Override
    public CachedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = createItemView(parent, viewType);
        return new CachedViewHolder(view);
    }

    /**
     * position is a list index; values at or past the list size are ignored.
     */
    public void removeItem(int position) {
        if (items.size() > position) {
            items.remove(position);
            notifyItemRemoved(position + (loadingState == STATE_HEADER_LOADING ? 1 : 0));
        }
    }

    public void setItem(int position, Object item) {
        // A null item is ignored, and so is an index at or past the list size.
        if((null == item)){
            return;
        }
        if (items.size() > position) {
            items.set(position, item);
            notifyItemChanged(position + (loadingState == STATE_HEADER_LOADING ? 1 : 0));
        }
    }


    /**
     * The new state is stored before notifying, so getItemCount already reflects it. Example with
     * 5 items: starting the last-row loader makes 6 rows and inserts at 5; ending it leaves 5 and
     * removes at 5. Switching straight between the two loaders has no row-level case and redraws
     * everything.
     */
    private void updateLoadingState(int loadingType) {
        if ((loadingState != loadingType) && loadingLayoutId != -1) {
            int oldState = loadingState;
            loadingState = loadingType;

            // Handle update due to begin/end loading
            if (loadingType == STATE_FOOTER_LOADING && oldState == STATE_FOOTER_NOT_LOADING) { // Handle begin loading from the end
                notifyItemInserted(getItemCount() - 1);
            } else if (loadingType == STATE_HEADER_LOADING && oldState == STATE_FOOTER_NOT_LOADING) { // Handle begin loading from the start
                notifyItemInserted(0);
            } else if (loadingType == STATE_FOOTER_NOT_LOADING && oldState == STATE_FOOTER_LOADING) { // Handle end loading from the end
                notifyItemRemoved(getItemCount());
            } else if (loadingType == STATE_FOOTER_NOT_LOADING && oldState == STATE_HEADER_LOADING) { // Handle end loading from the start
                notifyItemRemoved(0);
            } else {
                notifyDataSetChanged(); // Fallback in case we get changes we aren't expecting
            }
        }
    }

    public void setLoadingAtEnd(boolean status) {
        updateLoadingState(status ? STATE_FOOTER_LOADING : STATE_FOOTER_NOT_LOADING);
    }

    /**
     * Passing false clears whichever loader is shown, the last-row one included.
     */
    public void setLoadingAtStart(boolean status) {
        updateLoadingState(status ? STATE_HEADER_LOADING : STATE_FOOTER_NOT_LOADING);
    }

    /**
     * Example with a first-row loader: pos 0 gives null and pos 1 the first item; a last-row
     * loader's position is past the list and also gives null.
     */
    public Object getItem(int pos) {
        if (items == null) {
            return null;
        }

        int loadingOffset = 0;

        if (loadingState == STATE_HEADER_LOADING) {
            loadingOffset = 1;
        }

        if (pos - loadingOffset < 0 || pos - loadingOffset >= items.size()) {
            return null;
        } else {
            return items.get(pos - loadingOffset);
        }
    }

    @Override
    public int getItemCount() {
        int count = items.size();
        if (loadingState != STATE_FOOTER_NOT_LOADING) {
            count++;
        }

        return count;
    }

    @Override
    public int getItemViewType(int position) {

        // The last row is a loader only in the last-row state and the first only in the first-row
        // state; all other rows are items.
        if (loadingState == STATE_FOOTER_LOADING && position + 1 == getItemCount())
            return TYPE_FOOTER;
        else if (loadingState == STATE_HEADER_LOADING && position == 0)
            return TYPE_HEADER;

        return TYPE_NORMAL_ITEM;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        // Applied only when a GridLayoutManager is already set on attach, replacing any earlier
        // span lookup.
        final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(final int position) {
                    int itemViewType = getItemViewType(position);
                    boolean fill = itemViewType == TYPE_FOOTER || itemViewType == TYPE_HEADER;
                    return fill ? gridLayoutManager.getSpanCount() : 1;
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds for holders this adapter created, which are all CachedViewHolder.
        dispatchBind((CachedViewHolder) holder, position);
    }
}
