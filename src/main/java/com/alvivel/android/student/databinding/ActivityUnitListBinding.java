/*
 * Holds typed references to the close icon, the notice area and the unit recycler list of the unit
 * list layout, so callers need not look these views up themselves. Both inflate overloads load the
 * layout and pass its root to bind. bind searches for each required child in turn and builds an
 * instance only when all three are found. A missing child raises a NullPointerException that names
 * it.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.library.view.recyclerview.Alo7RecyclerView;
import com.alvivel.android.student.R;

public final class ActivityUnitListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final LinearLayout noticeLayout;

  @NonNull
  public final Alo7RecyclerView unitRecyclerview;

  /**
   * The constructor is private, so every instance comes from bind, and each field then holds a
   * view that bind has already found.
   */
  private ActivityUnitListBinding(@NonNull LinearLayout rootView, @NonNull ImageView close,
      @NonNull LinearLayout noticeLayout, @NonNull Alo7RecyclerView unitRecyclerview) {
    this.rootView = rootView;
    this.close = close;
    this.noticeLayout = noticeLayout;
    this.unitRecyclerview = unitRecyclerview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUnitListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUnitListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params suited to that parent. Attaching
    // happens by hand below, so calling with attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_unit_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUnitListBinding bind(@NonNull View rootView) {
    int id;
    // Before each lookup, id is set to the id being searched. When a lookup returns null, the
    // break leaves id at the first view that was missing, and the message below names that view.
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.notice_layout;
      LinearLayout noticeLayout = ViewBindings.findChildViewById(rootView, id);
      if (noticeLayout == null) {
        break missingId;
      }

      id = R.id.unit_recyclerview;
      Alo7RecyclerView unitRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (unitRecyclerview == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout. Any other root type throws
      // ClassCastException here, after every child lookup has already passed.
      return new ActivityUnitListBinding((LinearLayout) rootView, close, noticeLayout,
          unitRecyclerview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
