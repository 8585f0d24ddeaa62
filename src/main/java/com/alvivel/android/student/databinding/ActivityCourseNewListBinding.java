/*
 * Gives typed access to the views of the R.layout.activity_course_new_list layout, whose root is a
 * ConstraintLayout. Callers get an instance from inflate, which inflates the layout and hands the
 * result to bind, or they call bind directly on a view that is already inflated. The binding holds
 * no state beyond the final view references, which are fixed at construction.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.library.view.PtrClassicLayout;
import com.alvivel.android.library.view.recyclerview.Alo7RecyclerView;
import com.alvivel.android.student.R;

public final class ActivityCourseNewListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView, because the root element itself carries this id. bind
   * takes it by casting the root rather than by looking it up.
   */
  @NonNull
  public final ConstraintLayout clCourseNewList;

  @NonNull
  public final PtrClassicLayout ptrLayout;

  @NonNull
  public final Alo7RecyclerView recyclerView;

  private ActivityCourseNewListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCourseNewList, @NonNull PtrClassicLayout ptrLayout,
      @NonNull Alo7RecyclerView recyclerView) {
    this.rootView = rootView;
    this.clCourseNewList = clCourseNewList;
    this.ptrLayout = ptrLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCourseNewListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent. The root therefore gets no layout params from a parent and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCourseNewListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach. Attaching is done by hand below, so the inflated root is
    // always what gets bound. If attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_course_new_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCourseNewListBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The root is cast, not searched for, because ViewBindings.findChildViewById only looks
      // among the children of rootView. If the view is not a ConstraintLayout, this line throws a
      // ClassCastException.
      ConstraintLayout clCourseNewList = (ConstraintLayout) rootView;

      id = R.id.ptrLayout;
      PtrClassicLayout ptrLayout = ViewBindings.findChildViewById(rootView, id);
      if (ptrLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      Alo7RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ActivityCourseNewListBinding((ConstraintLayout) rootView, clCourseNewList,
          ptrLayout, recyclerView);
    }
    // id still holds the id of the lookup that failed. If ptrLayout is absent, for example, the
    // message names R.id.ptrLayout as package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
