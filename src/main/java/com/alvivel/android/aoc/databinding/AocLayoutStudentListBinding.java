/*
 * Wraps the student list layout: the inflate overloads build the view tree from
 * R.layout.aoc_layout_student_list and pass its root to bind. bind looks up six child views by id
 * and stores them, with the ConstraintLayout root, in final fields. Callers then reach the two
 * image buttons, the scrolling container, the activated container, the RecyclerView and the
 * guideline through these fields and getRoot, with no further lookups. The constructor is private
 * and is called only from bind, so an instance always holds all six views or is never made.
 */
package com.alvivel.android.aoc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.android.aoc.R;
import com.alvivel.android.aoc.view.ActivatedViewContainer;
import com.alvivel.android.aoc.view.NestedScrollingView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

@SuppressWarnings("unused")
public final class AocLayoutStudentListBinding implements ViewBinding {
  /**
   * bind casts the view it receives to ConstraintLayout only after all six lookups succeed, so a
   * root of another type fails with ClassCastException rather than the missing-view error.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView activatedButton;

  @NonNull
  public final NestedScrollingView activatedViewContainer;

  @NonNull
  public final ActivatedViewContainer activeFrameLayout;

  @NonNull
  public final ImageView groupViewButton;

  @NonNull
  public final RecyclerView studentRecycleView;

  @NonNull
  public final Guideline vGuideline;

  private AocLayoutStudentListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView activatedButton, @NonNull NestedScrollingView activatedViewContainer,
      @NonNull ActivatedViewContainer activeFrameLayout, @NonNull ImageView groupViewButton,
      @NonNull RecyclerView studentRecycleView, @NonNull Guideline vGuideline) {
    this.rootView = rootView;
    this.activatedButton = activatedButton;
    this.activatedViewContainer = activatedViewContainer;
    this.activeFrameLayout = activeFrameLayout;
    this.groupViewButton = groupViewButton;
    this.studentRecycleView = studentRecycleView;
    this.vGuideline = vGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AocLayoutStudentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AocLayoutStudentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attaching is done by hand below; parent still
    // supplies layout params for the root. When attachToParent is true, parent must be non-null or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.aoc_layout_student_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AocLayoutStudentListBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // Each step sets id before searching, so when a lookup returns null the break leaves id naming
    // that view. Lookups stop at the first gap and later views are not checked. Example: if
    // activatedButton and activatedViewContainer are found but activeFrameLayout is not, the block
    // exits with id equal to R.id.activeFrameLayout.
    missingId: {
      id = R.id.activatedButton;
      ImageView activatedButton = ViewBindings.findChildViewById(rootView, id);
      if (activatedButton == null) {
        break missingId;
      }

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

      id = R.id.groupViewButton;
      ImageView groupViewButton = ViewBindings.findChildViewById(rootView, id);
      if (groupViewButton == null) {
        break missingId;
      }

      id = R.id.studentRecycleView;
      RecyclerView studentRecycleView = ViewBindings.findChildViewById(rootView, id);
      if (studentRecycleView == null) {
        break missingId;
      }

      id = R.id.v_guideline;
      Guideline vGuideline = ViewBindings.findChildViewById(rootView, id);
      if (vGuideline == null) {
        break missingId;
      }

      return new AocLayoutStudentListBinding((ConstraintLayout) rootView, activatedButton,
          activatedViewContainer, activeFrameLayout, groupViewButton, studentRecycleView,
          vGuideline);
    }
    // getResourceName gives the package:type/entry form, so the example above produces a message
    // ending in id/activeFrameLayout instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
