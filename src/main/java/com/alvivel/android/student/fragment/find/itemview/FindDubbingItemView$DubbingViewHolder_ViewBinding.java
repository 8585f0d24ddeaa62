/*
 * Connects a FindDubbingItemView.DubbingViewHolder to its row. Six fields are looked up, and three
 * of them (the avatar, the video cover and the like count) forward clicks to onViewClicked with
 * the tapped view. That method tells the three apart by view id, so each listener passes v rather
 * than a fixed value. unbind clears all six fields and may be called only once.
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

import de.hdodenhof.circleimageview.CircleImageView;

public class FindDubbingItemView$DubbingViewHolder_ViewBinding implements Unbinder {
  private FindDubbingItemView.DubbingViewHolder target;

  @UiThread
  public FindDubbingItemView$DubbingViewHolder_ViewBinding(
      FindDubbingItemView.DubbingViewHolder target, View source) {
    this.target = target;

    View view;
    // The same view local is reused for each clickable lookup. Each one is cast into its field and
    // given its own listener before the next reassignment.
    view = Utils.findRequiredView(source, R.id.user_icon, "field 'userIcon' and method 'onViewClicked'");
    // castView throws if user_icon is not a CircleImageView, so the layout must use that class for
    // the avatar.
    target.userIcon = Utils.castView(view, R.id.user_icon, "field 'userIcon'", CircleImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.video_cover, "field 'videoCover' and method 'onViewClicked'");
    target.videoCover = Utils.castView(view, R.id.video_cover, "field 'videoCover'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.videoName = Utils.findRequiredViewAsType(source, R.id.video_name, "field 'videoName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.video_like_count, "field 'videoLikeCount' and method 'onViewClicked'");
    target.videoLikeCount = Utils.castView(view, R.id.video_like_count, "field 'videoLikeCount'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.videoPlayCount = Utils.findRequiredViewAsType(source, R.id.video_play_count, "field 'videoPlayCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindDubbingItemView.DubbingViewHolder target = this.target;
    // A second unbind throws, because target is set to null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userIcon = null;
    target.userName = null;
    target.videoCover = null;
    target.videoName = null;
    target.videoLikeCount = null;
    target.videoPlayCount = null;
  }
}
