/*
 * Binds DubbingSegment items into DubbingSegmentViewHolder rows inflated from
 * DubbingSubtitleCardItemBinding. Each holder receives the adapter, the theme and the progress
 * listener once, when it is created. The four tap targets on a row are the play-original button,
 * the record button, the play-recording button and the row itself. Each one disables its view for
 * 1000 ms and then reports to the single itemClickListener with the tapped view, the holder and
 * the segment at the holder's current position. The listener tells the actions apart by the view
 * it receives.
 */
package com.alvivel.android.dubbing.adapter;

import app.holder.DubbingSegmentViewHolder;
import app.ui.ViewUtils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.android.dubbing.model.DubbingSegment;
import com.alvivel.android.library.view.recyclerview.DataAdapter;
import com.alvivel.android.library.view.recyclerview.OnItemClickListener;

import dubbing.binding.DubbingSubtitleCardItemBinding;

import java.util.List;

public class DubbingSubtitleAdapter
    extends DataAdapter {
  private SubtitleTheme theme;
  /**
   * Read only in onCreateViewHolder, so set this before the list creates holders; holders created
   * earlier keep whatever value was current then, which may be null.
   */
  private ProgressListener progressListener;

  public DubbingSubtitleAdapter(List data) {
    this(data, null);
  }

  public DubbingSubtitleAdapter(List data, SubtitleTheme theme) {
    super(data);
    // A null theme falls back to NORMAL, so holders never receive a null theme.
    this.theme = theme == null ? SubtitleTheme.NORMAL : theme;
  }

  private void onCaptionClick(final DubbingSegmentViewHolder holder,
      View v) {
    ViewUtils.disableClickFor(v, 1000);
    // getAdapterPosition returns NO_POSITION while a row is being removed or a data change is
    // still pending layout; the check keeps data.get from being called with -1.
    final int position = holder.getAdapterPosition();
    if (itemClickListener != null && position != RecyclerView.NO_POSITION) {
      itemClickListener.onItemClick(v, holder,
          (DubbingSegment) data.get(position));
    }
  }

  private void onPlayClick(final DubbingSegmentViewHolder holder,
      View v) {
    ViewUtils.disableClickFor(v, 1000);
    final int position = holder.getAdapterPosition();
    if (itemClickListener != null && position != RecyclerView.NO_POSITION) {
      itemClickListener.onItemClick(v, holder,
          (DubbingSegment) data.get(position));
    }
  }

  private void onRowClick(final DubbingSegmentViewHolder holder,
      View v) {
    ViewUtils.disableClickFor(v, 1000);
    final int position = holder.getAdapterPosition();
    if (itemClickListener != null && position != RecyclerView.NO_POSITION) {
      itemClickListener.onItemClick(v, holder,
          (DubbingSegment) data.get(position));
    }
  }

  @Override
  public void convert(RecyclerView.ViewHolder viewHolder, Object item) {
    bindViewHolder((DubbingSegmentViewHolder) viewHolder, (DubbingSegment) item);
  }

  @Override
  public void setOnItemClickListener(OnItemClickListener itemClickListener) {
    super.setOnItemClickListener(itemClickListener);
  }

  /**
   * All per-item binding is left to the holder; the adapter only casts and forwards.
   */
  public void bindViewHolder(final DubbingSegmentViewHolder holder, DubbingSegment segment) {
    holder.bindSegment(segment);
  }

  @Override
  public DubbingSegmentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    final DubbingSubtitleCardItemBinding binding = DubbingSubtitleCardItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);

    // Theme and progressListener are captured per holder here, so changing them later affects only
    // holders created after the change.
    final DubbingSegmentViewHolder holder = new DubbingSegmentViewHolder(binding, this, theme, progressListener);
    binding.playOriginalAudio.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // Prevent double tap
            ViewUtils.disableClickFor(v, 1000);
            int position = holder.getAdapterPosition();
            if (itemClickListener != null && position != RecyclerView.NO_POSITION) {
              itemClickListener.onItemClick(v, holder,
                  (DubbingSegment) data.get(position));
            }
          }
        });
    // Passing the clicked view through lets the shared itemClickListener tell recording from
    // playback and row taps.
    binding.recordAudio.setOnClickListener(view -> onCaptionClick(holder, view));
    binding.playRecordAudio.setOnClickListener(view -> onPlayClick(holder, view));
    binding.getRoot().setOnClickListener(view -> onRowClick(holder, view));

    return holder;
  }

  public void setProgressListener(ProgressListener progressListener) {
    this.progressListener = progressListener;
  }

  public interface ProgressListener {
    void onVolumeChanged(float progress, boolean fromUser);
  }

  public interface SubtitleProgressListener extends ProgressListener {
  }

  public enum SubtitleTheme {
    NORMAL, STAR_SHOW;
  }
}
