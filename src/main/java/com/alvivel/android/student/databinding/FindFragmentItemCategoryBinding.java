/*
 * Binds the find_fragment_item_category layout, a LinearLayout holding a column name and a column
 * description TextView. inflate creates the tree detached and passes it to bind, which also
 * accepts a tree inflated elsewhere. Both children must be present, or bind throws before any
 * binding exists.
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

public final class FindFragmentItemCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView columnDesc;

  @NonNull
  public final TextView columnName;

  private FindFragmentItemCategoryBinding(@NonNull LinearLayout rootView,
      @NonNull TextView columnDesc, @NonNull TextView columnName) {
    this.rootView = rootView;
    this.columnDesc = columnDesc;
    this.columnName = columnName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FindFragmentItemCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FindFragmentItemCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given parent only for layout params and never attaches. Attaching is done
    // below on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.find_fragment_item_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FindFragmentItemCategoryBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    // column_desc is looked up before column_name, so when both are missing the exception names
    // column_desc.
    missingId: {
      id = R.id.column_desc;
      TextView columnDesc = ViewBindings.findChildViewById(rootView, id);
      if (columnDesc == null) {
        break missingId;
      }

      id = R.id.column_name;
      TextView columnName = ViewBindings.findChildViewById(rootView, id);
      if (columnName == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new FindFragmentItemCategoryBinding((LinearLayout) rootView, columnDesc, columnName);
    }
    // The id left by the failed lookup is turned into its resource name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
