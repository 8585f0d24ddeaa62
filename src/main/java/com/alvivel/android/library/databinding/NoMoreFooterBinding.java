/*
 * Binds a footer rooted in a LinearLayout that holds a single text view. inflate creates the
 * footer and calls bind. bind requires that one text view and otherwise throws with its id.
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

public final class NoMoreFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textviewNoMoreContent;

  private NoMoreFooterBinding(@NonNull LinearLayout rootView,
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
  public static NoMoreFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the footer without a parent or attachment, so it has no layout params from a
    // container yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoMoreFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only; addView below attaches the footer when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.no_more_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoMoreFooterBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to report its id.
    int id;
    missingId: {
      id = R.id.textview_no_more_content;
      // With only one required child, this is the only id the failure message can name.
      TextView textviewNoMoreContent = ViewBindings.findChildViewById(rootView, id);
      if (textviewNoMoreContent == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException after the text
      // view is found.
      return new NoMoreFooterBinding((LinearLayout) rootView, textviewNoMoreContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
