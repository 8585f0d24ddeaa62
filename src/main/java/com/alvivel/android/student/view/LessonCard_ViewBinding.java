/*
 * Binds the card's eleven fields to views found by id in the inflated card layout and nulls them
 * on unbind. The binding keeps its target only until unbind, which throws if it is called twice.
 */
package com.alvivel.android.student.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.android.student.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class LessonCard_ViewBinding implements Unbinder {
  private LessonCard target;

  public LessonCard_ViewBinding(LessonCard target, View source) {
    this.target = target;

    // Every lookup is required, so a missing id or a view of the wrong class fails at bind time
    // with a message naming the field. Layout changes must keep these ids and types.
    target.redDot = Utils.findRequiredViewAsType(source, R.id.red_dot, "field 'redDot'", ImageView.class);
    target.scoreLayout = Utils.findRequiredViewAsType(source, R.id.score_layout, "field 'scoreLayout'", LinearLayout.class);
    target.score = Utils.findRequiredViewAsType(source, R.id.score, "field 'score'", TextView.class);
    target.teacherAvatar = Utils.findRequiredViewAsType(source, R.id.teacher_avatar, "field 'teacherAvatar'", CircleImageView.class);
    target.teacherName = Utils.findRequiredViewAsType(source, R.id.teacher_name, "field 'teacherName'", TextView.class);
    target.clazzName = Utils.findRequiredViewAsType(source, R.id.clazz_name, "field 'clazzName'", TextView.class);
    target.lessonName = Utils.findRequiredViewAsType(source, R.id.lesson_name, "field 'lessonName'", TextView.class);
    // The unit_cover id feeds the unitGroupCover field, so the names differ between the layout and
    // the code.
    target.unitGroupCover = Utils.findRequiredViewAsType(source, R.id.unit_cover, "field 'unitGroupCover'", ImageView.class);
    target.bookName = Utils.findRequiredViewAsType(source, R.id.book_name, "field 'bookName'", TextView.class);
    target.homeworkCount = Utils.findRequiredViewAsType(source, R.id.homework_count, "field 'homeworkCount'", TextView.class);
    target.scoreText = Utils.findRequiredViewAsType(source, R.id.score_text, "field 'scoreText'", TextView.class);
  }

  @Override
  public void unbind() {
    LessonCard target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind hit the check above.
    this.target = null;

    // After the fields are nulled, a card setter called after unbind would dereference null.
    target.redDot = null;
    target.scoreLayout = null;
    target.score = null;
    target.teacherAvatar = null;
    target.teacherName = null;
    target.clazzName = null;
    target.lessonName = null;
    target.unitGroupCover = null;
    target.bookName = null;
    target.homeworkCount = null;
    target.scoreText = null;
  }
}
