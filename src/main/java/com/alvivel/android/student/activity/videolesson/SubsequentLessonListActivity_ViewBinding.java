/*
 * Assigns SubsequentLessonListActivity's lessonList and noLessonsTip from the layout and nulls
 * both in unbind. The first unbind clears target, so a second call throws IllegalStateException.
 */
package com.alvivel.android.student.activity.videolesson;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.android.student.R;

public class SubsequentLessonListActivity_ViewBinding implements Unbinder {
  private SubsequentLessonListActivity target;

  public SubsequentLessonListActivity_ViewBinding(SubsequentLessonListActivity target, View source) {
    this.target = target;

    target.lessonList = Utils.findRequiredViewAsType(source, R.id.lesson_list, "field 'lessonList'", RecyclerView.class);
    // Looked up as a plain View, so the lookup checks only that the id is present, with no type
    // check.
    target.noLessonsTip = Utils.findRequiredView(source, R.id.no_lessons_tip, "field 'noLessonsTip'");
  }

  @Override
  public void unbind() {
    SubsequentLessonListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lessonList = null;
    target.noLessonsTip = null;
  }
}
