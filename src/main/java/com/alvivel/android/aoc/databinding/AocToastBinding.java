/*
 * Binds R.layout.aoc_toast. inflate builds the tree and bind finds four TextViews (cancel, ok,
 * toast button and toast label), storing them with the FrameLayout root. toastView is not looked
 * up by id; bind takes it from the root itself.
 */
package com.alvivel.android.aoc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alvivel.android.aoc.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

@SuppressWarnings("unused")
public final class AocToastBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView okButton;

  @NonNull
  public final TextView toastButton;

  @NonNull
  public final TextView toastLabel;

  /**
   * Same object as rootView and as the result of getRoot(). Because bind never searches for it, it
   * can never be the subject of a missing-view error.
   */
  @NonNull
  public final FrameLayout toastView;

  private AocToastBinding(@NonNull FrameLayout rootView, @NonNull TextView cancelButton,
      @NonNull TextView okButton, @NonNull TextView toastButton, @NonNull TextView toastLabel,
      @NonNull FrameLayout toastView) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.okButton = okButton;
    this.toastButton = toastButton;
    this.toastLabel = toastLabel;
    this.toastView = toastView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AocToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AocToastBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches; when attachToParent is true the root is added here, and parent
    // must be non-null.
    View root = inflater.inflate(R.layout.aoc_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AocToastBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // The four TextViews are checked in field order. If cancelButton and okButton exist but
    // toastButton does not, the block exits with id set to R.id.toastButton, and toastLabel is
    // never searched.
    missingId: {
      id = R.id.cancelButton;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.okButton;
      TextView okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.toastButton;
      TextView toastButton = ViewBindings.findChildViewById(rootView, id);
      if (toastButton == null) {
        break missingId;
      }

      id = R.id.toastLabel;
      TextView toastLabel = ViewBindings.findChildViewById(rootView, id);
      if (toastLabel == null) {
        break missingId;
      }

      // The root is cast here and again in the constructor call, so rootView and toastView refer
      // to one FrameLayout. A root of another type throws ClassCastException here, only after all
      // four TextViews are found.
      FrameLayout toastView = (FrameLayout) rootView;

      return new AocToastBinding((FrameLayout) rootView, cancelButton, okButton, toastButton, toastLabel, toastView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
