/*
 * Binds the task_section_header views, which are inflated directly into a caller-supplied parent,
 * to two TextView references. inflate requires a parent, adds the layout's views to it and then
 * binds from that parent. The root held here is therefore the parent, not a view created from the
 * layout.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvivel.android.student.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TaskSectionHeaderBinding implements ViewBinding {
  /**
   * Typed as View because it is whatever bind received; no cast is applied.
   */
  private final View rootView;

  public final TextView sectionSubtitle;

  public final TextView sectionTitle;

  private TaskSectionHeaderBinding(View rootView, TextView sectionSubtitle,
      TextView sectionTitle) {
    this.rootView = rootView;
    this.sectionSubtitle = sectionSubtitle;
    this.sectionTitle = sectionTitle;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no detached form: a null parent is rejected up front with a NullPointerException
   * whose message is "parent".
   */
  public static TaskSectionHeaderBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, this two-argument inflate attaches the inflated views to parent; the
    // return value is not needed because bind searches from parent.
    inflater.inflate(R.layout.task_section_header, parent);
    return bind(parent);
  }

  public static TaskSectionHeaderBinding bind(View rootView) {
    // Each lookup breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.section_subtitle;
      TextView sectionSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sectionSubtitle == null) {
        break missingId;
      }

      id = R.id.section_title;
      TextView sectionTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sectionTitle == null) {
        break missingId;
      }

      // Built once both section_subtitle and section_title were found; rootView is stored as
      // given.
      return new TaskSectionHeaderBinding(rootView, sectionSubtitle, sectionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
