/*
 * Shows CustomItem entries in a RecyclerView, each row inflated from the
 * item_operation_detail_balance layout into a CustomItemViewHolder. onCreateViewHolder builds the
 * holder and attaches a row click listener. convert and bindItem pass each item to the holder's
 * bind. Clicks reach the inherited childClickListener along with the holder's current adapter
 * position.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.util.ViewUtil;
import app.viewholder.CustomItemViewHolder;

import com.alvivel.android.commonlib.operation.model.CustomItem;
import com.alvivel.android.library.view.recyclerview.DataAdapter;
import com.alvivel.android.student.R;

import java.util.List;

public class CustomItemAdapter extends DataAdapter<RecyclerView.ViewHolder, CustomItem> {

    public CustomItemAdapter(List data) {
        super(data);
    }

    @Override
    public void convert(RecyclerView.ViewHolder viewHolder, CustomItem data) {
        // Both casts rely on every holder coming from onCreateViewHolder below; a holder of any
        // other type would throw ClassCastException here.
        bindItem((CustomItemViewHolder) viewHolder, (CustomItem) data);
    }

    public void bindItem(CustomItemViewHolder holder, CustomItem item) {
        holder.bind(item);
    }

    @Override
    public CustomItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_operation_detail_balance, parent, false);
        final CustomItemViewHolder holder = new CustomItemViewHolder(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The throttle call runs before the position check, so it applies even to clicks
                // that are then dropped.
                ViewUtil.setClickThrottle(v);
                // A row that has been removed, or is not yet laid out, reports NO_POSITION and its
                // click is ignored.
                if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                    return;
                }

                if (childClickListener != null) {
                    childClickListener.onChildClick(view, holder,
                            holder.getAdapterPosition());
                }
            }
        });
        return holder;
    }

}
