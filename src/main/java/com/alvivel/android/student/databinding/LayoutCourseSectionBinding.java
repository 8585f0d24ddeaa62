/*
 * Binds a section made of a header view and a list. inflate adds the layout's views to a required
 * parent, and bind finds both by ID inside that parent, throwing with the name of the first one
 * absent. The parent becomes the binding's root.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.student.R;
import com.alvivel.android.student.view.TaskSectionHeader;

public final class LayoutCourseSectionBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TaskSectionHeader taskHeader;

  private LayoutCourseSectionBinding(@NonNull View rootView,
      @NonNull RecyclerView recyclerView, @NonNull TaskSectionHeader taskHeader) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.taskHeader = taskHeader;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCourseSectionBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress so the error path after the labeled block can name exactly
    // which view was not found. recycler_view is checked first, so if both are absent the message
    // names it.
    int id;
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recycler_view);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.task_header;
      TaskSectionHeader taskHeader = ViewBindings.findChildViewById(rootView, R.id.task_header);
      if (taskHeader == null) {
        break missingId;
      }

      return new LayoutCourseSectionBinding(rootView, recyclerView, taskHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutCourseSectionBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, which is why bind receives parent rather than a
    // returned view.
    inflater.inflate(R.layout.layout_course_section, parent);
    return bind(parent);
  }
}
