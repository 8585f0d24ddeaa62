/*
 * Assigns the card view's eleven annotated fields from views found by id in its inflated layout
 * and nulls them on unbind. After that the binding holds no target, and a second unbind throws.
 */
package com.alvivel.android.student.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.android.student.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class LessonInfoCardView_ViewBinding implements Unbinder {
  private LessonInfoCardView target;

  public LessonInfoCardView_ViewBinding(LessonInfoCardView target, View source) {
    this.target = target;

    // Each required lookup fails at bind time with a message naming the field when the id is
    // absent or the view has another class.
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", CircleImageView.class);
    target.teacherName = Utils.findRequiredViewAsType(source, R.id.teacher_name, "field 'teacherName'", TextView.class);
    // Several ids differ from their field names, such as lesson_time for time,
    // homework_count_label for homeworkCountText and medal_layout for scoreLayout. Renames must
    // update both sides.
    target.time = Utils.findRequiredViewAsType(source, R.id.lesson_time, "field 'time'", TextView.class);
    target.lessonName = Utils.findRequiredViewAsType(source, R.id.lesson_name, "field 'lessonName'", TextView.class);
    target.courseName = Utils.findRequiredViewAsType(source, R.id.course_name, "field 'courseName'", TextView.class);
    target.homeworkCount = Utils.findRequiredViewAsType(source, R.id.homework_count, "field 'homeworkCount'", TextView.class);
    target.homeworkCountText = Utils.findRequiredViewAsType(source, R.id.homework_count_label, "field 'homeworkCountText'", TextView.class);
    target.courseNameLabel = Utils.findRequiredViewAsType(source, R.id.course_name_label, "field 'courseNameLabel'", TextView.class);
    // course_medal must be a TextView, because the medal shows the rating as text.
    target.courseResultMedal = Utils.findRequiredViewAsType(source, R.id.course_medal, "field 'courseResultMedal'", TextView.class);
    target.scoreLayout = Utils.findRequiredViewAsType(source, R.id.medal_layout, "field 'scoreLayout'", LinearLayout.class);
    target.scoreText = Utils.findRequiredViewAsType(source, R.id.score_text, "field 'scoreText'", TextView.class);
  }

  @Override
  public void unbind() {
    LessonInfoCardView target = this.target;
    // Taking and clearing the target before nulling the fields makes a repeated unbind fail at the
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
    target.teacherName = null;
    target.time = null;
    target.lessonName = null;
    target.courseName = null;
    target.homeworkCount = null;
    target.homeworkCountText = null;
    target.courseNameLabel = null;
    target.courseResultMedal = null;
    target.scoreLayout = null;
    target.scoreText = null;
  }
}
