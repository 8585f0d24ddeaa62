/*
 * Binds the smaller student list layout, R.layout.aoc_layout_student_list_small. The inflate
 * overloads build the tree and hand its root to bind, which finds the scrolling container, the
 * activated container and a guideline and keeps them with the ConstraintLayout root. Instances
 * come only from bind, so every one holds all three views.
 */
package com.alvivel.android.aoc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.alvivel.android.aoc.R;
import com.alvivel.android.aoc.view.ActivatedViewContainer;
import com.alvivel.android.aoc.view.NestedScrollingView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

@SuppressWarnings("unused")
public final class AocLayoutStudentListSmallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NestedScrollingView activatedViewContainer;

  @NonNull
  public final ActivatedViewContainer activeFrameLayout;

  @NonNull
  public final Guideline guideline;

  private AocLayoutStudentListSmallBinding(@NonNull ConstraintLayout rootView,
      @NonNull NestedScrollingView activatedViewContainer,
      @NonNull ActivatedViewContainer activeFrameLayout, @NonNull Guideline guideline) {
    this.rootView = rootView;
    this.activatedViewContainer = activatedViewContainer;
    this.activeFrameLayout = activeFrameLayout;
    this.guideline = guideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AocLayoutStudentListSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AocLayoutStudentListSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so parent only shapes the root's layout params. The root is
    // added by hand when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.aoc_layout_student_list_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AocLayoutStudentListSmallBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // Lookups run in the order activatedViewContainer, activeFrameLayout, guideline. For example,
    // a tree lacking only the guideline passes the first two checks and exits with id set to
    // R.id.guideline.
    missingId: {
      id = R.id.activatedViewContainer;
      NestedScrollingView activatedViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (activatedViewContainer == null) {
        break missingId;
      }

      id = R.id.activeFrameLayout;
      ActivatedViewContainer activeFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (activeFrameLayout == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after all three views are found, so a wrong root
      // type surfaces as ClassCastException rather than as the missing-view error.
      return new AocLayoutStudentListSmallBinding((ConstraintLayout) rootView,
          activatedViewContainer, activeFrameLayout, guideline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
