package com.alvivel.android.student.view;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.View;

import com.alvivel.android.library.view.recyclerview.HeaderFooterAdapter;

/**
 * RecyclerView that always works through a HeaderFooterAdapter; the header, footer and view
 * methods throw IllegalStateException until an adapter is set.
 */
public class Alo7RecyclerView extends RecyclerView {
    // If true, the next updateEmptyAndErrorViews() call changes nothing and resets this flag to false.
    private boolean skipNextUpdate = false;

    // loadingEndView was added or not
    private boolean loadingEndAdded = false;

    // The view will displayed when the content is empty
    private View emptyView;

    // The view will displayed when an error occurs when obtaining data
    private View errorView;

    // This view is added at the end of the list by showLoadingEnd()
    private View loadingEndView;
    private ItemContextInfo contextMenuInfo;
    private HeaderFooterAdapter outerAdapter;

    public Alo7RecyclerView(Context context) {
        super(context);
    }

    public Alo7RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Alo7RecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void showLoadingEnd() {
        // Does nothing without a loading end view or when it is already added, so repeated calls
        // add it only once.
        if (loadingEndView == null || loadingEndAdded) {
            return;
        }
        // Inserts at index getFooterCount(), i.e. after all current footers.
        addViewAt(getFooterCount(), loadingEndView);
        loadingEndAdded = true;
    }

    public void hideLoadingEnd() {
        if (loadingEndView == null) {
            return;
        }
        // The footer may have been removed elsewhere, so it is looked up before removal; the flag
        // is cleared either way.
        if (loadingEndAdded && getFooterIndex(loadingEndView) != -1) {
            removeFooterView(loadingEndView);
        }
        loadingEndAdded = false;
    }

    public void addViewAt(int index, View view) {
        if (outerAdapter == null) {
            throw new IllegalStateException("Adapter is null!");
        }
        outerAdapter.addFooter(index, view);
    }

    public void replaceView(View oldView, View newView) {
        if (outerAdapter == null) {
            throw new IllegalStateException("Adapter is null!");
        }
        outerAdapter.replaceHeader(oldView, newView);
    }

    /**
     * Shows the empty view or the error view as a header while the wrapped adapter has no items,
     * and removes both of them otherwise.
     */
    public void updateEmptyAndErrorViews(boolean showEmptyView) {
        // A pending skip consumes exactly one call, whatever showEmptyView and the item count are.
        if (skipNextUpdate) {
            skipNextUpdate = false;
        } else {
            // Counts only the wrapped adapter's items, so headers and footers never make the list
            // count as non-empty.
            if (getWrappedAdapter().getItemCount() == 0) {
                if (showEmptyView) {
                    //如果显示EmptyView，删除ErrorView
                    if (errorView != null && getHeaderIndex(errorView) != -1) {
                        removeHeaderView(errorView);
                    }
                    if (emptyView != null && getHeaderIndex(emptyView) == -1) {
                        addHeaderView(emptyView);
                    }
                } else {
                    //如果显示ErrorView，删除EmptyView
                    if (emptyView != null && getHeaderIndex(emptyView) != -1) {
                        removeHeaderView(emptyView);
                    }
                    if (errorView != null && getHeaderIndex(errorView) == -1) {
                        addHeaderView(errorView);
                    }
                }
            } else {
                //内容有数据，ErrorView和EmptyView都删除
                if (emptyView != null && getHeaderIndex(emptyView) != -1) {
                    removeHeaderView(emptyView);
                }
                if (errorView != null && getHeaderIndex(errorView) != -1) {
                    removeHeaderView(errorView);
                }
            }
        }

    }

    /**
     * Use {@link #getOuterAdapter()} or {@link #getWrappedAdapter()}
     *
     * @return outerAdapter.
     */
    @Override
    public RecyclerView.Adapter getAdapter() {
        // Returns the wrapping adapter, not the one passed to setAdapter(); positions here include
        // headers and footers.
        return outerAdapter;
    }

    @Override
    protected ContextMenu.ContextMenuInfo getContextMenuInfo() {
        return contextMenuInfo;
    }

    public View getEmptyView() {
        return emptyView;
    }

    public View getErrorView() {
        return errorView;
    }

    public int getFooterCount() {
        if (outerAdapter == null) {
            throw new IllegalStateException("Adapter is null!");
        }
        return outerAdapter.getFooterCount();
    }

    public int getHeaderCount() {
        if (outerAdapter == null) {
            throw new IllegalStateException("Adapter is null!");
        }
        return outerAdapter.getHeaderCount();
    }

    public View getLoadingEndView() {
        return loadingEndView;
    }

    public HeaderFooterAdapter getOuterAdapter() {
        return outerAdapter;
    }

    /**
     * Returns the Adapter wrapped by the outer HeaderFooterAdapter, use {@link #getOuterAdapter()} to get the outer one.
     *
     * @return Wrapped Adapter
     */
    public RecyclerView.Adapter getWrappedAdapter() {
        // Throws NullPointerException, not IllegalStateException, when no adapter has been set.
        return outerAdapter.getWrappedAdapter();
    }

    /**
     * Appends the specified view to the header list of the RecyclerView.
     */
    public void addHeaderView(View v) {
        if (outerAdapter == null) {
            throw new IllegalStateException("Adapter is null!");
        }
        // While the empty or error view is a header, a new header goes in at getHeaderCount().
        if (getHeaderIndex(emptyView) != -1 || getHeaderIndex(errorView) != -1) {
            int index = getHeaderCount();
            outerAdapter.addHeader(index, v);
        } else {
            outerAdapter.addHeader(v);
        }
    }

    /**
     * Appends the specified view to the footer list of the RecyclerView.
     */
    public void addFooterView(View v) {
        if (outerAdapter == null) {
            throw new IllegalStateException("Adapter is null!");
        }
        outerAdapter.addFooter(v);
    }

    /**
     * Removes a previously-added header view.
     */
    public void removeHeaderView(View v) {
        if (outerAdapter == null) {
            throw new IllegalStateException("Adapter is null!");
        }
        outerAdapter.removeHeader(v);
    }

    /**
     * Removes a previously-added footer view.
     */
    public void removeFooterView(View v) {
        if (outerAdapter == null) {
            throw new IllegalStateException("Adapter is null!");
        }
        outerAdapter.removeFooter(v);
    }

    /**
     * Returns the index of the view in the header
     */
    public int getHeaderIndex(View v) {
        if (outerAdapter == null) {
            throw new IllegalStateException("Adapter is null!");
        }
        return outerAdapter.getHeaderPosition(v);
    }

    /**
     * Returns the index of the view in the footer
     */
    public int getFooterIndex(View v) {
        if (outerAdapter == null) {
            throw new IllegalStateException("Adapter is null!");
        }
        return outerAdapter.getFooterPosition(v);
    }

    /**
     * A plain RecyclerView.Adapter is wrapped to a HeaderFooterAdapter. If an outer adapter already exists,
     * the given adapter replaces it through swapAdapter().
     */
    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        if (adapter instanceof HeaderFooterAdapter) {
            if (outerAdapter != null) {
                outerAdapter = (HeaderFooterAdapter) adapter;
                swapAdapter(outerAdapter, true);
            } else {
                outerAdapter = (HeaderFooterAdapter) adapter;
            }
        } else { // wrap to HeaderFooterAdapter
            if (outerAdapter != null) {
                outerAdapter = new HeaderFooterAdapter(adapter);
                swapAdapter(outerAdapter, true);
            } else {
                outerAdapter = new HeaderFooterAdapter(adapter);
            }
        }

        super.setAdapter(outerAdapter);
    }

    /**
     * Set an empty view. EmptyView will be added to this Recycler as a header.
     *
     * @param layoutResID the layout resource ID of EmptyView.
     */
    public void setEmptyView(int layoutResID) {
        setEmptyView(LayoutInflater.from(getContext()).inflate(layoutResID, this, false));
    }

    /**
     * Set an empty view. EmptyView will be added to this Recycler as a header.
     *
     * @param emptyView EmptyView.
     */
    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
    }

    /**
     * Set an error view. ErrorView will be added to this Recycler as a header.
     *
     * @param layoutResId the layout resource ID of ErrorView.
     */
    public void setErrorView(int layoutResId) {
        setErrorView(LayoutInflater.from(getContext()).inflate(layoutResId, this, false));
    }

    /**
     * Set an error view. ErrorView will be added to this Recycler as a header.
     *
     * @param errorView ErrorView.
     */
    public void setErrorView(View errorView) {
        // Null removes the current error view from the headers and forgets it.
        if (errorView == null) {
            if (this.errorView != null) {
                removeHeaderView(this.errorView);
                this.errorView = null;
            }
        } else {
            // A non-null view replaces the old one in place only if the old one is shown;
            // otherwise it is stored for the next update.
            if (outerAdapter != null && getHeaderIndex(this.errorView) != -1) {
                replaceView(this.errorView, errorView);
            }
            this.errorView = errorView;
        }
    }

    @Override
    public void setLayoutManager(RecyclerView.LayoutManager layout) {
        super.setLayoutManager(layout);
    }

    /**
     * Set a loading end view. This View will be added to the end of this Recycler when loading end.
     */
    public void setLoadingEndView(int layoutResID) {
        setLoadingEndView(LayoutInflater.from(getContext()).inflate(layoutResID, this, false));
    }

    /**
     * Set a loading end view. This View will be added to the end of this Recycler when loading end.
     */
    public void setLoadingEndView(View view) {
        this.loadingEndView = view;
    }

    @Override
    public boolean showContextMenuForChild(View originalView) {
        if (originalView.getLayoutParams() instanceof RecyclerView.LayoutParams) {
            // Header rows give a negative position and show no menu.
            int position = getChildAdapterPosition(originalView) - getHeaderCount();
            if (position < 0) {
                return false;
            }
            // The id is read from the wrapped adapter, with a position that already excludes
            // headers.
            final long itemId = getWrappedAdapter().getItemId(position);
            contextMenuInfo = new ItemContextInfo(position, itemId);
        } else {
            // walk up to the item view that carries RecyclerView.LayoutParams
            View itemView = null;
            try {
                // The cast is guarded because a parent need not be a View; on failure the walk
                // keeps the last value.
                itemView = (View) originalView.getParent();
            } catch (Exception e) {
                e.printStackTrace();
            }
            while (itemView != null) {
                if (itemView.getLayoutParams() instanceof RecyclerView.LayoutParams) {
                    break;
                }
                try {
                    itemView = (View) itemView.getParent();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // No ancestor with RecyclerView.LayoutParams means the view is not inside an item, so
            // no menu is shown.
            if (itemView == null) {
                return false;
            }
            int position = getChildAdapterPosition(itemView) - getHeaderCount();
            if (position < 0) {
                return false;
            }
            final long itemId = getWrappedAdapter().getItemId(position);
            contextMenuInfo = new ItemContextInfo(position, itemId);
        }
        // contextMenuInfo is set before this call so getContextMenuInfo() returns it for the menu
        // being built.
        return super.showContextMenuForChild(originalView);
    }

    /**
     * A ContextMenuInfo for RecyclerView.
     */
    public static class ItemContextInfo implements ContextMenu.ContextMenuInfo {

        public final int position;
        public final long itemId;

        public ItemContextInfo(int position, long itemId) {
            this.position = position;
            this.itemId = itemId;
        }
    }
}
