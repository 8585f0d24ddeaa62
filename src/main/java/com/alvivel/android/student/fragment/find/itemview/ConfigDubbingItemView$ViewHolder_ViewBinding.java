/*
 * Binds a ConfigDubbingItemView.ViewHolder to its row. The cover image is both a field and the
 * click source that forwards to onClick. The read count, the name and the flag image are plain
 * field lookups. unbind nulls all four fields and may run only once.
 */
package com.alvivel.android.student.fragment.find.itemview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvivel.android.student.R;

public class ConfigDubbingItemView$ViewHolder_ViewBinding implements Unbinder {
  private ConfigDubbingItemView.ViewHolder target;

  @UiThread
  public ConfigDubbingItemView$ViewHolder_ViewBinding(ConfigDubbingItemView.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    // The cover is found once as a plain View, so the same reference can be cast into the field
    // and also given the listener. castView throws if it is not an ImageView.
    view = Utils.findRequiredView(source, R.id.grid_video_cover, "field 'cover' and method 'onClick'");
    target.cover = Utils.castView(view, R.id.grid_video_cover, "field 'cover'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.readCount = Utils.findRequiredViewAsType(source, R.id.read_count, "field 'readCount'", TextView.class);
    target.videoName = Utils.findRequiredViewAsType(source, R.id.grid_video_name, "field 'videoName'", TextView.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.iv_vip_flag, "field 'mImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfigDubbingItemView.ViewHolder target = this.target;
    // Guards against a second unbind, since target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cover = null;
    target.readCount = null;
    target.videoName = null;
    target.mImageView = null;
  }
}
