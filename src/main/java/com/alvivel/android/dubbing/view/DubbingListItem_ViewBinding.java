/*
 * Binds the eight children of a dubbing list item: the video cover, name and time, the author's
 * avatar and name, the like count, a divider and a publish button. Every lookup is required and
 * typed, so a missing id or a view of the wrong class fails at bind time.
 */
package com.alvivel.android.dubbing.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.android.dubbing.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class DubbingListItem_ViewBinding implements Unbinder {
  @UiThread
  public DubbingListItem_ViewBinding(DubbingListItem target, View source) {
    target.coverImage = Utils.findRequiredViewAsType(source, R.id.video_cover, "field \'coverImage\'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.video_name, "field \'titleText\'", TextView.class);
    target.userIcon = Utils.findRequiredViewAsType(source, R.id.user_icon, "field \'userIcon\'", CircleImageView.class);
    target.userNameText = Utils.findRequiredViewAsType(source, R.id.user_name, "field \'userNameText\'", TextView.class);
    target.likeCountText = Utils.findRequiredViewAsType(source, R.id.dubbing_work_like_count, "field \'likeCountText\'", TextView.class);
    target.timeText = Utils.findRequiredViewAsType(source, R.id.video_time, "field \'timeText\'", TextView.class);
    // bottomDivider is kept as a plain View, so the layout may use any view class for it.
    target.bottomDivider = Utils.findRequiredView(source, R.id.bottom_divider, "field \'bottomDivider\'");
    target.publishButton = Utils.findRequiredViewAsType(source, R.id.publish_video, "field \'publishButton\'", Button.class);
  }

  @Override
  public void unbind() {
  }
}
