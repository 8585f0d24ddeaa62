/*
 * Binds the badge panel layout: a ConstraintLayout holding a flexbox of badge content, a "more"
 * text, a view switcher and a title. The inflate overloads hand the loaded root to bind, which
 * looks up the four children in order and throws naming the first that is missing. The root view
 * is exposed twice, through getRoot and through mineFragmentBadgePanel, so both references always
 * point at the same object.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.student.R;
import com.google.android.flexbox.FlexboxLayout;

public final class MineFragmentBadgePanelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FlexboxLayout badgePanelContent;

  @NonNull
  public final TextView badgePanelMore;

  @NonNull
  public final ViewSwitcher badgePanelSwitcher;

  @NonNull
  public final TextView badgePanelTitle;

  /**
   * Refers to the same ConstraintLayout as rootView; it is taken from the root, not found by id,
   * so it can never trigger the missing-view error.
   */
  @NonNull
  public final ConstraintLayout mineFragmentBadgePanel;

  @NonNull
  public static MineFragmentBadgePanelBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached panel with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineFragmentBadgePanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below; parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.mine_fragment_badge_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private MineFragmentBadgePanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull FlexboxLayout badgePanelContent, @NonNull TextView badgePanelMore,
      @NonNull ViewSwitcher badgePanelSwitcher, @NonNull TextView badgePanelTitle,
      @NonNull ConstraintLayout mineFragmentBadgePanel) {
    this.rootView = rootView;
    this.badgePanelContent = badgePanelContent;
    this.badgePanelMore = badgePanelMore;
    this.badgePanelSwitcher = badgePanelSwitcher;
    this.badgePanelTitle = badgePanelTitle;
    this.mineFragmentBadgePanel = mineFragmentBadgePanel;
  }

  @NonNull
  public static MineFragmentBadgePanelBinding bind(@NonNull View view) {
    int id;
    // Lookups run in the order content, more, switcher, title; the first null breaks out with id
    // still naming that view, e.g. a missing switcher is reported even if the title is also
    // absent.
    missingId: {
      id = R.id.badge_panel_content;
      FlexboxLayout badgePanelContent = ViewBindings.findChildViewById(view, id);
      if (badgePanelContent == null) {
        break missingId;
      }

      id = R.id.badge_panel_more;
      TextView badgePanelMore = ViewBindings.findChildViewById(view, id);
      if (badgePanelMore == null) {
        break missingId;
      }

      id = R.id.badge_panel_switcher;
      ViewSwitcher badgePanelSwitcher = ViewBindings.findChildViewById(view, id);
      if (badgePanelSwitcher == null) {
        break missingId;
      }

      id = R.id.badge_panel_title;
      TextView badgePanelTitle = ViewBindings.findChildViewById(view, id);
      if (badgePanelTitle == null) {
        break missingId;
      }

      // The root view itself carries the panel id
      ConstraintLayout mineFragmentBadgePanel = (ConstraintLayout) view;

      // Both root arguments come from casts of the same view, so a root that is not a
      // ConstraintLayout throws ClassCastException at the first cast, before any binding exists.
      return new MineFragmentBadgePanelBinding((ConstraintLayout) view, badgePanelContent,
          badgePanelMore, badgePanelSwitcher, badgePanelTitle, mineFragmentBadgePanel);
    }
    // Only the four looked-up children can reach this line; the message carries the resource name
    // of whichever was missing.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
