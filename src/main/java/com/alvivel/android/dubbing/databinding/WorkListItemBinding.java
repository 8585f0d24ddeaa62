/*
 * Holds the root LinearLayout of the work_list_item layout and its single DubbingListItem child,
 * built only through bind, which throws if that child cannot be found by id.
 */
package com.alvivel.android.dubbing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alvivel.android.dubbing.R;
import com.alvivel.android.dubbing.view.DubbingListItem;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WorkListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DubbingListItem dubbingListItem;

  @NonNull
  public static WorkListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorkListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; a true attachToParent calls addView on it, so the
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.work_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private WorkListItemBinding(@NonNull LinearLayout rootView,
      @NonNull DubbingListItem dubbingListItem) {
    this.rootView = rootView;
    this.dubbingListItem = dubbingListItem;
  }

  @NonNull
  public static WorkListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the required view when it is missing.
    int id;
    missingId: {
      id = R.id.dubbing_list_item;
      DubbingListItem dubbingListItem = (DubbingListItem) ViewBindings.findChildViewById(rootView, id);
      if (dubbingListItem == null) {
        break missingId;
      }

      // Reached only when the lookup returned non-null; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new WorkListItemBinding((LinearLayout) rootView, dubbingListItem);
    }
    // With one required view, the id reported here is always dubbing_list_item.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
