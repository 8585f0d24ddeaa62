/*
 * BaseRecyclerAdapter holds the Work list and calls onBindData for each row, which fills the
 * avatar, names, like count and rank cell. The rank comes from each work's own position value, not
 * from the row index, so list order and ranks can differ. getItems and clear expose the base list
 * to callers.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.android.dubbing.R;
import com.alvivel.android.dubbing.databinding.ItemDubbingSignRankBinding;
import com.alvivel.android.dubbing.model.DubbingUser;
import com.alvivel.android.dubbing.model.Work;
import com.alvivel.android.library.view.recyclerview.BaseRecyclerAdapter;
import com.alvivel.android.library.view.recyclerview.BindingViewHolder;

import java.util.List;

import app.util.GenderFormatter;
import ui.avatar.AvatarImageLoader;

/**
 * Ranked works of a check-in activity: ranks 1 to 3 show medal images, later ranks their number.
 * A tap on a row reaches the child click listener with the position in the RecyclerView's
 * adapter (header rows included).
 */
public class RankingAdapter extends BaseRecyclerAdapter<Work, RankingAdapter.RankViewHolder> {

    public RankingAdapter(List<Work> works) {
        super(works);
    }

    public List<Work> getItems() {
        return getData();
    }

    public void clear() {
        clearData();
    }

    @Override
    public RankViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final RankViewHolder holder = new RankViewHolder(
                ItemDubbingSignRankBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        // Attached once per holder; uses the base class's onPositionClickListener, reads the
        // position at tap time and drops taps at NO_POSITION.
        holder.itemView.setOnClickListener(v -> {
            if (onPositionClickListener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                onPositionClickListener.onItemClick(v, holder, holder.getAdapterPosition());
            }
        });
        return holder;
    }

    @Override
    public void onBindData(RankViewHolder holder, Work work) {
        ItemDubbingSignRankBinding views = holder.views;
        Context context = holder.itemView.getContext();
        DubbingUser author = work.getAuthor();
        // Without an author, the avatar URL, gender and decoration are all null, and the
        // placeholder comes from GenderFormatter for a null gender.
        AvatarImageLoader.builder().setAvatarUrl(author == null ? null : author.getAvatarUrl())
                .setPlaceholderRes(GenderFormatter.getGenderPortraitRes(author == null ? null : author.getGender()))
                .setDecorationUrl(author == null ? null : author.getAvatarBox())
                .apply(views.avatarView);
        views.tvUsername.setText(work.getAuthorName());
        // The title and like count are placed into the module's format strings.
        views.tvWorkName.setText(context.getString(R.string.dubbing_work_name, work.getTitle()));
        views.tvThumbCount.setText(context.getString(R.string.dubbing_sign_like_count, work.getLikeCount()));
        int rank = work.getPosition();
        // Ranks 1 to 3 pick a medal; for example, 2 selects icon_rank_second.
        if (rank >= 1 && rank <= 3) {
            // The number is cleared so a reused row does not keep a lower row's rank.
            views.tvRank.setText("");
            views.ivRank.setVisibility(View.VISIBLE);
            views.ivRank.setImageResource(rank == 1 ? R.drawable.icon_rank_first
                    : rank == 2 ? R.drawable.icon_rank_second : R.drawable.icon_rank_third);
        } else {
            // INVISIBLE rather than GONE keeps the medal's space in the layout.
            views.ivRank.setVisibility(View.INVISIBLE);
            // A rank of 0 or below shows a dash, and 7 shows "7".
            views.tvRank.setText(rank > 0 ? String.valueOf(rank) : "-");
        }
    }

    static class RankViewHolder extends BindingViewHolder {
        /**
         * A typed copy of the binding given to BindingViewHolder, kept for direct view access.
         */
        final ItemDubbingSignRankBinding views;

        RankViewHolder(ItemDubbingSignRankBinding views) {
            super(views);
            this.views = views;
        }
    }
}
