/*
 * Builds each card in code as an AudioGridItem and binds Work items through BaseRecyclerAdapter's
 * onBindData. Both click handlers are attached once per holder and read the listener field at tap
 * time, so setting the listener later still reaches existing cards. getItems and clear expose the
 * base list to callers.
 */
package adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.android.dubbing.R;
import com.alvivel.android.dubbing.model.DubbingUser;
import com.alvivel.android.dubbing.model.Work;
import com.alvivel.android.library.view.AudioGridItem;
import com.alvivel.android.library.view.recyclerview.BaseRecyclerAdapter;
import com.alvivel.android.library.view.recyclerview.OnChildClickListener;

import java.util.List;

/**
 * Grid of dubbing works of a check-in activity, one AudioGridItem each: cover, title, author and
 * likes. A tap on a card or on its like reaches the listener with the position in the
 * RecyclerView's adapter (header rows included).
 */
public class WorkListAdapter extends BaseRecyclerAdapter<Work, RecyclerView.ViewHolder> {
    private OnLikeClickListener onLikeClickListener;

    public WorkListAdapter(List<Work> works) {
        super(works);
    }

    public void setOnLikeClickListener(OnLikeClickListener listener) {
        this.onLikeClickListener = listener;
    }

    public List<Work> getItems() {
        return getData();
    }

    public void clear() {
        clearData();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final AudioGridItem item = new AudioGridItem(parent.getContext());
        // Fills the column's width and wraps the card's height.
        item.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        final RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(item) {
        };
        item.setOnClickListener(v -> {
            // Taps are dropped without a listener or while the holder is at NO_POSITION; the
            // position is read again when it is passed on.
            if (onLikeClickListener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                onLikeClickListener.onChildClick(v, holder, holder.getAdapterPosition());
            }
        });
        item.setOnSubViewClickListener(v -> {
            if (onLikeClickListener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                // Passes the cell itself so the listener can update its like state in place.
                onLikeClickListener.onLikeClick(item, holder.getAdapterPosition());
            }
        });
        return holder;
    }

    @Override
    public void onBindData(RecyclerView.ViewHolder holder, Work work) {
        AudioGridItem item = (AudioGridItem) holder.itemView;
        item.setCover(work.getCoverUrl());
        item.setTitle(work.getTitle());
        DubbingUser author = work.getAuthor();
        // The name comes from the work even when it has no author, while the avatar is cleared in
        // that case so a recycled card shows no earlier image.
        item.setAuthorName(work.getAuthorName());
        if (author != null) {
            item.setAvatar(author.getAvatarUrl(), null);
        } else {
            item.setAvatar(null, null);
        }
        // The read count is hidden and the like count shown instead.
        item.setReadCountVisible(false);
        item.setLikeCount(work.getLikeCount());
        // Passes the liked flag with this module's heart icons and the orange color.
        item.updateLikeState(work.isHasLiked(), R.drawable.home_icon_love_1, R.drawable.home_icon_love_2,
                R.color.center_show_orange);
    }

    /**
     * Card taps arrive through onChildClick, like taps through onLikeClick.
     */
    public interface OnLikeClickListener extends OnChildClickListener {
        void onLikeClick(AudioGridItem item, int position);
    }
}
