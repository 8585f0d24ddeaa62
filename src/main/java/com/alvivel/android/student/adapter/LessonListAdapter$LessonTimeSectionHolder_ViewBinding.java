/*
 * Binds the one TextView of a LessonListAdapter.LessonTimeSectionHolder, the month header row, and
 * clears it in unbind. Because unbind nulls target first, a second call throws
 * IllegalStateException.
 */
package com.alvivel.android.student.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.android.student.R;

public class LessonListAdapter$LessonTimeSectionHolder_ViewBinding implements Unbinder {
  private LessonListAdapter.LessonTimeSectionHolder target;

  public LessonListAdapter$LessonTimeSectionHolder_ViewBinding(
      LessonListAdapter.LessonTimeSectionHolder target, View source) {
    this.target = target;

    target.timeSection = Utils.findRequiredViewAsType(source, R.id.time_section, "field 'timeSection'", TextView.class);
  }

  @Override
  public void unbind() {
    LessonListAdapter.LessonTimeSectionHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeSection = null;
  }
}
