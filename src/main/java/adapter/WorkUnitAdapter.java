/*
 * Cells are built in code rather than inflated, and BaseRecyclerAdapter calls onBindData with each
 * WorkUnit. Both click handlers are attached once per holder and read the listener field at tap
 * time, so setOnItemClickListener also reaches cells created earlier.
 */
package adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.android.library.view.AudioGridItem;
import com.alvivel.android.library.view.recyclerview.BaseRecyclerAdapter;
import com.alvivel.android.quavanix.R;
import com.alvivel.android.student.quavanix.model.Author;
import com.alvivel.android.student.quavanix.model.WorkUnit;

import java.util.List;

/**
 * Grid of QuavaNix works, one AudioGridItem each: cover, video name, author and likes. A tap on a
 * card or on its like reaches the listener with the position in the RecyclerView's adapter.
 */
public class WorkUnitAdapter extends BaseRecyclerAdapter<WorkUnit, RecyclerView.ViewHolder> {
    private OnItemClickListener listener;

    public WorkUnitAdapter(List<WorkUnit> workUnits) {
        super(workUnits);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final AudioGridItem item = new AudioGridItem(parent.getContext());
        // Fills the grid column's width and wraps the card's height.
        item.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        final RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(item) {
        };
        item.setOnClickListener(v -> {
            // The position is read at tap time; taps are dropped while no listener is set or the
            // holder is at NO_POSITION.
            int position = holder.getAdapterPosition();
            if (listener != null && position != RecyclerView.NO_POSITION) {
                listener.onRecyclerItemClick(v, holder, position);
            }
        });
        item.setOnSubViewClickListener(v -> {
            int position = holder.getAdapterPosition();
            if (listener != null && position != RecyclerView.NO_POSITION) {
                // Passes the cell itself so the listener can change its like state in place.
                listener.onItemClick(item, position);
            }
        });
        return holder;
    }

    @Override
    public void onBindData(RecyclerView.ViewHolder holder, WorkUnit workUnit) {
        AudioGridItem item = (AudioGridItem) holder.itemView;
        item.setCover(workUnit.getCover());
        // A work without a video gets an empty title.
        item.setTitle(workUnit.getVideo() == null ? "" : workUnit.getVideo().getName());
        Author author = workUnit.getUser();
        // Both branches set the name and avatar, so a recycled cell never shows a previous work's
        // author.
        if (author != null) {
            item.setAuthorName(author.getName());
            item.setAvatar(author.getMinPhoto(), null);
        } else {
            item.setAuthorName("");
            item.setAvatar(null, null);
        }
        // The read count is hidden and the like count, narrowed to int by the cast, is shown
        // instead.
        item.setReadCountVisible(false);
        item.setLikeCount((int) workUnit.getLikeCount());
        // Passes the liked flag with this module's two like icons and the orange color.
        item.updateLikeState(workUnit.isLiked(), R.drawable.ic_center_show_liked_orange,
                R.drawable.ic_center_show_like, R.color.center_show_orange);
    }

    public interface OnItemClickListener {
        /** The like on a card was tapped. */
        void onItemClick(AudioGridItem audioGridItem, int position);

        /** The card itself was tapped. */
        void onRecyclerItemClick(View view, RecyclerView.ViewHolder viewHolder, int position);
    }
}
