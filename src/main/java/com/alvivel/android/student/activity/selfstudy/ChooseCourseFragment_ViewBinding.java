/*
 * Binds the fragment's course RecyclerView from R.id.book_list and clears it again on unbind.
 */
package com.alvivel.android.student.activity.selfstudy;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.android.student.R;

public class ChooseCourseFragment_ViewBinding implements Unbinder {
  private ChooseCourseFragment target;

  public ChooseCourseFragment_ViewBinding(ChooseCourseFragment target, View source) {
    this.target = target;

    target.courseListView = Utils.findRequiredViewAsType(source, R.id.book_list, "field 'courseListView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ChooseCourseFragment target = this.target;
    // Each binding unbinds once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.courseListView = null;
  }
}
