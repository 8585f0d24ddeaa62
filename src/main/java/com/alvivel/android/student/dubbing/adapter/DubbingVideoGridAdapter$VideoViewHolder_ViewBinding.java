/*
 * Binds a VideoViewHolder's videoCover and videoTitle to the ImageView grid_video_cover and the
 * TextView grid_video_name inside source, and clears both fields in unbind. Each lookup is typed,
 * so the holder's fields hold the exact widget classes the holder uses.
 */
package com.alvivel.android.student.dubbing.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.android.student.R;

public class DubbingVideoGridAdapter$VideoViewHolder_ViewBinding implements Unbinder {
  private DubbingVideoGridAdapter.VideoViewHolder target;

  public DubbingVideoGridAdapter$VideoViewHolder_ViewBinding(
      DubbingVideoGridAdapter.VideoViewHolder target, View source) {
    this.target = target;

    target.videoCover = Utils.findRequiredViewAsType(source, R.id.grid_video_cover, "field 'videoCover'", ImageView.class);
    target.videoTitle = Utils.findRequiredViewAsType(source, R.id.grid_video_name, "field 'videoTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    DubbingVideoGridAdapter.VideoViewHolder target = this.target;
    // unbind nulls target before clearing the fields, so a second call finds null here and throws
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoCover = null;
    target.videoTitle = null;
  }
}
