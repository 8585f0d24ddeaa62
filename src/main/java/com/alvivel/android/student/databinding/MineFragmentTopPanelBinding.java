/*
 * Binds the top panel: a LinearLayout root with two TextViews for coins and rank. Both inflate
 * overloads inflate detached, optionally attach to parent, and call bind. bind finds both texts
 * and records the root under two fields.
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

public final class MineFragmentTopPanelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView coinText;

  /**
   * Alias of rootView; the root carries this panel's id, so no child search is made for it.
   */
  @NonNull
  public final LinearLayout mineFragmentTopPanel;

  @NonNull
  public final TextView rankText;

  private MineFragmentTopPanelBinding(@NonNull LinearLayout rootView, @NonNull TextView coinText,
      @NonNull LinearLayout mineFragmentTopPanel, @NonNull TextView rankText) {
    this.rootView = rootView;
    this.coinText = coinText;
    this.mineFragmentTopPanel = mineFragmentTopPanel;
    this.rankText = rankText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineFragmentTopPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineFragmentTopPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives layout params only; it is attached separately so bind receives the panel root,
    // never parent.
    View root = inflater.inflate(R.layout.mine_fragment_top_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineFragmentTopPanelBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.coin_text;
      TextView coinText = ViewBindings.findChildViewById(rootView, id);
      if (coinText == null) {
        break missingId;
      }

      // Placed between the two lookups, so a missing coin_text throws NullPointerException before
      // this cast can throw ClassCastException on a root that is not a LinearLayout.
      LinearLayout mineFragmentTopPanel = (LinearLayout) rootView;

      // If rank_text is absent, id now holds rank_text, so the message names it rather than
      // coin_text.
      id = R.id.rank_text;
      TextView rankText = ViewBindings.findChildViewById(rootView, id);
      if (rankText == null) {
        break missingId;
      }

      return new MineFragmentTopPanelBinding((LinearLayout) rootView, coinText,
          mineFragmentTopPanel, rankText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
