/*
 * Binds fragment_exchange_history, a LinearLayout root containing a pull-to-refresh layout and a
 * recycler view. bind looks up the refresh layout first and then the recycler view, both searched
 * from the root. It returns a holder only when both exist; otherwise it throws
 * NullPointerException naming the first missing id.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.library.view.PtrClassicLayout;
import com.alvivel.android.library.view.recyclerview.Alo7RecyclerView;
import com.alvivel.android.student.R;

public final class FragmentExchangeHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found below the root, unlike the exam list binding, where the refresh layout is the root
   * itself.
   */
  @NonNull
  public final PtrClassicLayout recordPtrLayout;

  @NonNull
  public final Alo7RecyclerView recordRecyclerView;

  @NonNull
  public static FragmentExchangeHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExchangeHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_exchange_history, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it without
    // a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private FragmentExchangeHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull PtrClassicLayout recordPtrLayout, @NonNull Alo7RecyclerView recordRecyclerView) {
    this.rootView = rootView;
    this.recordPtrLayout = recordPtrLayout;
    this.recordRecyclerView = recordRecyclerView;
  }

  @NonNull
  public static FragmentExchangeHistoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.record_ptr_layout;
      PtrClassicLayout recordPtrLayout = ViewBindings.findChildViewById(rootView, id);
      if (recordPtrLayout == null) {
        break missingId;
      }

      // Searched from the root rather than from recordPtrLayout, so the recycler view is found
      // wherever it sits below the root.
      id = R.id.record_recycler_view;
      Alo7RecyclerView recordRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recordRecyclerView == null) {
        break missingId;
      }

      return new FragmentExchangeHistoryBinding((LinearLayout) rootView, recordPtrLayout, recordRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
