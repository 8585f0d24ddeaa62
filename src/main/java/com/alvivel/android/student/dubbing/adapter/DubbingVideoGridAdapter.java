/*
 * Shows Video items as grid cells inflated from dubbing_grid_item, each with a cover image and a
 * title. onCreateViewHolder inflates a cell and sets a click listener on the whole cell, which
 * hands the clicked Video to the inherited itemClickListener. Binding loads the cover URL at
 * imageSize and sets the title text.
 */
package com.alvivel.android.student.dubbing.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alvivel.android.frameworkbase.util.ClickUtils;
import com.alvivel.android.student.R;
import com.alvivel.android.student.adapter.BaseRecyclerAdapter;
import com.alvivel.android.student.dubbing.model.Video;
import com.alvivel.android.student.util.ImageLoader2;
import com.alvivel.android.library.view.recyclerview.BaseViewHolder;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.List;

public class DubbingVideoGridAdapter extends BaseRecyclerAdapter {

  /**
   * The size passed to ImageLoader2.load for every cover. It is fixed at construction, so one
   * value serves all cells.
   */
  int imageSize;

  public DubbingVideoGridAdapter(List<Video> items, int imageSize) {
    super(items);
    this.imageSize = imageSize;
  }

  public VideoViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
    View view =
        LayoutInflater.from(parent.getContext()).inflate(R.layout.dubbing_grid_item, parent, false);
    final VideoViewHolder viewHolder = new VideoViewHolder(view);
    view.setOnClickListener(
        new View.OnClickListener() {
          @Override
          @Instrumented
          public void onClick(View v) {
            VdsAgent.onClick(this, v);
            ClickUtils.disableClickFor(v, 1000);
            // The position is looked up at click time, since the holder may now show another item.
            // NO_POSITION means it has none, and the click is ignored rather than indexing items
            // with -1.
            int position = viewHolder.getAdapterPosition();
            if (itemClickListener != null) {
              if (position == RecyclerView.NO_POSITION) {
                return;
              }
              // Unlike the entry and work adapters, this listener receives the item taken from the
              // inherited items list, not its position.
              itemClickListener.onItemClick(v, viewHolder, items.get(position));
            }
          }
        });
    return viewHolder;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, Object item) {
    bindItem((VideoViewHolder) viewHolder, (Video) item);
  }

  public void bindItem(VideoViewHolder holder, Video video) {
    holder.bind(video);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return createItemViewHolder(parent, viewType);
  }

  class VideoViewHolder extends BaseViewHolder<Video> {

    @BindView(R.id.grid_video_cover) ImageView videoCover;
    @BindView(R.id.grid_video_name) TextView videoTitle;

    public VideoViewHolder(View itemView) {
      super(itemView);
    }

    @Override
    public void bind(Video video) {
      ImageLoader2.load(video.getCoverUrl(), videoCover, imageSize);
      videoTitle.setText(video.getTitle());
    }
  }
}
