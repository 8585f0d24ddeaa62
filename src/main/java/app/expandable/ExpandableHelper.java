/*
 * The helper's state is the source adapter (item), the flat-list adapter built on it (wrapper) and
 * the map of expanded states. Both of the first two are set by wrapAdapter, which must run before
 * the list is shown or tapped, since handleTap returns early while item is null. Flat positions
 * are never stored. They are recomputed by walking the groups on each lookup, using the expansion
 * states. A tap goes through attachTo's touch listener to handleTap, which changes the state and
 * then tells the wrapper exactly which rows appeared or vanished.
 */
package app.expandable;

import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shows an ExpandableItem adapter (groups with children) as one flat RecyclerView list: a group
 * row is followed by its child rows while the group is expanded. A tap on a group row expands or
 * collapses it and tells the group click listener. Expansion is kept by group id, so it survives
 * reloads that keep the ids. A packed position holds the group index in the high 32 bits and the
 * child index (-1 for the group row itself) in the low 32 bits.
 */
public class ExpandableHelper {

    /**
     * Called after the list has been updated; isExpanding is the new state, and handleTap always
     * passes a null payload.
     */
    public interface OnGroupClickListener {
        void onGroupClick(int groupPosition, boolean isExpanding, Object payload);
    }

    /**
     * Equals pack(-1, -1): the high half is all ones and the low half 0xffffffff, so it reads back
     * as group -1 and child -1.
     */
    public static final long NO_PACKED_POSITION = -1L;
    /**
     * Bit 30 marks group rows. A child type with this bit set would be created as a group row by
     * onCreateViewHolder.
     */
    private static final int GROUP_VIEW_TYPE_FLAG = 1 << 30;

    /**
     * Keyed by group id rather than index; a group with no entry takes defaultExpanded.
     */
    private final Map<Long, Boolean> expandedStates = new HashMap<>();
    private boolean defaultExpanded = true;
    private OnGroupClickListener onGroupClickListener;
    private ExpandableItem item;
    private WrapperAdapter wrapper;

    /** savedState is accepted for callers that restore state; expansion starts from defaults. */
    public ExpandableHelper(Bundle savedState) {
    }

    /** Whether groups without a state of their own start expanded. */
    public void setExpandable(boolean defaultExpanded) {
        // Nothing is notified here, so the list shows the new default only when it is next
        // rebuilt.
        this.defaultExpanded = defaultExpanded;
    }

    public void setOnGroupClickListener(OnGroupClickListener listener) {
        this.onGroupClickListener = listener;
    }

    /**
     * The arithmetic shift keeps the sign, so NO_PACKED_POSITION yields group -1.
     */
    public static int getGroupPosition(long packedPosition) {
        return (int) (packedPosition >> 32);
    }

    public static int getChildPosition(long packedPosition) {
        // The low 32 bits cast to int, so 0xffffffff becomes -1, the marker of a group row.
        return (int) (packedPosition & 0xffffffffL);
    }

    private static long pack(int groupPosition, int childPosition) {
        // The mask stops a negative child index from sign-extending over the group bits. For
        // example, pack(2, -1) is 0x00000002ffffffff and pack(2, 3) is 0x0000000200000003.
        return ((long) groupPosition << 32) | (childPosition & 0xffffffffL);
    }

    public boolean isGroupExpanded(int groupPosition) {
        // With no adapter, or an index out of range, the group counts as collapsed.
        if (item == null || groupPosition < 0 || groupPosition >= item.getGroupCount()) {
            return false;
        }
        Boolean state = expandedStates.get(item.getGroupId(groupPosition));
        return state == null ? defaultExpanded : state;
    }

    /** Forgets every group's expansion, so all groups go back to the default state. */
    public void reset() {
        expandedStates.clear();
        if (wrapper != null) {
            wrapper.notifyDataSetChanged();
        }
    }

    /** The packed group/child position of a flat list position, or NO_PACKED_POSITION. */
    public long getPackedPosition(int flatPosition) {
        if (item == null || flatPosition < 0) {
            return NO_PACKED_POSITION;
        }
        // For example, take group 0 expanded with 2 children, group 1 collapsed and group 2
        // expanded with 1 child, and look up flat position 2. Position 0 is not 2, so position
        // becomes 1. Since 2 < 1 + 2, the result is pack(0, 1). In this list, flat 3 is group 1,
        // flat 4 is group 2 and flat 5 is its child.
        int position = 0;
        int groupCount = item.getGroupCount();
        for (int group = 0; group < groupCount; group++) {
            if (position == flatPosition) {
                return pack(group, -1);
            }
            position++;
            if (isGroupExpanded(group)) {
                int childCount = item.getChildCount(group);
                if (flatPosition < position + childCount) {
                    return pack(group, flatPosition - position);
                }
                position += childCount;
            }
        }
        // The position lies past the last row.
        return NO_PACKED_POSITION;
    }

    private int getFlatGroupPosition(int groupPosition) {
        int position = 0;
        for (int group = 0; group < groupPosition; group++) {
            position += 1 + (isGroupExpanded(group) ? item.getChildCount(group) : 0);
        }
        return position;
    }

    /** The adapter to set on the RecyclerView; adapter must implement ExpandableItem. */
    public RecyclerView.Adapter wrapAdapter(RecyclerView.Adapter adapter) {
        // Throws ClassCastException when the adapter does not implement ExpandableItem.
        item = (ExpandableItem) adapter;
        wrapper = new WrapperAdapter(adapter);
        return wrapper;
    }

    /** Lets taps on group rows of the list expand and collapse them. */
    public void attachTo(final RecyclerView recyclerView) {
        final GestureDetector detector = new GestureDetector(recyclerView.getContext(),
                new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onSingleTapUp(MotionEvent e) {
                        handleTap(recyclerView, e);
                        // Returning false leaves the tap to the row's own click handling.
                        return false;
                    }
                });
        recyclerView.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                detector.onTouchEvent(e);
                // The listener never intercepts; the detector only watches the events, so row
                // touches and scrolling keep working.
                return false;
            }
        });
    }

    private void handleTap(RecyclerView recyclerView, MotionEvent e) {
        if (item == null) {
            return;
        }
        View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
        if (child == null) {
            return;
        }
        RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(child);
        // This can be -1 while the layout is changing; getPackedPosition then returns
        // NO_PACKED_POSITION and the tap is ignored.
        int flatPosition = holder.getAdapterPosition();
        long packed = getPackedPosition(flatPosition);
        // Only group rows toggle; taps on child rows are left alone.
        if (packed == NO_PACKED_POSITION || getChildPosition(packed) != -1) {
            return;
        }
        int group = getGroupPosition(packed);
        boolean expand = !isGroupExpanded(group);
        // Converts the tap to coordinates relative to the row, so the adapter can decide from
        // where the row was hit.
        int x = (int) (e.getX() - child.getLeft());
        int y = (int) (e.getY() - child.getTop());
        if (!item.onCheckCanExpandGroup(holder, group, x, y, expand)) {
            return;
        }
        // Asks for a second consent with fixed flags and a null payload; a refusal leaves the
        // state unchanged.
        boolean allowed = expand ? item.canExpandPayload(group, false, null)
                : item.canCollapsePayload(group, true, null);
        if (!allowed) {
            return;
        }
        // The new state is stored before notifying, so the wrapper's counts and positions already
        // include the change when the list asks for them.
        expandedStates.put(item.getGroupId(group), expand);
        int childCount = item.getChildCount(group);
        // Rebinds the group row itself so it can show its new state.
        wrapper.notifyItemChanged(flatPosition);
        if (childCount > 0) {
            if (expand) {
                // The children sit right after the group row. For example, a group at flat 3 with
                // 2 children inserts or removes flat 4 and 5.
                wrapper.notifyItemRangeInserted(flatPosition + 1, childCount);
            } else {
                wrapper.notifyItemRangeRemoved(flatPosition + 1, childCount);
            }
        }
        // The listener is told last, after the list already matches the new state.
        if (onGroupClickListener != null) {
            onGroupClickListener.onGroupClick(group, expand, null);
        }
    }

    private class WrapperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final RecyclerView.Adapter source;

        WrapperAdapter(RecyclerView.Adapter source) {
            this.source = source;
            // RecyclerView throws if stable ids change while observers are registered; none exist
            // yet in the constructor.
            setHasStableIds(source.hasStableIds());
            // Any change of the groups or children rebuilds the flat list.
            source.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    // The source reports positions in its own numbering, not flat rows, so a range
                    // event cannot be passed on as a range.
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

        @Override
        public int getItemCount() {
            // Walks every group on each call, so the cost grows with the group count.
            int count = 0;
            int groupCount = item.getGroupCount();
            for (int group = 0; group < groupCount; group++) {
                count += 1 + (isGroupExpanded(group) ? item.getChildCount(group) : 0);
            }
            return count;
        }

        @Override
        public int getItemViewType(int position) {
            long packed = getPackedPosition(position);
            int child = getChildPosition(packed);
            // Group rows report only the flag, so onCreateGroupViewHolder always receives type 0
            // after the flag is stripped.
            return child == -1 ? GROUP_VIEW_TYPE_FLAG
                    : item.getChildType(getGroupPosition(packed), child);
        }

        @Override
        public long getItemId(int position) {
            long packed = getPackedPosition(position);
            int group = getGroupPosition(packed);
            int child = getChildPosition(packed);
            // For example, group id 5 gives row id 10, and child id 2 under it gives
            // ((5*31+2)<<1)|1 = 315.
            long groupId = item.getGroupId(group);
            // Group rows and child rows get ids from separate halves of the id space.
            return child == -1 ? (groupId << 1)
                    : ((groupId * 31 + item.getChildId(group, child)) << 1) | 1L;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if ((viewType & GROUP_VIEW_TYPE_FLAG) != 0) {
                return item.onCreateGroupViewHolder(parent, viewType & ~GROUP_VIEW_TYPE_FLAG);
            }
            return item.onCreateChildViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // An empty payload list asks for a full bind.
            onBindViewHolder(holder, position, java.util.Collections.emptyList());
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position,
                @NonNull List<Object> payloads) {
            long packed = getPackedPosition(position);
            int group = getGroupPosition(packed);
            int child = getChildPosition(packed);
            if (child == -1) {
                // Passes type 0, matching the type the group holder was created with.
                item.onBindGroupViewHolder(holder, group, 0, payloads);
            } else {
                // Recomputes the child type, so the bind sees the same type that getItemViewType
                // reported.
                item.onBindChildViewHolder(holder, group, child, item.getChildType(group, child), payloads);
            }
        }
    }
}
