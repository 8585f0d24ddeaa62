/*
 * Gives typed access to the item_library_book_unit layout: two ImageView fields, a nested
 * RelativeLayout and a description text view under a RelativeLayout root. Both inflate overloads
 * end in bind, which can also wrap a view inflated elsewhere. bind looks up the four IDs in a
 * fixed order, and the first missing one aborts with a NullPointerException naming it, so a
 * returned binding has all fields set.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alvivel.android.student.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemLibraryBookUnitBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivComplete;

  @NonNull
  public final ImageView ivCover;

  /**
   * A nested RelativeLayout found by its own ID. It is a different view from rootView even though
   * both have the same type.
   */
  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final TextView tvDescription;

  private ItemLibraryBookUnitBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivComplete, @NonNull ImageView ivCover, @NonNull RelativeLayout rlContent,
      @NonNull TextView tvDescription) {
    this.rootView = rootView;
    this.ivComplete = ivComplete;
    this.ivCover = ivCover;
    this.rlContent = rlContent;
    this.tvDescription = tvDescription;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLibraryBookUnitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLibraryBookUnitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with parent for layout params but without attaching, then adds the root to parent
    // only when asked. parent must not be null in that case.
    View root = inflater.inflate(R.layout.item_library_book_unit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLibraryBookUnitBinding bind(@NonNull View rootView) {
    int id;
    // The ID is recorded before each search so the failure path knows which view was missing. For
    // example, if rl_content is absent, ivComplete and ivCover are found, tv_description is never
    // searched, and the error names rl_content.
    missingId: {
      id = R.id.iv_complete;
      ImageView ivComplete = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivComplete == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.rl_content;
      RelativeLayout rlContent = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed. A root that is not a RelativeLayout throws
      // ClassCastException here.
      return new ItemLibraryBookUnitBinding((RelativeLayout) rootView, ivComplete, ivCover,
          rlContent, tvDescription);
    }
    // Turns the recorded ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
