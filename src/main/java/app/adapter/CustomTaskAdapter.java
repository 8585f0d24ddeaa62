/*
 * Shows CustomTask entries in a RecyclerView, each row inflated from item_custom_task into a
 * CustomTaskViewHolder. convert and bindTask pass each task to the holder's bind. Every row's
 * click goes through handleClick, which forwards to the inherited childClickListener.
 */
package app.adapter;

import app.ui.ViewUtils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.viewholder.CustomTaskViewHolder;

import com.alvivel.android.library.view.recyclerview.DataAdapter;
import com.alvivel.android.student.R;
import com.alvivel.android.student.model.CustomTask;

import java.util.List;

public class CustomTaskAdapter extends DataAdapter {
    public CustomTaskAdapter(List data) {
        super(data);
    }

    @Override
    public void convert(RecyclerView.ViewHolder viewHolder, Object data) {
        // The casts assume the holder came from onCreateViewHolder and the list holds only
        // CustomTask objects; anything else throws ClassCastException.
        bindTask((CustomTaskViewHolder) viewHolder, (CustomTask) data);
    }

    public void bindTask(CustomTaskViewHolder holder, CustomTask task) {
        holder.bind(task);
    }

    @Override
    public CustomTaskViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_custom_task, parent, false);
        final CustomTaskViewHolder holder = new CustomTaskViewHolder(view);
        view.setOnClickListener(v -> handleClick(holder, v));
        return holder;
    }

    private void handleClick(CustomTaskViewHolder holder, View v) {
        // The position is read once, so the check and the callback use the same value. A row with
        // NO_POSITION returns before disableClickFor is reached.
        int position = holder.getAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }

        ViewUtils.disableClickFor(v, 1000);

        if (childClickListener != null) {
            childClickListener.onChildClick(v, holder, position);
        }
    }

}
