package app.expandable;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * A two-level list (groups with children) that ExpandableHelper shows as one flat RecyclerView
 * list. Positions given here are group and child indexes, never flat list positions.
 */
public interface ExpandableItem {

    int getGroupCount();

    int getChildCount(int groupPosition);

    long getGroupId(int groupPosition);

    long getChildId(int groupPosition, int childPosition);

    int getChildType(int groupPosition, int childPosition);

    boolean isSticky(int groupPosition);

    /** Whether a tap at (x, y) inside the group row may expand (expand true) or collapse it. */
    boolean onCheckCanExpandGroup(RecyclerView.ViewHolder holder, int groupPosition, int x, int y, boolean expand);

    boolean canExpandPayload(int groupPosition, boolean isGroupExpanded, Object payload);

    boolean canCollapsePayload(int groupPosition, boolean isGroupExpanded, Object payload);

    RecyclerView.ViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType);

    RecyclerView.ViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType);

    void onBindGroupViewHolder(RecyclerView.ViewHolder holder, int groupPosition, int viewType, List payloads);

    void onBindChildViewHolder(RecyclerView.ViewHolder holder, int groupPosition, int childPosition, int viewType, List payloads);

    void bindGroupViewHolder(RecyclerView.ViewHolder holder, int groupPosition, int viewType);

    void bindChildViewHolder(RecyclerView.ViewHolder holder, int groupPosition, int childPosition, int viewType);
}
