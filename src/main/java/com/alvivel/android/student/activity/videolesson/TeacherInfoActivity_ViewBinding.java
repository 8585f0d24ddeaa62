/*
 * Binds a TeacherInfoActivity: it stores the teacher name, photo, introduction, video player,
 * placeholder and empty-state views in fields and sends taps on back_view to the activity's back
 * method. Unlike the other click handlers in this package, back takes no argument, so the tapped
 * view is not passed on.
 */
package com.alvivel.android.student.activity.videolesson;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jzvd.JzvdStd;

import com.alvivel.android.student.R;

public class TeacherInfoActivity_ViewBinding implements Unbinder {
  @UiThread
  public TeacherInfoActivity_ViewBinding(final TeacherInfoActivity target, View source) {
    View view;
    target.teacherNameView = Utils.findRequiredViewAsType(source, R.id.teacher_name, "field 'teacherNameView'", TextView.class);
    // The JzvdStd player and the video placeholder image are looked up separately; nothing here
    // links them.
    target.jzvdStd = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'jzvdStd'", JzvdStd.class);
    target.userIcon = Utils.findRequiredViewAsType(source, R.id.user_icon, "field 'userIcon'", ImageView.class);
    target.introduceView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'introduceView'", TextView.class);
    // A ConstraintLayout Group, so a visibility set on it applies to every view that it
    // references.
    target.emptyGroup = Utils.findRequiredViewAsType(source, R.id.empty_group, "field 'emptyGroup'", Group.class);
    // contentView and videoTag are kept as plain View objects without a type check.
    target.contentView = Utils.findRequiredView(source, R.id.content_scroll_view, "field 'contentView'");
    target.videoTag = Utils.findRequiredView(source, R.id.video_tag, "field 'videoTag'");
    target.videoPlaceHolder = Utils.findRequiredViewAsType(source, R.id.video_placeholder, "field 'videoPlaceHolder'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.back_view, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  /**
   * Clears nothing, so the player and the other fields stay assigned after unbind.
   */
  @Override
  @CallSuper
  public void unbind() {
  }
}
