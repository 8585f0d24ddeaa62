/*
 * Gives typed access to the view_float_toast layout, a LinearLayout root with one TextView. Both
 * inflate overloads route through bind, which finds toast_text and throws with the resource name
 * when it is absent.
 */
package com.alvivel.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alvivel.android.library.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewFloatToastBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView toastText;

  @NonNull
  public static ViewFloatToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFloatToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params only; attachment is a separate addView, so passing
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_float_toast, parent, false);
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

  private ViewFloatToastBinding(@NonNull LinearLayout rootView, @NonNull TextView toastText) {
    this.rootView = rootView;
    this.toastText = toastText;
  }

  @NonNull
  public static ViewFloatToastBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toast_text;
      TextView toastText = ViewBindings.findChildViewById(rootView, id);
      if (toastText == null) {
        break missingId;
      }

      // The cast requires the given root to be a LinearLayout; any other view type throws
      // ClassCastException here.
      return new ViewFloatToastBinding((LinearLayout) rootView, toastText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
