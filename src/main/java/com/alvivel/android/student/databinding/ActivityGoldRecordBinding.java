/*
 * Binds the activity_gold_record layout: a FrameLayout root with four required children, a
 * TextView, a LinearLayout, a PtrClassicLayout and a RecyclerView. bind resolves them in
 * declaration order and throws on the first one missing, so the constructor never sees a null
 * argument.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.library.view.PtrClassicLayout;
import com.alvivel.android.student.R;

public final class ActivityGoldRecordBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView emptyHintView;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final PtrClassicLayout recordPtrLayout;

  @NonNull
  public final RecyclerView recordRecyclerView;

  @NonNull
  public static ActivityGoldRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGoldRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_gold_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the fresh root whether or not it was attached. If a child is missing after
    // attaching, the exception is thrown and parent is left holding the added view.
    return bind(root);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  private ActivityGoldRecordBinding(@NonNull FrameLayout rootView,
      @NonNull TextView emptyHintView, @NonNull LinearLayout emptyLayout,
      @NonNull PtrClassicLayout recordPtrLayout, @NonNull RecyclerView recordRecyclerView) {
    this.rootView = rootView;
    this.emptyHintView = emptyHintView;
    this.emptyLayout = emptyLayout;
    this.recordPtrLayout = recordPtrLayout;
    this.recordRecyclerView = recordRecyclerView;
  }

  @NonNull
  public static ActivityGoldRecordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Because lookups go in this order, a layout missing both empty_hint_view and
      // record_recycler_view reports empty_hint_view, the first one tried.
      id = R.id.empty_hint_view;
      TextView emptyHintView = ViewBindings.findChildViewById(rootView, id);
      if (emptyHintView == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.record_ptr_layout;
      PtrClassicLayout recordPtrLayout = ViewBindings.findChildViewById(rootView, id);
      if (recordPtrLayout == null) {
        break missingId;
      }

      id = R.id.record_recycler_view;
      // Each view is searched for from rootView, so the RecyclerView is found wherever it sits
      // below the root, including inside the Ptr layout.
      RecyclerView recordRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recordRecyclerView == null) {
        break missingId;
      }

      // All four lookups have succeeded; only the FrameLayout cast remains.
      return new ActivityGoldRecordBinding((FrameLayout) rootView, emptyHintView, emptyLayout,
          recordPtrLayout, recordRecyclerView);
    }
    // The message carries the full resource name of the missing id, for example one ending in
    // id/record_ptr_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
