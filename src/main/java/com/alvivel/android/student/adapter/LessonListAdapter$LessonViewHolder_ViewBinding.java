/*
 * Fills the five views of a LessonListAdapter.LessonViewHolder from the lesson row layout with
 * required, type-checked lookups, so a missing id or a wrong view type fails during binding rather
 * than later in bind. unbind nulls all five fields and clears target, and a repeated call throws
 * IllegalStateException.
 */
package com.alvivel.android.student.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.android.student.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class LessonListAdapter$LessonViewHolder_ViewBinding implements Unbinder {
  private LessonListAdapter.LessonViewHolder target;

  public LessonListAdapter$LessonViewHolder_ViewBinding(LessonListAdapter.LessonViewHolder target,
      View source) {
    this.target = target;

    target.monthWeek = Utils.findRequiredViewAsType(source, R.id.month_week, "field 'monthWeek'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.lessonName = Utils.findRequiredViewAsType(source, R.id.lesson_name, "field 'lessonName'", TextView.class);
    target.teacherName = Utils.findRequiredViewAsType(source, R.id.teacher_name, "field 'teacherName'", TextView.class);
    // Must be a CircleImageView, the view that LessonViewHolder.bind hands to ImageLoader2.load.
    target.teacherAvatar = Utils.findRequiredViewAsType(source, R.id.teacher_avatar, "field 'teacherAvatar'", CircleImageView.class);
  }

  @Override
  public void unbind() {
    LessonListAdapter.LessonViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.monthWeek = null;
    target.time = null;
    target.lessonName = null;
    target.teacherName = null;
    target.teacherAvatar = null;
  }
}
