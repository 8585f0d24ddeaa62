/*
 * Binds the icon and tips text of aoc_layout_network_status, a layout whose children are inflated
 * directly into a given parent. inflate places them there and binds the parent, so getRoot()
 * returns that container. bind can also be called on any view that already holds both children.
 */
package com.alvivel.android.aoc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alvivel.android.aoc.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AocLayoutNetworkStatusBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView networkIcon;

  @NonNull
  public final TextView networkTips;

  private AocLayoutNetworkStatusBinding(@NonNull View rootView, @NonNull ImageView networkIcon,
      @NonNull TextView networkTips) {
    this.rootView = rootView;
    this.networkIcon = networkIcon;
    this.networkTips = networkTips;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AocLayoutNetworkStatusBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.networkIcon;
      ImageView networkIcon = ViewBindings.findChildViewById(rootView, id);
      if (networkIcon == null) {
        break missingId;
      }

      id = R.id.networkTips;
      TextView networkTips = ViewBindings.findChildViewById(rootView, id);
      if (networkTips == null) {
        break missingId;
      }

      // rootView is kept as a plain View without a cast because it is the caller's container, not
      // a root the layout declares.
      return new AocLayoutNetworkStatusBinding(rootView, networkIcon, networkTips);
    }
    // id is networkIcon's ID if the first lookup failed, otherwise networkTips's ID, so the
    // message always names the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static AocLayoutNetworkStatusBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This inflate call attaches the layout's children to parent; bind is therefore run on parent,
    // and there is no detached overload.
    inflater.inflate(R.layout.aoc_layout_network_status, parent);
    return bind(parent);
  }
}
