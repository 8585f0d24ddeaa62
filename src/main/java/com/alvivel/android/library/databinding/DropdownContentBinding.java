/*
 * Binds the dropdown_content layout: a LinearLayout root, also exposed as content, that must
 * contain a MaxHeightListView for menu entries. bind casts the root, finds the list, and throws if
 * the list is absent.
 */
package com.alvivel.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.alvivel.android.library.R;
import com.alvivel.android.library.util.MaxHeightListView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DropdownContentBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout content;

  public final MaxHeightListView menuList;

  private DropdownContentBinding(LinearLayout rootView, LinearLayout content,
      MaxHeightListView menuList) {
    this.rootView = rootView;
    this.content = content;
    this.menuList = menuList;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DropdownContentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DropdownContentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dropdown_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DropdownContentBinding bind(View rootView) {
    // The cast happens before the lookup, so a non-LinearLayout root throws ClassCastException
    // first. content and rootView then refer to the same object.
    LinearLayout content = (LinearLayout) rootView;

    int id;
    missingId: {
      id = R.id.menu_list;
      MaxHeightListView menuList = (MaxHeightListView) ViewBindings.findChildViewById(rootView, id);
      if (menuList == null) {
        break missingId;
      }

      return new DropdownContentBinding((LinearLayout) rootView, content, menuList);
    }
    // Only menu_list is looked up, so a failure always names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
