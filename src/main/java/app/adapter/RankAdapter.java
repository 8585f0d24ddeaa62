/*
 * Shows a check-in ranking, turning each CheckInRankInfo in the caller's list into a row with
 * author name, title, like count, avatar and rank. The top three positions get medal badges and
 * the rest get a printed rank number. A tap on the row container reports a position to the
 * OnRankClickListener. Binding reads the item through the holder's adapter position rather than
 * the position argument.
 */
package app.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.android.student.R;
import com.alvivel.android.student.model.CheckInRankInfo;
import com.bumptech.glide.Glide;

import java.util.List;

public class RankAdapter extends RecyclerView.Adapter {
  private Context context;
  private List items;

  private OnRankClickListener listener;

  public RankAdapter(Context context, List items) {
    this.context = context;
    this.items = items;
  }

  public void bindRank(final RankViewHolder holder, final int position) {
    final int adapterPosition = holder.getAdapterPosition();
    // Nothing is bound for a detached holder.
    if (adapterPosition == RecyclerView.NO_POSITION) {
      return;
    }
    CheckInRankInfo checkInRankInfo = (CheckInRankInfo) items.get(adapterPosition);
    holder.authorNameText.setText(checkInRankInfo.getAuthor().getName());
    // Title and like count both come from string resources. The title uses getString with a format
    // argument, and the like count uses the resource text as a String.format pattern.
    holder.titleText.setText(context.getString(R.string.text_rank_title, checkInRankInfo.getTitle()));
    holder.likeCountText.setText(String.format(context.getString(R.string.text_rank_fabulous), checkInRankInfo.getLikeCount()));
    // The rank shown comes from list order alone. Positions 0, 1 and 2 clear the number text and
    // show the first, second or third badge.
    if (adapterPosition == 0) {
      holder.rankNumberText.setText("");
      holder.rankBadge.setVisibility(View.VISIBLE);
      holder.rankBadge.setImageResource(R.drawable.icon_rank_first);
    } else if (adapterPosition == 1) {
      holder.rankNumberText.setText("");
      holder.rankBadge.setVisibility(View.VISIBLE);
      holder.rankBadge.setImageResource(R.drawable.icon_rank_second);
    } else if (adapterPosition == 2) {
      holder.rankNumberText.setText("");
      holder.rankBadge.setVisibility(View.VISIBLE);
      holder.rankBadge.setImageResource(R.drawable.icon_rank_third);
    } else {
      holder.rankBadge.setVisibility(View.INVISIBLE);
      holder.rankNumberText.setText(String.valueOf(adapterPosition + 1));
    }

    // An avatar URL is loaded and cropped to a circle. Without one, a stock picture is chosen by
    // gender and drawn at 36 by 36 dp: "M" gives the boy picture and any other value the girl
    // picture.
    if (checkInRankInfo.getAuthor().getAvatarUrl() != null) {
      Glide.with(context)
          .load(checkInRankInfo.getAuthor().getAvatarUrl())
          .circleCrop()
          .into(holder.avatarView);
    } else {
      int avatarResource;
      if (checkInRankInfo.getAuthor().getGender().equals("M")) {
        avatarResource = R.drawable.photo_headshot_boy;
      } else {
        avatarResource = R.drawable.photo_headshot_girl;
      }
      Glide.with(context)
          .load(avatarResource)
          .override(dpToPx(context, 36), dpToPx(context, 36))
          .into(holder.avatarView);
    }

    // The listener receives the position captured during this bind, not one read at tap time.
    holder.container.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            if (listener != null) {
              listener.onRankClick(adapterPosition);
            }
          }
        });
  }

  /**
   * Multiplies by the screen density and truncates toward zero; for example, 36 dp at density 2.75
   * gives 99 px.
   */
  private int dpToPx(Context context, int dp) {
    DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
    int px = (int) (dp * displayMetrics.density);
    return px;
  }

  @androidx.annotation.NonNull
  @Override
  public RankViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View itemView =
        LayoutInflater.from(parent.getContext())
            .inflate(R.layout.layout_item_check_in_rank, parent, false);
    return new RankViewHolder(itemView);
  }

  public void setListener(OnRankClickListener listener) {
    this.listener = listener;
  }

  @Override
  public int getItemCount() {
    return items == null ? 0 : items.size();
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder1, int position) {
    RankViewHolder holder = (RankViewHolder) holder1;
    bindRank(holder, position);
  }

  /**
   * Looks up its views once when created, so binding only sets their content.
   */
  public class RankViewHolder extends RecyclerView.ViewHolder {
    private final RelativeLayout container;
    private final ImageView rankBadge;
    private final TextView rankNumberText;
    private final ImageView avatarView;
    private final TextView authorNameText;
    private final TextView titleText;
    private final TextView likeCountText;

    public RankViewHolder(@androidx.annotation.NonNull View itemView) {
      super(itemView);
      this.container = itemView.findViewById(R.id.layout_item_rank);
      this.rankBadge = itemView.findViewById(R.id.iv_rank_badge);
      this.rankNumberText = itemView.findViewById(R.id.tv_rank_number);
      this.avatarView = itemView.findViewById(R.id.iv_rank_avatar);
      this.authorNameText = itemView.findViewById(R.id.tv_author_name);
      this.titleText = itemView.findViewById(R.id.tv_title);
      this.likeCountText = itemView.findViewById(R.id.tv_like_number);
    }
  }

  public interface OnRankClickListener {
    void onRankClick(int position);
  }
}
