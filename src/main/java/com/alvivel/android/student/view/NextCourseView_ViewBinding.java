/*
 * Binds a NextCourseView to the views found under a source view. Each required lookup assigns one
 * of the target's fields, and four of those views forward clicks to the target's onContentClick.
 * The constructor must run on the UI thread before the target touches any of these fields. unbind
 * then drops the target and nulls the same fields, and it may be called only once.
 */
package com.alvivel.android.student.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvivel.android.student.R;

public class NextCourseView_ViewBinding implements Unbinder {
  /**
   * Held only until unbind and null afterwards, which is how a second unbind is detected.
   */
  private NextCourseView target;

  @UiThread
  public NextCourseView_ViewBinding(final NextCourseView target, View source) {
    this.target = target;

    // Reused for each view that gets a click listener, since those need the raw View as well as
    // the field.
    View view;
    // ButterKnife's required lookup throws if the id is absent under source; the description
    // string only names the member in that error message.
    view = Utils.findRequiredView(source, R.id.video_course_layout, "field 'videoLayout' and method 'onContentClick'");
    target.videoLayout = view;
    // DebouncingOnClickListener ignores further debounced clicks until its posted re-enable runs,
    // so a quick double tap reaches onContentClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContentClick(p0);
      }
    });
    target.courseLayout = Utils.findRequiredView(source, R.id.next_course_layout, "field 'courseLayout'");
    target.nameView = Utils.findRequiredViewAsType(source, R.id.name_view, "field 'nameView'", TextView.class);
    target.hintView = Utils.findRequiredViewAsType(source, R.id.hint_view, "field 'hintView'", TextView.class);
    target.courseName = Utils.findRequiredViewAsType(source, R.id.course_name, "field 'courseName'", TextView.class);
    target.courseTime = Utils.findRequiredViewAsType(source, R.id.course_time, "field 'courseTime'", TextView.class);
    // Looked up as a plain View first so the same instance can be type-checked into the ImageView
    // field and also given the click listener.
    view = Utils.findRequiredView(source, R.id.teacher_icon, "field 'teacherIcon' and method 'onContentClick'");
    // castView fails if the view under teacher_icon is not an ImageView.
    target.teacherIcon = Utils.castView(view, R.id.teacher_icon, "field 'teacherIcon'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContentClick(p0);
      }
    });
    target.countDownView = Utils.findRequiredViewAsType(source, R.id.course_countdown_layout, "field 'countDownView'", CourseCountDownView.class);
    target.courseLastTagImg = Utils.findRequiredViewAsType(source, R.id.img_course_last_tag, "field 'courseLastTagImg'", ImageView.class);
    target.nextCourseBg = Utils.findRequiredViewAsType(source, R.id.next_course_bg, "field 'nextCourseBg'", ImageView.class);
    target.nextCourseBgLayer = Utils.findRequiredViewAsType(source, R.id.next_course_bg_layer, "field 'nextCourseBgLayer'", ImageView.class);
    target.leftDecorateView = Utils.findRequiredViewAsType(source, R.id.left_decorate_view, "field 'leftDecorateView'", ImageView.class);
    target.rightDecorateView = Utils.findRequiredViewAsType(source, R.id.right_decorate_view, "field 'rightDecorateView'", ImageView.class);
    target.nextCourseAvatar = Utils.findRequiredViewAsType(source, R.id.next_course_avatar, "field 'nextCourseAvatar'", ImageView.class);
    target.videoBgView = Utils.findRequiredViewAsType(source, R.id.video_bg_view, "field 'videoBgView'", ImageView.class);
    target.videoBgLayerView = Utils.findRequiredViewAsType(source, R.id.video_bg_layer_view, "field 'videoBgLayerView'", ImageView.class);
    target.videoBgLeftView = Utils.findRequiredViewAsType(source, R.id.video_bg_left_view, "field 'videoBgLeftView'", ImageView.class);
    target.videoBgRightView = Utils.findRequiredViewAsType(source, R.id.video_bg_right_view, "field 'videoBgRightView'", ImageView.class);
    // These two views only take clicks; no field holds them, so unbind below has no reference to
    // them.
    view = Utils.findRequiredView(source, R.id.upcoming_video_lesson_view, "method 'onContentClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContentClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.course_intro_view, "method 'onContentClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContentClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NextCourseView target = this.target;
    // A second call fails here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only field references are cleared; the listeners set in the constructor stay on their views.
    target.videoLayout = null;
    target.courseLayout = null;
    target.nameView = null;
    target.hintView = null;
    target.courseName = null;
    target.courseTime = null;
    target.teacherIcon = null;
    target.countDownView = null;
    target.courseLastTagImg = null;
    target.nextCourseBg = null;
    target.nextCourseBgLayer = null;
    target.leftDecorateView = null;
    target.rightDecorateView = null;
    target.nextCourseAvatar = null;
    target.videoBgView = null;
    target.videoBgLayerView = null;
    target.videoBgLeftView = null;
    target.videoBgRightView = null;
  }
}
