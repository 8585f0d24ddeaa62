/*
 * Binds a grid item's cover image, its name and read-count texts, and its mask view; each id is
 * required, so a layout without any of them fails at bind time.
 */
package com.alvivel.android.dubbing.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.android.dubbing.R;

public class DubbingGridItem_ViewBinding implements Unbinder {
  @UiThread
  public DubbingGridItem_ViewBinding(DubbingGridItem target, View source) {
    target.coverImage = Utils.findRequiredViewAsType(source, R.id.grid_video_cover, "field \'coverImage\'", ImageView.class);
    target.nameText = Utils.findRequiredViewAsType(source, R.id.grid_video_name, "field \'nameText\'", TextView.class);
    target.readCountText = Utils.findRequiredViewAsType(source, R.id.read_count, "field \'readCountText\'", TextView.class);
    // maskView is bound as a plain View with no cast, so any view class may carry this id.
    target.maskView = Utils.findRequiredView(source, R.id.mask_view, "field \'maskView\'");
  }

  @Override
  public void unbind() {
  }
}
