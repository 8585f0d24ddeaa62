/*
 * Holds typed references to the activity_report_list views, whose root is a PtrClassicLayout. The
 * inflate overloads build the tree and pass it to bind. bind finds three descendants, takes the
 * root itself as ptrLayout, then finds the recycler view. Any absent view stops the process with a
 * NullPointerException that names it.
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

import com.alvivel.android.library.view.DefaultPage;
import com.alvivel.android.library.view.PtrClassicLayout;
import com.alvivel.android.library.view.recyclerview.Alo7RecyclerView;
import com.alvivel.android.student.R;

public final class ActivityReportListBinding implements ViewBinding {
  /**
   * Same object as ptrLayout, because bind stores the one root view in both fields.
   */
  @NonNull
  private final PtrClassicLayout rootView;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final DefaultPage defaultPage;

  @NonNull
  public final FrameLayout maskView;

  /**
   * Not searched for by id: bind casts the root into this field. findChildViewById only examines
   * the root's children and their subtrees, never the root itself.
   */
  @NonNull
  public final PtrClassicLayout ptrLayout;

  @NonNull
  public final Alo7RecyclerView recyclerView;

  private ActivityReportListBinding(@NonNull PtrClassicLayout rootView,
      @NonNull FrameLayout contentContainer, @NonNull DefaultPage defaultPage,
      @NonNull FrameLayout maskView, @NonNull PtrClassicLayout ptrLayout,
      @NonNull Alo7RecyclerView recyclerView) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.defaultPage = defaultPage;
    this.maskView = maskView;
    this.ptrLayout = ptrLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public PtrClassicLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReportListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout parameters to the inflater. It must be non-null when
   * attachToParent is true, since addView is then called on it.
   */
  @NonNull
  public static ActivityReportListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_report_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order, and id always holds the one being tried, so a break reports the
   * first missing view. The PtrClassicLayout cast happens between the mask_view and recycler_view
   * lookups, so a root of another type fails with ClassCastException before recycler_view is
   * checked.
   */
  @NonNull
  public static ActivityReportListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.content_container;
      FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.default_page;
      DefaultPage defaultPage = ViewBindings.findChildViewById(rootView, id);
      if (defaultPage == null) {
        break missingId;
      }

      id = R.id.mask_view;
      FrameLayout maskView = ViewBindings.findChildViewById(rootView, id);
      if (maskView == null) {
        break missingId;
      }

      PtrClassicLayout ptrLayout = (PtrClassicLayout) rootView;

      id = R.id.recycler_view;
      Alo7RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ActivityReportListBinding((PtrClassicLayout) rootView, contentContainer,
          defaultPage, maskView, ptrLayout, recyclerView);
    }
    // Reached only through a break; id is the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
