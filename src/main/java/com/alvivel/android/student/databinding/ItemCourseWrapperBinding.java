/*
 * Binds item_course_wrapper: a FrameLayout root around one ItemCourseLayout with id
 * item_course_layout. inflate builds the item and passes it to bind. bind either wraps both views
 * or throws a NullPointerException naming that id.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.student.R;
import com.alvivel.android.student.view.ItemCourseLayout;

public final class ItemCourseWrapperBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The view found under item_course_layout must be an ItemCourseLayout.
   */
  @NonNull
  public final ItemCourseLayout itemCourseLayout;

  @NonNull public static ItemCourseWrapperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull public static ItemCourseWrapperBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflated detached so that bind receives the item itself; root only supplies layout params.
    View view = inflater.inflate(R.layout.item_course_wrapper, root, false);
    // attachToRoot true requires a non-null root.
    if (attachToRoot) root.addView(view);
    return bind(view);
  }

  @Override
  @NonNull public FrameLayout getRoot() { return rootView; }

  private ItemCourseWrapperBinding(@NonNull FrameLayout rootView,
      @NonNull ItemCourseLayout itemCourseLayout) {
    this.rootView = rootView;
    this.itemCourseLayout = itemCourseLayout;
  }

  @NonNull
  public static ItemCourseWrapperBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.item_course_layout;
      // The generic result is assigned without an explicit cast, so a view of another class under
      // this id throws ClassCastException here.
      ItemCourseLayout itemCourseLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemCourseLayout == null) {
        break missingId;
      }

      // The bound view must be a FrameLayout, or this cast throws.
      return new ItemCourseWrapperBinding((FrameLayout) rootView, itemCourseLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
