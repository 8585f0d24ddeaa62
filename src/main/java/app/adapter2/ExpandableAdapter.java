/*
 * Abstract expandable-list adapter that makes RecyclerView.Adapter's own entry points final and
 * inert, so rows are created, counted and bound only through the ExpandableItem group and child
 * callbacks. The payload-aware expand and collapse checks funnel into canExpand and canCollapse.
 * Both allow everything unless a subclass overrides them. Group and child binding drop the payload
 * list and forward to bindGroupViewHolder and bindChildViewHolder.
 */
package app.adapter2;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.expandable.ExpandableItem;

public abstract class ExpandableAdapter extends RecyclerView.Adapter implements ExpandableItem {

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Fails at once because this class never creates holders itself, and being final no
        // subclass can change that.
        throw new IllegalStateException("This method should not be called");
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public final int getItemCount() {
        // Reporting zero items means that, used directly as a RecyclerView adapter, it shows
        // nothing.
        return 0;
    }

    @Override
    public int getChildCount(int groupPosition) {
        return 0;
    }

    @Override
    public int getChildType(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean isSticky(int groupPosition) {
        return false;
    }

    public boolean canExpand(int groupPosition, boolean isGroupExpanded) {
        return true;
    }

    public boolean canCollapse(int groupPosition, boolean isGroupExpanded) {
        return true;
    }

    @Override
    public boolean canExpandPayload(int groupPosition, boolean isGroupExpanded, Object payload) {
        // The payload is ignored, so a rule that depends on the payload needs this method
        // overridden.
        return canExpand(groupPosition, isGroupExpanded);
    }

    @Override
    public boolean canCollapsePayload(int groupPosition, boolean isGroupExpanded, Object payload) {
        return canCollapse(groupPosition, isGroupExpanded);
    }

    @Override
    public void onBindGroupViewHolder(final RecyclerView.ViewHolder holder, int flatPosition,
                                      int groupPosition, List payloads) {
        // Payloads are discarded, so every bind is a full bind even for a partial update.
        bindGroupViewHolder(holder, flatPosition, groupPosition);
    }

    @Override
    public void onBindChildViewHolder(final RecyclerView.ViewHolder holder, int flatPosition,
                                      int groupPosition, int childPosition, List payloads) {
        bindChildViewHolder(holder, flatPosition, groupPosition, childPosition);
    }

    @Override
    public final long getItemId(int position) {
        // NO_ID here and the single view type 0 below mean the adapter's own ids and types carry
        // no information, and final keeps subclasses from changing that.
        return RecyclerView.NO_ID;
    }

    @Override
    public final int getItemViewType(int position) {
        return 0;
    }
}
