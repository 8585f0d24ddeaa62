/*
 * Binds the delete account screen, exposing a checkbox, two text views and two divider views under
 * a ConstraintLayout root. bind walks the five ids in a fixed order and builds the binding only
 * once all of them are present. The inflate overloads are just ways to obtain that root first.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alvivel.android.student.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityDeleteAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbRead;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvUnregister;

  /**
   * Held as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewLineGray;

  private ActivityDeleteAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbRead, @NonNull TextView tvTips, @NonNull TextView tvUnregister,
      @NonNull View viewLine, @NonNull View viewLineGray) {
    this.rootView = rootView;
    this.cbRead = cbRead;
    this.tvTips = tvTips;
    this.tvUnregister = tvUnregister;
    this.viewLine = viewLine;
    this.viewLineGray = viewLineGray;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeleteAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeleteAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_delete_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeleteAccountBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a miss reports its resource name.
    int id;
    // Each lookup stores its id before searching, so when findChildViewById returns null the break
    // carries that id out. If tv_unregister is missing, cb_read and tv_tips were already found,
    // but the message names tv_unregister.
    missingId: {
      id = R.id.cb_read;
      CheckBox cbRead = ViewBindings.findChildViewById(rootView, id);
      if (cbRead == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_unregister;
      TextView tvUnregister = ViewBindings.findChildViewById(rootView, id);
      if (tvUnregister == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.view_line_gray;
      View viewLineGray = ViewBindings.findChildViewById(rootView, id);
      if (viewLineGray == null) {
        break missingId;
      }

      // Reached only after all five lookups returned non-null, which is what makes the @NonNull
      // fields hold. The cast fails if the root is not a ConstraintLayout.
      return new ActivityDeleteAccountBinding((ConstraintLayout) rootView, cbRead, tvTips,
          tvUnregister, viewLine, viewLineGray);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException rather than returning null, so callers never get a binding
    // with absent views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
