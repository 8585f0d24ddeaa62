/*
 * Routes RecyclerView view-holder lifecycle events to an adapter. When the adapter implements
 * LifecycleAware or RecycleAware, it calls their callbacks, which take a position. Otherwise it
 * falls back to the standard RecyclerView.Adapter callbacks, which take no position. Recycling
 * checks RecycleAware while the other three events check LifecycleAware, so an adapter can take up
 * one interface without the other. The plain fallbacks drop the position the caller passed.
 */
package app.adapter2;

import app.recycler.LifecycleAware;
import app.recycler.RecycleAware;

import androidx.recyclerview.widget.RecyclerView;

public abstract class AdapterDispatch {

    public static boolean dispatchFailedToRecycle(RecyclerView.Adapter adapter, RecyclerView.ViewHolder holder, int position) {
        // The boolean from either branch goes back to RecyclerView unchanged. There, true lets a
        // view whose transient state blocked recycling be recycled anyway.
        if (adapter instanceof LifecycleAware) {
            return ((LifecycleAware) adapter).onFailedToRecycle(holder, position);
        } else {
            return adapter.onFailedToRecycleView(holder);
        }
    }

    public static void dispatchViewAttached(RecyclerView.Adapter adapter, RecyclerView.ViewHolder holder, int position) {
        if (adapter instanceof LifecycleAware) {
            ((LifecycleAware) adapter).onViewAttached(holder, position);
        } else {
            adapter.onViewAttachedToWindow(holder);
        }
    }

    public static void dispatchViewDetached(RecyclerView.Adapter adapter, RecyclerView.ViewHolder holder, int position) {
        if (adapter instanceof LifecycleAware) {
            ((LifecycleAware) adapter).onViewDetached(holder, position);
        } else {
            adapter.onViewDetachedFromWindow(holder);
        }
    }

    public static void dispatchViewRecycled(RecyclerView.Adapter adapter, RecyclerView.ViewHolder holder, int position) {
        if (adapter instanceof RecycleAware) {
            ((RecycleAware) adapter).onViewRecycled(holder, position);
        } else {
            adapter.onViewRecycled(holder);
        }
    }

}
