/*
 * Binds fragment_exam_list, whose root is a pull-to-refresh PtrClassicLayout holding a DefaultPage
 * and an Alo7RecyclerView. bind first finds the DefaultPage, then takes the root as the refresh
 * layout, then finds the recycler view. If either child is missing, it throws NullPointerException
 * with that id's name.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.library.view.DefaultPage;
import com.alvivel.android.library.view.PtrClassicLayout;
import com.alvivel.android.library.view.recyclerview.Alo7RecyclerView;
import com.alvivel.android.student.R;

public final class FragmentExamListBinding implements ViewBinding {
  @NonNull
  private final PtrClassicLayout rootView;

  @NonNull
  public final DefaultPage defaultPage;

  /**
   * The same object as rootView, made public because rootView is private and getRoot is the only
   * other way to reach it.
   */
  @NonNull
  public final PtrClassicLayout ptrLayout;

  @NonNull
  public final Alo7RecyclerView recyclerView;

  @NonNull
  public static FragmentExamListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExamListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attachment, if requested, is the explicit addView
    // below.
    View root = inflater.inflate(R.layout.fragment_exam_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public PtrClassicLayout getRoot() {
    return rootView;
  }

  private FragmentExamListBinding(@NonNull PtrClassicLayout rootView,
      @NonNull DefaultPage defaultPage, @NonNull PtrClassicLayout ptrLayout,
      @NonNull Alo7RecyclerView recyclerView) {
    this.rootView = rootView;
    this.defaultPage = defaultPage;
    this.ptrLayout = ptrLayout;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static FragmentExamListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.default_page;
      DefaultPage defaultPage = ViewBindings.findChildViewById(rootView, id);
      if (defaultPage == null) {
        break missingId;
      }

      // The root view itself is the pull-to-refresh layout
      PtrClassicLayout ptrLayout = (PtrClassicLayout) rootView;

      // The root cast happens before this lookup, so a root of the wrong type throws
      // ClassCastException even when recycler_view is also missing.
      id = R.id.recycler_view;
      Alo7RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as ptrLayout.
      return new FragmentExamListBinding((PtrClassicLayout) rootView, defaultPage, ptrLayout, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
