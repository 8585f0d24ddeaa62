/*
 * Binds the fragment_task layout to typed fields: a FrameLayout root with a DefaultPage, a
 * PtrClassicLayout and an Alo7RecyclerView below it. The inflate overloads create the view tree
 * and pass it to bind. bind looks up the three children in a fixed order and returns one holder
 * whose fields are never null.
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

public final class FragmentTaskBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final DefaultPage defaultPage;

  @NonNull
  public final PtrClassicLayout ptrLayout;

  @NonNull
  public final Alo7RecyclerView recyclerView;

  private FragmentTaskBinding(@NonNull FrameLayout rootView, @NonNull DefaultPage defaultPage,
      @NonNull PtrClassicLayout ptrLayout, @NonNull Alo7RecyclerView recyclerView) {
    this.rootView = rootView;
    this.defaultPage = defaultPage;
    this.ptrLayout = ptrLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTaskBinding bind(@NonNull View rootView) {
    // id always holds the id looked up last, so when a lookup returns null the code after the
    // labelled block can name exactly that view in its message.
    int id;
    missingId: {
      id = R.id.default_page;
      DefaultPage defaultPage = ViewBindings.findChildViewById(rootView, id);
      if (defaultPage == null) {
        break missingId;
      }

      // Lookups run in field order, and the first miss breaks out of the block. If both
      // default_page and ptr_layout were absent, only default_page would be reported.
      id = R.id.ptr_layout;
      PtrClassicLayout ptrLayout = ViewBindings.findChildViewById(rootView, id);
      if (ptrLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      Alo7RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragmentTaskBinding((FrameLayout) rootView, defaultPage, ptrLayout, recyclerView);
    }
    // Reached only through break missingId. The resource name turns the numeric id into a readable
    // name for the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
