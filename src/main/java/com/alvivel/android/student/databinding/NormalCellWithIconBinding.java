/*
 * Binds a cell whose layout is inflated straight into an existing parent, so the parent itself
 * becomes the binding root. Its only inflate overload demands a parent, adds the layout's views to
 * it and then calls bind on that parent. bind finds two ImageViews, a plain divider View and two
 * TextViews beneath the given root. No cast is made, so any View type can serve as root.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.student.R;

public final class NormalCellWithIconBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final ImageView icon;

  /**
   * Typed as plain View, so any view under id line is accepted without a cast to a narrower type.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView subText;

  @NonNull
  public final TextView text;

  private NormalCellWithIconBinding(@NonNull View rootView, @NonNull ImageView arrow,
      @NonNull ImageView icon, @NonNull View line, @NonNull TextView subText,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.icon = icon;
    this.line = line;
    this.subText = subText;
    this.text = text;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NormalCellWithIconBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parameter is annotated NonNull, but a null is still rejected here with a
    // NullPointerException whose message is "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's contents to parent, so parent, not the
    // returned value, is passed to bind and becomes rootView.
    inflater.inflate(R.layout.normal_cell_with_icon, parent);
    // Because parent is the root, bind searches all of parent's descendants, so views already in
    // parent with these ids may be the ones found.
    return bind(parent);
  }

  @NonNull
  public static NormalCellWithIconBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each id is stored before its lookup; if sub_text is absent after arrow, icon and line were
      // found, the message names sub_text.
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.sub_text;
      TextView subText = ViewBindings.findChildViewById(rootView, id);
      if (subText == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // Passes rootView uncast, so the root may be any View.
      return new NormalCellWithIconBinding(rootView, arrow, icon, line, subText, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
