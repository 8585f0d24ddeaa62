/*
 * Inflates or wraps the item_menu layout, a RelativeLayout root with a name text and a state
 * image. Both inflate overloads funnel into bind, which finds the two children by ID, in that
 * order, and throws naming the first one it cannot find.
 */
package com.alvivel.android.dubbing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alvivel.android.dubbing.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemMenuBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView menuItemName;

  @NonNull
  public final ImageView menuItemState;

  @NonNull
  public static ItemMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null because addView is called on it; the
   * inflater itself never attaches, so its result is the layout root.
   */
  @NonNull
  public static ItemMenuBinding inflate(@NonNull LayoutInflater inflater,
                                        @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  private ItemMenuBinding(@NonNull RelativeLayout rootView, @NonNull TextView menuItemName,
                          @NonNull ImageView menuItemState) {
    this.rootView = rootView;
    this.menuItemName = menuItemName;
    this.menuItemState = menuItemState;
  }

  /**
   * The given view must be a RelativeLayout for the cast at the end to succeed; a missing
   * menu_item_name stops the search before menu_item_state is tried, and the message names
   * menu_item_name.
   */
  @NonNull
  public static ItemMenuBinding bind(@NonNull View rootView) {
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

      return new ItemMenuBinding((RelativeLayout) rootView, menuItemName, menuItemState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
