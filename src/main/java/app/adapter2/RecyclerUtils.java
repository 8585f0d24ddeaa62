/*
 * Static helpers for asking a RecyclerView which view holder sits at a position or a point.
 */
package app.adapter2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerUtils {

    public static int getStableLayoutPosition(RecyclerView.ViewHolder holder) {
        int position = holder.getLayoutPosition();
        // The two positions differ while adapter changes are still waiting for layout. For
        // example, after an insert above, layout position 3 against adapter position 4 yields
        // NO_POSITION instead of a stale index.
        if (position == holder.getAdapterPosition()) {
            return position;
        } else {
            return RecyclerView.NO_POSITION;
        }
    }

    public static RecyclerView.ViewHolder findViewHolderAt(RecyclerView recyclerView, float x, float y) {
        // x and y are in the RecyclerView's own coordinates, and with no child under that point
        // the result is null.
        View child = recyclerView.findChildViewUnder(x, y);
        return child != null ? recyclerView.getChildViewHolder(child) : null;
    }

}
