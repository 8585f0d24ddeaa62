/*
 * Wraps a layout whose root is a single TextView, so bind looks up no children and both the root
 * and textviewNoMoreContent refer to that same view.
 */
package com.alvivel.android.quavanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alvivel.android.quavanix.R;

import androidx.viewbinding.ViewBinding;

public final class QuavaNixListHeaderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView textviewNoMoreContent;

  @NonNull
  public static QuavaNixListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuavaNixListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params from it, while attach=false makes it
    // return the inflated view itself; attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.center_show_list_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  private QuavaNixListHeaderBinding(@NonNull TextView rootView,
      @NonNull TextView textviewNoMoreContent) {
    this.rootView = rootView;
    this.textviewNoMoreContent = textviewNoMoreContent;
  }

  @NonNull
  public static QuavaNixListHeaderBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not checked at runtime, so a null root is rejected here with a
    // named exception.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is cast directly; a root that is not a TextView throws ClassCastException.
    TextView textviewNoMoreContent = (TextView) rootView;

    return new QuavaNixListHeaderBinding((TextView) rootView, textviewNoMoreContent);
  }
}
