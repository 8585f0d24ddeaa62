/*
 * Binds the study rank list layout. Its ConstraintLayout root holds a DropDownButton, a TabLayout,
 * the ranking RecyclerView, and a Group with a hint text and an image. bind resolves the six
 * children in field order, stops at the first one not found and names it in a
 * NullPointerException. inflate just builds the layout and delegates to bind. The IDs here are
 * camelCase, so each field name matches its ID as written.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.library.view.DropDownButton;
import com.alvivel.android.student.R;
import com.google.android.material.tabs.TabLayout;

public final class ActivityStudyRankListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DropDownButton dropMenu;

  /**
   * A ConstraintLayout Group sets the visibility of the views it references. bind holds it apart
   * from noClassHint and noClassView and does not check which views it references.
   */
  @NonNull
  public final Group emptyGroup;

  @NonNull
  public final TextView noClassHint;

  @NonNull
  public final ImageView noClassView;

  @NonNull
  public final RecyclerView rankRecyclerView;

  @NonNull
  public final TabLayout tabLayout;

  private ActivityStudyRankListBinding(@NonNull ConstraintLayout rootView,
      @NonNull DropDownButton dropMenu, @NonNull Group emptyGroup, @NonNull TextView noClassHint,
      @NonNull ImageView noClassView, @NonNull RecyclerView rankRecyclerView,
      @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.dropMenu = dropMenu;
    this.emptyGroup = emptyGroup;
    this.noClassHint = noClassHint;
    this.noClassView = noClassView;
    this.rankRecyclerView = rankRecyclerView;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStudyRankListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without parent layout params; the caller attaches the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStudyRankListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params. Attaching afterwards by hand
    // keeps the inflated root, not the parent, as the view passed to bind.
    View root = inflater.inflate(R.layout.activity_study_rank_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStudyRankListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each assignment to id comes before its lookup. If, say, tabLayout is absent, every earlier
      // view was found, and the message names tabLayout.
      id = R.id.dropMenu;
      DropDownButton dropMenu = ViewBindings.findChildViewById(rootView, id);
      if (dropMenu == null) {
        break missingId;
      }

      id = R.id.emptyGroup;
      Group emptyGroup = ViewBindings.findChildViewById(rootView, id);
      if (emptyGroup == null) {
        break missingId;
      }

      id = R.id.noClassHint;
      TextView noClassHint = ViewBindings.findChildViewById(rootView, id);
      if (noClassHint == null) {
        break missingId;
      }

      id = R.id.noClassView;
      ImageView noClassView = ViewBindings.findChildViewById(rootView, id);
      if (noClassView == null) {
        break missingId;
      }

      id = R.id.rankRecyclerView;
      RecyclerView rankRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (rankRecyclerView == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // Runs only after all six lookups returned non-null, and casts the root on the assumption
      // that the layout's top element is a ConstraintLayout.
      return new ActivityStudyRankListBinding((ConstraintLayout) rootView, dropMenu, emptyGroup,
          noClassHint, noClassView, rankRecyclerView, tabLayout);
    }
    // Reached only by a break; the resource name of the last assigned ID is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
