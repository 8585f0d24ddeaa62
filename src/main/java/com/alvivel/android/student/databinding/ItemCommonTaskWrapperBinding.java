/*
 * Binds item_common_task_wrapper: a FrameLayout root around one CommonTaskItem with id
 * common_task_item. The inflate overloads produce the item and pass it to bind. bind either wraps
 * the two views or throws a NullPointerException naming that id.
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
import com.alvivel.android.student.view.CommonTaskItem;

public final class ItemCommonTaskWrapperBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The view found under common_task_item must be a CommonTaskItem.
   */
  @NonNull
  public final CommonTaskItem commonTaskItem;

  @NonNull public static ItemCommonTaskWrapperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull public static ItemCommonTaskWrapperBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflated detached so that bind receives the item itself; root only supplies layout params.
    View view = inflater.inflate(R.layout.item_common_task_wrapper, root, false);
    // attachToRoot true requires a non-null root.
    if (attachToRoot) root.addView(view);
    return bind(view);
  }

  @Override
  @NonNull public FrameLayout getRoot() { return rootView; }

  private ItemCommonTaskWrapperBinding(@NonNull FrameLayout rootView,
      @NonNull CommonTaskItem commonTaskItem) {
    this.rootView = rootView;
    this.commonTaskItem = commonTaskItem;
  }

  @NonNull
  public static ItemCommonTaskWrapperBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.common_task_item;
      // The generic result is assigned without an explicit cast. A view of another class under
      // this id throws ClassCastException at this assignment, not the missing-view error.
      CommonTaskItem commonTaskItem = ViewBindings.findChildViewById(rootView, id);
      if (commonTaskItem == null) {
        break missingId;
      }

      // The bound view must be a FrameLayout, or this cast throws.
      return new ItemCommonTaskWrapperBinding((FrameLayout) rootView, commonTaskItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
