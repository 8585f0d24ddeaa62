/*
 * Binds the two child views of the course_nav_item layout. inflate attaches the layout's views
 * directly into a required parent and binds from that parent, so the parent is also the binding's
 * root. A missing child stops bind with a NullPointerException naming its resource.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvivel.android.student.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CourseNavItemBinding implements ViewBinding {
  private final View rootView;

  public final ImageView courseNavOrganization;

  public final TextView courseNavTask;

  private CourseNavItemBinding(View rootView, ImageView courseNavOrganization,
      TextView courseNavTask) {
    this.rootView = rootView;
    this.courseNavOrganization = courseNavOrganization;
    this.courseNavTask = courseNavTask;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static CourseNavItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // A null parent is rejected immediately with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, this two-argument inflate attaches the inflated views to parent, so
    // there is no separate item root.
    inflater.inflate(R.layout.course_nav_item, parent);
    // Searching from parent makes it the stored rootView that getRoot() returns.
    return bind(parent);
  }

  public static CourseNavItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.course_nav_organization;
      ImageView courseNavOrganization = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (courseNavOrganization == null) {
        break missingId;
      }

      id = R.id.course_nav_task;
      TextView courseNavTask = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (courseNavTask == null) {
        break missingId;
      }

      // Both children were found non-null; the root is kept as a plain View without a cast.
      return new CourseNavItemBinding(rootView, courseNavOrganization, courseNavTask);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
