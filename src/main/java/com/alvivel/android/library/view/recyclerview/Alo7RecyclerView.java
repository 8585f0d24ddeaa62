/*
 * Wraps any adapter in a HeaderFooterAdapter and routes header, footer and status-view changes
 * through it. Empty and error views are placed as headers, chosen by the wrapped adapter's item
 * count whenever updateEmptyState runs. A loading-end view is a footer whose presence is tracked
 * by a flag. Context menus map a touched child back to a wrapped-adapter position by subtracting
 * the header count. The header and footer methods throw IllegalStateException until setAdapter has
 * run.
 */
package com.alvivel.android.library.view.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

public class Alo7RecyclerView extends RecyclerView {

  /**
   * This is the adapter actually given to RecyclerView and returned by getAdapter, so its
   * positions include header and footer rows.
   */
  private HeaderFooterAdapter outerAdapter;

  private View errorView;
  private View emptyView;
  private View loadingEndView;
  /**
   * One-shot flag: while set, the next updateEmptyState call clears it and changes nothing.
   */
  private boolean skipNextUpdate = false; // 是否需要 update empty state
  /**
   * Records whether showLoadingEndView inserted the footer, so repeated show calls add it only
   * once.
   */
  private boolean loadingEndAdded = false;
  private ItemContextMenuInfo contextMenuInfo;

  /**
   * A non-empty list removes both status views. An empty list shows exactly one as a header,
   * emptyView when the flag is true and errorView otherwise, and removes the other. Each add or
   * remove is guarded by an index check so a view is never added twice.
   */
  private void updateEmptyStateIfNeed(boolean useLoadingEndSlot) {
    if (skipNextUpdate) {
      skipNextUpdate = false;
      return;
    }
    // Counts the wrapped adapter, so header and footer rows never count as items.
    int count = getWrappedAdapter().getItemCount();
    if (count != 0) {
      if (emptyView != null && indexOfExtraView(emptyView) != -1) {
        removeExtraView(emptyView);
      }
      if (errorView != null && indexOfExtraView(errorView) != -1) {
        removeExtraView(errorView);
      }
    } else {
      if (useLoadingEndSlot) {
        if (errorView != null && indexOfExtraView(errorView) != -1) {
          removeExtraView(errorView);
        }
        if (emptyView != null && indexOfExtraView(emptyView) == -1) {
          addHeaderView(emptyView);
        }
      } else {
        if (emptyView != null && indexOfExtraView(emptyView) != -1) {
          removeExtraView(emptyView);
        }
        if (errorView != null && indexOfExtraView(errorView) == -1) {
          addHeaderView(errorView);
        }
      }
    }
  }

  @Override
  public void setAdapter(Adapter adapter) {
    // A HeaderFooterAdapter is used as given, and any other adapter is wrapped in a new one. When
    // an outer adapter already existed, the new one is first passed to swapAdapter with existing
    // views recycled, then also to super.setAdapter.
    if (adapter instanceof HeaderFooterAdapter) {
      if (outerAdapter != null) {
        outerAdapter = (HeaderFooterAdapter) adapter;
        swapAdapter(outerAdapter, true);
      } else {
        outerAdapter = (HeaderFooterAdapter) adapter;
      }
    } else {
      if (outerAdapter != null) {
        outerAdapter = new HeaderFooterAdapter(adapter);
        swapAdapter(outerAdapter, true);
      } else {
        outerAdapter = new HeaderFooterAdapter(adapter);
      }
    }

    super.setAdapter(outerAdapter);
  }

  public void setEmptyView(@LayoutRes int emptyViewId) {
    setEmptyView(LayoutInflater.from(getContext()).inflate(emptyViewId, this, false));
  }

  public void setErrorView(@LayoutRes int errorViewId) {
    setErrorView(LayoutInflater.from(getContext()).inflate(errorViewId, this, false));
  }

  public void setLoadingEndView(@LayoutRes int loadingEndViewId) {
    setLoadingEndView(LayoutInflater.from(getContext()).inflate(loadingEndViewId, this, false));
  }

  @Override
  public void setLayoutManager(final LayoutManager layout) {
    super.setLayoutManager(layout);
  }

  public Alo7RecyclerView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void addHeaderView(View view) {
    if (outerAdapter == null) {
      throw new IllegalStateException("Adapter is null!");
    }

    // While an empty or error view is showing, the current header count is passed as the insert
    // index for the new header.
    if (indexOfExtraView(emptyView) != -1 || indexOfExtraView(errorView) != -1) {
      outerAdapter.addHeader(getHeaderCount(), view);
    } else {
      outerAdapter.addHeader(view);
    }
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

  public HeaderFooterAdapter getOuterAdapter() {
    return outerAdapter;
  }

  /**
   * No null check here, so calling this before setAdapter throws NullPointerException.
   */
  public Adapter getWrappedAdapter() {
    return outerAdapter.getWrappedAdapter();
  }

  public void insertFooterView(int index, View view) {
    if (outerAdapter == null) {
      throw new IllegalStateException("Adapter is null!");
    }
    outerAdapter.addFooter(index, view);
  }

  public void addFooterView(View view) {
    if (outerAdapter == null) {
      throw new IllegalStateException("Adapter is null!");
    }
    outerAdapter.addFooter(view);
  }

  /**
   * Looks the view up among headers only; callers treat -1 as absent.
   */
  public int indexOfExtraView(View view) {
    if (outerAdapter == null) {
      throw new IllegalStateException("Adapter is null!");
    }
    return outerAdapter.getHeaderPosition(view);
  }

  public int indexOfFooterView(View view) {
    if (outerAdapter == null) {
      throw new IllegalStateException("Adapter is null!");
    }
    return outerAdapter.getFooterPosition(view);
  }

  public void removeLoadingEndView() {
    if (loadingEndView == null) {
      return;
    }
    // The footer is removed only if it was added and is still present, but the flag is cleared
    // either way so the next show inserts it again.
    if (loadingEndAdded && indexOfFooterView(loadingEndView) != -1) {
      removeFooterView(loadingEndView);
    }
    loadingEndAdded = false;
  }

  @Override
  protected ContextMenu.ContextMenuInfo getContextMenuInfo() {
    // Holds the info from the latest showContextMenuForChild that found an item row; it is null
    // before any.
    return contextMenuInfo;
  }

  public View getEmptyView() {
    return emptyView;
  }

  public View getErrorView() {
    return errorView;
  }

  public View getLoadingEndView() {
    return loadingEndView;
  }

  @Override
  public Adapter getAdapter() {
    return outerAdapter;
  }

  /**
   * 刷新empty状态
   *
   * @param useLoadingEndSlot 列表为空时，true 显示 emptyView，false 显示 errorView
   */
  public void updateEmptyState(boolean useLoadingEndSlot) {
    // Only forwards, so a pending skip flag can swallow this call.
    updateEmptyStateIfNeed(useLoadingEndSlot);
  }

  public void removeFooterView(View view) {
    if (outerAdapter == null) {
      throw new IllegalStateException("Adapter is null!");
    }
    outerAdapter.removeFooter(view);
  }

  public void removeExtraView(View view) {
    if (outerAdapter == null) {
      throw new IllegalStateException("Adapter is null!");
    }
    outerAdapter.removeHeader(view);
  }

  public void showLoadingEndView() {
    if (loadingEndView == null) {
      return;
    }
    if (!loadingEndAdded) {
      // Uses the footer count at this moment as the index, placing the view after the current
      // footers.
      insertFooterView(getFooterCount(), loadingEndView);
      loadingEndAdded = true;
    }
  }

  /** Shows the end-of-list footer: no more pages. */
  public void showLoadingEnd() {
    showLoadingEndView();
  }

  public void hideLoadingEnd() {
    // Same effect as hideLoadingEndView, showLoadingMore and finishLoadMore: all of them just
    // remove the footer.
    removeLoadingEndView();
  }

  public void hideLoadingEndView() {
    removeLoadingEndView();
  }

  /** More pages may follow, so the end-of-list footer goes. */
  public void showLoadingMore() {
    removeLoadingEndView();
  }

  /** A page arrived and more may follow, so the end-of-list footer goes. */
  public void finishLoadMore() {
    removeLoadingEndView();
  }

  public void replaceExtraView(View oldHeaderView, View newHeaderView) {
    if (outerAdapter == null) {
      throw new IllegalStateException("Adapter is null!");
    }
    outerAdapter.replaceHeader(oldHeaderView, newHeaderView);
  }

  public void setEmptyView(View emptyView) {
    // Only stores the reference; an old empty view already shown as a header is not removed here.
    this.emptyView = emptyView;
  }

  public void setErrorView(View errorView) {
    // Null removes the current error header. A new view replaces the old one in place only when
    // the old one is currently a header; otherwise it is just stored and appears at the next
    // updateEmptyState(false) on an empty list.
    if (errorView == null) {
      if (this.errorView != null) {
        removeExtraView(this.errorView);
      }
    } else if (outerAdapter != null && indexOfExtraView(this.errorView) != -1) {
      replaceExtraView(this.errorView, errorView);
    }
    this.errorView = errorView;
  }

  public void setLoadingEndView(View loadingEndView) {
    this.loadingEndView = loadingEndView;
  }

  /**
   * 为{@link Alo7RecyclerView#setOnCreateContextMenuListener(OnCreateContextMenuListener)
   * setOnCreateContextMenuListener}封装右键菜单的信息
   *
   * @param child a direct child of this RecyclerView
   * @see Alo7RecyclerView#getChildAdapterPosition(View)
   */
  @Override
  public boolean showContextMenuForChild(View child) {
    // 本身就是ViewHolder
    if (child.getLayoutParams() instanceof LayoutParams) {
      // Subtracting headers gives the wrapped-adapter index, e.g. with 2 headers, adapter position
      // 5 becomes 3; header rows go negative and get no menu.
      final int position = getChildAdapterPosition(child) - getHeaderCount();
      if (position >= 0) {
        // The id is read from the wrapped adapter with the shifted position.
        final long id = getWrappedAdapter().getItemId(position);
        contextMenuInfo = new ItemContextMenuInfo(position, id);
        return super.showContextMenuForChild(child);
      }
      return false;
    }

    // For a nested view, this walks up the parents until one has RecyclerView LayoutParams,
    // meaning a direct item child, and uses that item's position; the menu is still requested for
    // the original child.
    View parent = null;
    try {
      parent = (View) child.getParent();
    } catch (Exception e) {
      e.printStackTrace();
    }
    while (parent != null) {
      if (parent.getLayoutParams() instanceof LayoutParams) {
        final int position = getChildAdapterPosition(parent) - getHeaderCount();
        if (position >= 0) {
          final long id = getWrappedAdapter().getItemId(position);
          contextMenuInfo = new ItemContextMenuInfo(position, id);
          return super.showContextMenuForChild(child);
        }
        return false;
      }
      try {
        parent = (View) parent.getParent();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    return false;
  }

  /** 类似{@link android.widget.AdapterView.AdapterContextMenuInfo} */
  public static class ItemContextMenuInfo implements ContextMenu.ContextMenuInfo {

    /**
     * The position given here has already had the header count subtracted, so it indexes the
     * wrapped adapter.
     */
    public ItemContextMenuInfo(int position, long id) {
      this.position = position;
      this.id = id;
    }

    /** The position in the adapter for which the context menu is being displayed. */
    final public int position;

    /** The row id of the item for which the context menu is being displayed. */
    final public long id;
  }
}
