package app.recycler;

import androidx.recyclerview.widget.RecyclerView;

/**
 * An adapter told of each recycled holder with its position (written from AdapterDispatch's call).
 */
public interface RecycleAware {

    void onViewRecycled(RecyclerView.ViewHolder holder, int position);
}
