/*
 * Wraps another adapter and shows fixed header views before its rows and fixed footer views after
 * them. Adapter positions split into headers [0, H), wrapped rows [H, H+N), which are passed on as
 * position - H, and then footers. Each header or footer is stored with a generated negative view
 * type; getItemViewType returns it, and onCreateViewHolder looks it up among headers, then
 * footers, and otherwise asks the wrapped adapter. Every change the wrapped adapter reports
 * becomes a full refresh of this adapter.
 */
package com.alvivel.android.library.view.recyclerview;

import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class HeaderFooterAdapter extends RecyclerView.Adapter {

    /**
     * Each pair is a generated view type and the view shown for it, kept in display order.
     */
    private final List<Pair<Integer, View>> headers = new ArrayList<Pair<Integer, View>>();

    private final List<Pair<Integer, View>> footers = new ArrayList<Pair<Integer, View>>();

    private final RecyclerView.Adapter wrappedAdapter;

    public HeaderFooterAdapter(RecyclerView.Adapter wrapped) {
        this.wrappedAdapter = wrapped;
        // The list observes this adapter, not the wrapped one: a change told to the wrapped adapter is passed on, or
        // its rows would show only after some other layout
        wrapped.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Returns the first footer whose type matches, or null so that onCreateViewHolder can try the
     * wrapped adapter next.
     */
    private Pair<Integer, View> findFooterPair(int viewType) {
        for (Pair<Integer, View> p : footers) {
            if (p.first == viewType) {
                return p;
            }
        }
        return null;
    }

    private Pair<Integer, View> findHeaderPair(int viewType) {
        for (Pair<Integer, View> p : headers) {
            if (p.first == viewType) {
                return p;
            }
        }
        return null;
    }

    /**
     * position counts among footers only, from 0 to the footer count inclusive; the adapter
     * position is headers plus wrapped rows plus it, e.g. 2 headers, 5 rows and position 0 give 7.
     */
    public void addFooter(int position, View header) {
        if (header == null) {
            throw new IllegalArgumentException("You can't have a null header!");
        }
        if (position >= 0 && position <= footers.size()) {
            footers.add(position, Pair.create(newViewType(), header));
            notifyItemInserted(headers.size() + wrappedAdapter.getItemCount() + position);
        } else {
            throw new IllegalArgumentException("Invalid position!");
        }
    }

    public void addFooter(View header) {
        if (header == null) {
            throw new IllegalArgumentException("You can't have a null footer!");
        }
        footers.add(Pair.create(newViewType(), header));
        // Footer count minus one is the index of the footer just appended.
        notifyItemInserted(headers.size() + wrappedAdapter.getItemCount() + footers.size() - 1);
    }

    /**
     * Headers lead the list, so the header index is also the adapter position to notify.
     */
    public void addHeader(int position, View header) {
        if (header == null) {
            throw new IllegalArgumentException("You can't have a null header!");
        }
        if (position >= 0 && position <= headers.size()) {
            headers.add(position, Pair.create(newViewType(), header));
            notifyItemInserted(position);
        } else {
            throw new IllegalArgumentException("Invalid position!");
        }
    }

    public void addHeader(View header) {
        if (header == null) {
            throw new IllegalArgumentException("You can't have a null header!");
        }
        headers.add(Pair.create(newViewType(), header));
        notifyItemInserted(headers.size() - 1);
    }

    /**
     * nextInt(100000000) yields 0 to 99999999, so types fall in -200000000 to -100000001; each
     * call draws a new random one.
     */
    public int newViewType() {
        // Generate negative number to avoid conflict with the view types of the
        // wrapped adapter.
        return new Random().nextInt(Math.abs(100000000)) - 200000000;
    }

    /**
     * Returns null for an index at or past the footer count.
     */
    public View getFooterView(int index) {
        if (index < footers.size()) {
            return footers.get(index).second;
        }
        return null;
    }

    public int getFooterCount() {
        return footers.size();
    }

    /**
     * Compares by identity and returns the index among footers, not the adapter position, or -1 if
     * absent.
     */
    public int getFooterPosition(View footer) {
        if (getFooterCount() > 0) {
            for (int i = 0; i < getFooterCount(); i++) {
                final View headerView = getFooterView(i);
                if (footer == headerView) {
                    return i;
                }
            }
        }
        return -1;
    }

    public View getHeaderView(int index) {
        if (index < headers.size()) {
            return headers.get(index).second;
        }
        return null;
    }

    public int getHeaderCount() {
        return headers.size();
    }

    public int getHeaderPosition(View header) {
        if (getHeaderCount() > 0) {
            for (int i = 0; i < getHeaderCount(); i++) {
                final View headerView = getHeaderView(i);
                if (header == headerView) {
                    return i;
                }
            }
        }
        return -1;
    }

    public RecyclerView.Adapter getWrappedAdapter() {
        return wrappedAdapter;
    }

    /**
     * Example: 1 header, 4 rows and 2 footers give true for positions 5 and 6.
     */
    public boolean isFooterPosition(int position) {
        return headers.size() + wrappedAdapter.getItemCount() <= position && position < getItemCount();
    }

    public boolean isHeaderPosition(int position) {
        return 0 <= position && position < headers.size();
    }

    public final void refresh() {
        this.notifyDataSetChanged();
    }

    /**
     * Removes only the first footer that is the same instance; i is its former footer index, so
     * the removed adapter position is rows plus headers plus i. An unknown view does nothing.
     */
    public void removeFooter(View footer) {
        if (getFooterCount() > 0) {
            for (int i = 0; i < getFooterCount(); i++) {
                final View footerView = getFooterView(i);
                if (footer == footerView) {
                    footers.remove(i);
                    notifyItemRemoved(wrappedAdapter.getItemCount() + headers.size() + i);
                    return;
                }
            }
        }
    }

    /**
     * An index at or past the header count is ignored.
     */
    public void removeHeader(int index) {
        if (getHeaderCount() > index) {
            headers.remove(index);
            notifyItemRemoved(index);
        }
    }

    public void removeHeader(View header) {
        if (getHeaderCount() > 0) {
            for (int i = 0; i < getHeaderCount(); i++) {
                final View headerView = getHeaderView(i);
                if (header == headerView) {
                    headers.remove(i);
                    notifyItemRemoved(i);
                    return;
                }
            }
        }
    }


    /**
     * The new header takes the old one's index but gets a new view type, reported as a removal
     * then an insertion; a null newHeader throws after the old header is already gone.
     */
    public void replaceHeader(View oldHeader, View newHeader) {
        int position = getHeaderPosition(oldHeader);
        if (position < 0) {
            throw new IllegalArgumentException("Parameter oldHeader is not one of the headers!");
        }

        removeHeader(position);
        addHeader(position, newHeader);
    }

    @Override
    public int getItemCount() {
        return headers.size() + wrappedAdapter.getItemCount() + footers.size();
    }


    /**
     * Example with 2 headers and 3 rows: positions 0-1 give header types, 2-4 ask the wrapped
     * adapter for 0-2, and 5 onward index the footers.
     */
    @Override
    public int getItemViewType(final int position) {
        if (position < headers.size()) {
            return headers.get(position).first;
        }

        if (position < headers.size() + wrappedAdapter.getItemCount()) {
            return wrappedAdapter.getItemViewType(position - headers.size());
        }

        return footers.get(position - headers.size() - wrappedAdapter.getItemCount()).first;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        // The span lookup is installed only if a GridLayoutManager is already set when the adapter
        // attaches, and it replaces any lookup set before.
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(final int position) {
                    // Header and footer views must fill the whole row
                    boolean fill = isHeaderPosition(position) || isFooterPosition(position);
                    // Wrapped rows take one span each.
                    return fill ? gridLayoutManager.getSpanCount() : 1;
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Check if this is a view we are managing
        if (position < headers.size() || position >= headers.size() + wrappedAdapter.getItemCount()) {
            // Header and footer views are shown as given, so there is nothing to bind.
            return;
        }

        // This is not a view we are managing, pass it on to the wrapped adapter
        wrappedAdapter.onBindViewHolder(holder, position - headers.size());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        // Check if this view type is registered for a header
        final Pair<Integer, View> header = findHeaderPair(viewType);
        if (header != null) {
            // RecyclerView.ViewHolder is abstract, hence the empty subclass; each holder wraps the
            // same stored view instance.
            return new RecyclerView.ViewHolder(header.second) {
            };
        }

        // Check if this view type is registered for a footer
        final Pair<Integer, View> footer = findFooterPair(viewType);
        if (footer != null) {
            return new RecyclerView.ViewHolder(footer.second) {
            };
        }

        // This is not a view we are managing, pass it on to the wrapped adapter
        return wrappedAdapter.onCreateViewHolder(parent, viewType);
    }
}
