/*
 * Binds the empty-state layout with an icon: a LinearLayout root holding two TextViews and an
 * ImageView. Inflation and binding follow the same path as the other holders. bind checks
 * empty_text, empty_text_second and icon in that order and constructs the holder only when all
 * three resolve.
 */
package com.alvivel.android.dubbing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvivel.android.dubbing.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class EmptyViewWithIconBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView emptyText;

  public final TextView emptyTextSecond;

  public final ImageView icon;

  public static EmptyViewWithIconBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static EmptyViewWithIconBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The view is inflated unattached so that the root, not parent, comes back. It is attached
    // here only on request, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.empty_view_with_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  private EmptyViewWithIconBinding(LinearLayout rootView, TextView emptyText,
      TextView emptyTextSecond, ImageView icon) {
    this.rootView = rootView;
    this.emptyText = emptyText;
    this.emptyTextSecond = emptyTextSecond;
    this.icon = icon;
  }

  public static EmptyViewWithIconBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // Because id is reassigned before each lookup, an absent empty_text_second is reported only
      // if empty_text was already found.
      id = R.id.empty_text_second;
      TextView emptyTextSecond = ViewBindings.findChildViewById(rootView, id);
      if (emptyTextSecond == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // All three children are present here, and a root that is not a LinearLayout throws
      // ClassCastException at this cast.
      return new EmptyViewWithIconBinding((LinearLayout) rootView, emptyText, emptyTextSecond, icon);
    }
    // id still holds the value from the lookup that failed. For example, a missing icon yields a
    // message ending in its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
