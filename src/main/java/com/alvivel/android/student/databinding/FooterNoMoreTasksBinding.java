/*
 * Binds the footer_no_more_tasks layout, exposing its LinearLayout root and its single text view.
 * Inflation always goes through bind. bind either returns a holder with every field filled or
 * throws a NullPointerException carrying the resource name of the missing child.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.student.R;

public final class FooterNoMoreTasksBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textviewNoMoreContent;

  /**
   * Inflates with no parent and without attaching, so the root keeps default layout params until a
   * caller adds it somewhere.
   */
  @NonNull
  public static FooterNoMoreTasksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FooterNoMoreTasksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.footer_no_more_tasks, parent, false);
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

  private FooterNoMoreTasksBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textviewNoMoreContent) {
    this.rootView = rootView;
    this.textviewNoMoreContent = textviewNoMoreContent;
  }

  @NonNull
  public static FooterNoMoreTasksBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.textview_no_more_content;
      TextView textviewNoMoreContent = ViewBindings.findChildViewById(rootView, id);
      if (textviewNoMoreContent == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound view is not a LinearLayout, so bind only
      // accepts a root of this layout's type.
      return new FooterNoMoreTasksBinding((LinearLayout) rootView, textviewNoMoreContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
