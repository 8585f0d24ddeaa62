/*
 * Binds the dubbing entry layout, whose root is itself the recycler view. No child lookup is
 * needed, and bind can never report a missing ID.
 */
package com.alvivel.android.dubbing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alvivel.android.dubbing.R;
import com.alvivel.android.library.view.recyclerview.Alo7RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class ActivityDubbingEntryBinding implements ViewBinding {
  @NonNull
  private final Alo7RecyclerView rootView;

  /**
   * Same object as rootView, so this field and getRoot return one view.
   */
  @NonNull
  public final Alo7RecyclerView dubbingEntryList;

  @NonNull
  public static ActivityDubbingEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDubbingEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_dubbing_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public Alo7RecyclerView getRoot() {
    return rootView;
  }

  private ActivityDubbingEntryBinding(@NonNull Alo7RecyclerView rootView,
      @NonNull Alo7RecyclerView dubbingEntryList) {
    this.rootView = rootView;
    this.dubbingEntryList = dubbingEntryList;
  }

  @NonNull
  public static ActivityDubbingEntryBinding bind(@NonNull View rootView) {
    // In Java a cast of null succeeds, so without this check a null root would yield a binding
    // with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not the expected recycler view type.
    Alo7RecyclerView dubbingEntryList = (Alo7RecyclerView) rootView;

    return new ActivityDubbingEntryBinding((Alo7RecyclerView) rootView, dubbingEntryList);
  }
}
