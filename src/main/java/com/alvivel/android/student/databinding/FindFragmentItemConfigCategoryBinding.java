/*
 * Holds typed references into the find_fragment_item_config_category layout: two text views plus
 * the root, which is exposed a second time as columnContainer. inflate produces the root and
 * delegates to bind. bind casts the root and then looks up the text views in a fixed order,
 * throwing on the first one that is absent.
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

public final class FindFragmentItemConfigCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not looked up by id. bind casts the root itself into this field, so columnContainer and
   * getRoot() return the same LinearLayout.
   */
  @NonNull
  public final LinearLayout columnContainer;

  @NonNull
  public final TextView columnDesc;

  @NonNull
  public final TextView columnName;

  private FindFragmentItemConfigCategoryBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout columnContainer, @NonNull TextView columnDesc,
      @NonNull TextView columnName) {
    this.rootView = rootView;
    this.columnContainer = columnContainer;
    this.columnDesc = columnDesc;
    this.columnName = columnName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FindFragmentItemConfigCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The view is added to the parent only when attachToParent is true. That case needs a non-null
   * parent, or addView throws.
   */
  @NonNull
  public static FindFragmentItemConfigCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.find_fragment_item_config_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FindFragmentItemConfigCategoryBinding bind(@NonNull View rootView) {
    // Looks up each required child view and stops at the first one that is missing.
    int id;
    missingId: {
      // The cast runs before any lookup. A root that is not a LinearLayout therefore fails with
      // ClassCastException even if both text views exist.
      LinearLayout columnContainer = (LinearLayout) rootView;

      // columnDesc is checked before columnName. If both are absent, the exception names
      // columnDesc.
      id = R.id.columnDesc;
      TextView columnDesc = ViewBindings.findChildViewById(rootView, id);
      if (columnDesc == null) {
        break missingId;
      }

      id = R.id.columnName;
      TextView columnName = ViewBindings.findChildViewById(rootView, id);
      if (columnName == null) {
        break missingId;
      }

      return new FindFragmentItemConfigCategoryBinding((LinearLayout) rootView, columnContainer,
          columnDesc, columnName);
    }
    // Only reached through a break, and id then holds the last id that was assigned, which is the
    // one that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
