/*
 * Binds the activity_clazz_message layout: a LinearLayout root holding an Alo7RecyclerView, a
 * LoadMoreLayout, and the views named empty_*, which are a layout, an image, a text and a button.
 * bind resolves all six by ID and throws a NullPointerException naming the first one missing, so
 * callers never receive a partly filled binding.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.library.view.LoadMoreLayout;
import com.alvivel.android.library.view.recyclerview.Alo7RecyclerView;
import com.alvivel.android.student.R;

public final class ActivityClazzMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A library RecyclerView subclass; the layout element must be this type for the inferred cast in
   * bind to succeed.
   */
  @NonNull
  public final Alo7RecyclerView dataListRecyclerview;

  @NonNull
  public final Button emptyBtn;

  @NonNull
  public final ImageView emptyImg;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final LoadMoreLayout ptrLayout;

  private ActivityClazzMessageBinding(@NonNull LinearLayout rootView,
      @NonNull Alo7RecyclerView dataListRecyclerview, @NonNull Button emptyBtn,
      @NonNull ImageView emptyImg, @NonNull LinearLayout emptyLayout, @NonNull TextView emptyText,
      @NonNull LoadMoreLayout ptrLayout) {
    this.rootView = rootView;
    this.dataListRecyclerview = dataListRecyclerview;
    this.emptyBtn = emptyBtn;
    this.emptyImg = emptyImg;
    this.emptyLayout = emptyLayout;
    this.emptyText = emptyText;
    this.ptrLayout = ptrLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClazzMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClazzMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it supplies layout params only; the add happens next and requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_clazz_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClazzMessageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups go in declaration order, with data_list_recyclerview first and ptr_layout last, so
      // a layout missing both reports data_list_recyclerview.
      id = R.id.data_list_recyclerview;
      Alo7RecyclerView dataListRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (dataListRecyclerview == null) {
        break missingId;
      }

      id = R.id.empty_btn;
      Button emptyBtn = ViewBindings.findChildViewById(rootView, id);
      if (emptyBtn == null) {
        break missingId;
      }

      id = R.id.empty_img;
      ImageView emptyImg = ViewBindings.findChildViewById(rootView, id);
      if (emptyImg == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.ptr_layout;
      // This is the last lookup, and its success is the final condition before the binding is
      // built.
      LoadMoreLayout ptrLayout = ViewBindings.findChildViewById(rootView, id);
      if (ptrLayout == null) {
        break missingId;
      }

      // Each field receives the exact view that was found, so later changes made through the
      // binding act on the live view tree.
      return new ActivityClazzMessageBinding((LinearLayout) rootView, dataListRecyclerview,
          emptyBtn, emptyImg, emptyLayout, emptyText, ptrLayout);
    }
    // Builds the message from the resource name of the failed ID, for example the name of
    // empty_text when that TextView is the first one absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
