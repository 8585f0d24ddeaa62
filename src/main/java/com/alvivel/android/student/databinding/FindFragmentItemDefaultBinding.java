/*
 * Holds a typed reference to the single TextView in the find_fragment_item_default layout, whose
 * root is a FrameLayout. inflate produces the root and passes it to bind, which finds the text
 * view by id or throws naming the missing id.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alvivel.android.student.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FindFragmentItemDefaultBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView defaultText;

  private FindFragmentItemDefaultBinding(@NonNull FrameLayout rootView,
      @NonNull TextView defaultText) {
    this.rootView = rootView;
    this.defaultText = defaultText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FindFragmentItemDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, the parent must be non-null, because the view is added with
   * addView after inflation.
   */
  @NonNull
  public static FindFragmentItemDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.find_fragment_item_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FindFragmentItemDefaultBinding bind(@NonNull View rootView) {
    // Looks up each required child view and stops at the first one that is missing.
    int id;
    missingId: {
      id = R.id.default_text;
      TextView defaultText = ViewBindings.findChildViewById(rootView, id);
      if (defaultText == null) {
        break missingId;
      }

      // The root must be a FrameLayout. If it is not, this cast throws ClassCastException once
      // default_text has been found.
      return new FindFragmentItemDefaultBinding((FrameLayout) rootView, defaultText);
    }
    // Builds the message from the resource name of the id that was not found, which here can only
    // be default_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
