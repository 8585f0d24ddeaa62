/*
 * Binds the activity_check_in_rank layout, whose ConstraintLayout root is also exposed as
 * clCheckInRank, together with the RecyclerView found inside it. Inflation goes through bind,
 * which needs only one child lookup to succeed.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.student.R;

public final class ActivityCheckInRankBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView and getRoot(); bind takes it from the root instead of searching for
   * it.
   */
  @NonNull
  public final ConstraintLayout clCheckInRank;

  @NonNull
  public final RecyclerView rvCheckInRank;

  private ActivityCheckInRankBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCheckInRank, @NonNull RecyclerView rvCheckInRank) {
    this.rootView = rootView;
    this.clCheckInRank = clCheckInRank;
    this.rvCheckInRank = rvCheckInRank;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCheckInRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCheckInRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_check_in_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCheckInRankBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast directly without a lookup, so id stays unassigned here. The only break
      // that can follow comes after id is set to rv_check_in_rank, so id is definitely assigned
      // whenever the block is left by break.
      ConstraintLayout clCheckInRank = (ConstraintLayout) rootView;

      id = R.id.rv_check_in_rank;
      RecyclerView rvCheckInRank = ViewBindings.findChildViewById(rootView, id);
      if (rvCheckInRank == null) {
        break missingId;
      }

      return new ActivityCheckInRankBinding((ConstraintLayout) rootView, clCheckInRank,
          rvCheckInRank);
    }
    // The only ID that can reach this line is rv_check_in_rank.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
