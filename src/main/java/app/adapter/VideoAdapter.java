/*
 * Lists dubbing videos from the caller's list. Each row has a cover image loaded by Glide, a title
 * and a formatted reading count. Only the cover is tappable: a tap blocks further taps on it for
 * 1000 ms, then reports the row's current adapter position to the OnVideoClickListener.
 */
package app.adapter;

import app.ui.ViewUtils;

import app.util.NumberFormatter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.android.dubbing.model.Video;
import com.alvivel.android.student.R;
import com.bumptech.glide.Glide;

import java.util.List;

public class VideoAdapter extends RecyclerView.Adapter {

  private Context context;
  private List items;

  private OnVideoClickListener listener;

  public VideoAdapter(Context context, List items) {
    this.context = context;
    this.items = items;
  }

  public void bindVideo(VideoAdapter.VideoViewHolder holder, final int position) {
    final int adapterPosition = holder.getAdapterPosition();
    // The holder is not tied to a row at the moment, so there is
    // nothing to bind.
    if (adapterPosition == RecyclerView.NO_POSITION) {
      return;
    }
    // Each field is read through the holder's adapter position rather than the position argument.
    holder.titleText.setText(((Video) items.get(adapterPosition)).getTitle());
    String coverUrl = ((Video) items.get(adapterPosition)).getCoverUrl();
    Glide.with(context).load(coverUrl).into(holder.coverView);
    holder.readingCountText.setText(
        NumberFormatter.format(((Video) items.get(adapterPosition)).getReadingCount()));

    holder.coverView.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // Runs before the listener check, so taps are blocked for a second even when no
            // listener is set.
            ViewUtils.disableClickFor(v, 1000);
            if (listener != null) {
              // The position is read when tapped, so it follows changes made since bind.
              int clickedPosition = holder.getAdapterPosition();
              if (clickedPosition != RecyclerView.NO_POSITION) {
                listener.onVideoClick(clickedPosition);
              }
            }
          }
        });
  }

  @androidx.annotation.NonNull
  @Override
  public VideoAdapter.VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // The row layout is inflated without a parent view, and RecyclerView attaches it later.
    View itemView = View.inflate(parent.getContext(), R.layout.layout_item_video, null);
    return new VideoAdapter.VideoViewHolder(itemView);
  }

  /**
   * Can be set or replaced at any time. The field is read when a tap happens, so rows bound
   * earlier also use the new listener.
   */
  public void setListener(OnVideoClickListener listener) {
    this.listener = listener;
  }

  @Override
  public int getItemCount() {
    return items == null ? 0 : items.size();
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder1, int position) {
    VideoAdapter.VideoViewHolder holder = (VideoAdapter.VideoViewHolder) holder1;
    bindVideo(holder, position);
  }

  /**
   * Static, so holders keep no reference to the adapter. The three views are found once per
   * holder.
   */
  public static class VideoViewHolder extends RecyclerView.ViewHolder {

    private final ImageView coverView;
    private final TextView titleText;
    private final TextView readingCountText;

    public VideoViewHolder(@NonNull View itemView) {
      super(itemView);
      this.coverView = itemView.findViewById(R.id.iv_cover);
      this.titleText = itemView.findViewById(R.id.text_title);
      this.readingCountText = itemView.findViewById(R.id.text_reading_count);
    }
  }

  public interface OnVideoClickListener {
    void onVideoClick(int position);
  }
}
