/*
 * Holds typed references into the find_fragment_item_config layout, whose only required child is a
 * RecyclerView. Both inflate overloads create the root view and pass it to bind. bind finds the
 * child by id and builds the holder. bind can also be called on a view that was inflated some
 * other way.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.android.student.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FindFragmentItemConfigBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView configRecyclerView;

  private FindFragmentItemConfigBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView configRecyclerView) {
    this.rootView = rootView;
    this.configRecyclerView = configRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FindFragmentItemConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach set to false so the parent can still supply layout parameters, then adds
   * the view only when asked. Passing true with a null parent fails at addView with a
   * NullPointerException.
   */
  @NonNull
  public static FindFragmentItemConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.find_fragment_item_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FindFragmentItemConfigBinding bind(@NonNull View rootView) {
    // Looks up each required child view and stops at the first one that is missing.
    int id;
    missingId: {
      id = R.id.configRecyclerView;
      RecyclerView configRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (configRecyclerView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout. Any other root type throws
      // ClassCastException here rather than the missing-view error below.
      return new FindFragmentItemConfigBinding((LinearLayout) rootView, configRecyclerView);
    }
    // id still holds the lookup that failed, so the message gives the qualified resource name of
    // exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
