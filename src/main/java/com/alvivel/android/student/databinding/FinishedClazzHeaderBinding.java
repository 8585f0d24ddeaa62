/*
 * Holds a typed reference to the text view in the finished_clazz_header layout, whose root is a
 * LinearLayout. inflate produces the root and delegates to bind. bind finds
 * textview_no_more_content by id and returns the holder, or throws naming that id.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alvivel.android.student.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FinishedClazzHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textviewNoMoreContent;

  private FinishedClazzHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textviewNoMoreContent) {
    this.rootView = rootView;
    this.textviewNoMoreContent = textviewNoMoreContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FinishedClazzHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies layout parameters during inflation. The view is attached only when
   * attachToParent is true, and then the parent must not be null.
   */
  @NonNull
  public static FinishedClazzHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.finished_clazz_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FinishedClazzHeaderBinding bind(@NonNull View rootView) {
    // Looks up each required child view and stops at the first one that is missing.
    int id;
    missingId: {
      id = R.id.textview_no_more_content;
      TextView textviewNoMoreContent = ViewBindings.findChildViewById(rootView, id);
      if (textviewNoMoreContent == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here after the text view has
      // been found.
      return new FinishedClazzHeaderBinding((LinearLayout) rootView, textviewNoMoreContent);
    }
    // Reached only when textview_no_more_content is absent. The message carries that id's
    // qualified resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
