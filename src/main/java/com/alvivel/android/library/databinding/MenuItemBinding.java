/*
 * Binds a menu row rooted in a RelativeLayout, giving typed access to its name text and state
 * image. inflate builds the row and passes it to bind. bind checks the name before the state, then
 * either constructs the holder or throws with the first absent id.
 */
package com.alvivel.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alvivel.android.library.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MenuItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView menuItemName;

  /**
   * bind rejects the row if it lacks this id, so the field is never null once the holder exists.
   */
  @NonNull
  public final ImageView menuItemState;

  private MenuItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView menuItemName,
      @NonNull ImageView menuItemState) {
    this.rootView = rootView;
    this.menuItemName = menuItemName;
    this.menuItemState = menuItemState;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent, if given, only shapes the layout params; the row joins parent only through the
    // addView call that follows.
    View root = inflater.inflate(R.layout.menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuItemBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to report its id.
    int id;
    missingId: {
      id = R.id.menu_item_name;
      TextView menuItemName = ViewBindings.findChildViewById(rootView, id);
      if (menuItemName == null) {
        break missingId;
      }

      id = R.id.menu_item_state;
      ImageView menuItemState = ViewBindings.findChildViewById(rootView, id);
      if (menuItemState == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails this cast with ClassCastException once both
      // children are found.
      return new MenuItemBinding((RelativeLayout) rootView, menuItemName, menuItemState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
