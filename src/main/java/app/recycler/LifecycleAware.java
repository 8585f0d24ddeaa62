package app.recycler;

import androidx.recyclerview.widget.RecyclerView;

/**
 * An adapter told of its holders' attach, detach and failed recycling with their positions
 * (written from AdapterDispatch's calls).
 */
public interface LifecycleAware {

    boolean onFailedToRecycle(RecyclerView.ViewHolder holder, int position);

    void onViewAttached(RecyclerView.ViewHolder holder, int position);

    void onViewDetached(RecyclerView.ViewHolder holder, int position);
}
