/*
 * Binds the activity_mall layout, rooted in a CoordinatorLayout, to its app bar, coin views,
 * toolbar and ViewPager. inflate builds the tree and hands it to bind. bind checks each required
 * ID in order and builds the object only when every view exists. The included tab layout is not
 * stored as a view but as a TabLayoutBinding, created by passing the included root to that class's
 * own bind.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.ButtonBarLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.alvivel.android.library.databinding.TabLayoutBinding;
import com.alvivel.android.student.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class ActivityMallBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView ivGoldIcon;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final LinearLayout llCoin;

  @NonNull
  public final ButtonBarLayout playButton;

  /**
   * Holds a nested binding rather than a View; the included layout's root is what bind looks up
   * under tab_include.
   */
  @NonNull
  public final TabLayoutBinding tabInclude;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @NonNull
  public final Toolbar toolbarMall;

  @NonNull
  public final TextView tvCoinCount;

  @NonNull
  public final TextView tvCoinGuide;

  @NonNull
  public final TextView tvRecordView;

  @NonNull
  public final ViewPager viewPager;

  private ActivityMallBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull ImageView ivGoldIcon, @NonNull ImageView ivHeader, @NonNull LinearLayout llCoin,
      @NonNull ButtonBarLayout playButton, @NonNull TabLayoutBinding tabInclude,
      @NonNull CollapsingToolbarLayout toolbarLayout, @NonNull Toolbar toolbarMall,
      @NonNull TextView tvCoinCount, @NonNull TextView tvCoinGuide, @NonNull TextView tvRecordView,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.ivGoldIcon = ivGoldIcon;
    this.ivHeader = ivHeader;
    this.llCoin = llCoin;
    this.playButton = playButton;
    this.tabInclude = tabInclude;
    this.toolbarLayout = toolbarLayout;
    this.toolbarMall = toolbarMall;
    this.tvCoinCount = tvCoinCount;
    this.tvCoinGuide = tvCoinGuide;
    this.tvRecordView = tvRecordView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the CoordinatorLayout given to bind, unchanged between calls.
    return rootView;
  }

  @NonNull
  public static ActivityMallBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the tree detached; with a null parent no layout params are derived for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root, which bind needs; attaching
    // to parent happens separately below.
    View root = inflater.inflate(R.layout.activity_mall, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMallBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.iv_gold_icon;
      ImageView ivGoldIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivGoldIcon == null) {
        break missingId;
      }

      id = R.id.iv_header;
      ImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.ll_coin;
      LinearLayout llCoin = ViewBindings.findChildViewById(rootView, id);
      if (llCoin == null) {
        break missingId;
      }

      id = R.id.playButton;
      ButtonBarLayout playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.tab_include;
      // Looked up as a plain View because it is only handed on to TabLayoutBinding.bind, not
      // stored directly.
      View tabInclude = ViewBindings.findChildViewById(rootView, id);
      if (tabInclude == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so any exception from the nested bind propagates ahead
      // of the checks for toolbar_layout and later IDs.
      TabLayoutBinding binding_tabInclude = TabLayoutBinding.bind(tabInclude);

      id = R.id.toolbar_layout;
      CollapsingToolbarLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.toolbar_mall;
      Toolbar toolbarMall = ViewBindings.findChildViewById(rootView, id);
      if (toolbarMall == null) {
        break missingId;
      }

      id = R.id.tv_coin_count;
      TextView tvCoinCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinCount == null) {
        break missingId;
      }

      id = R.id.tv_coin_guide;
      TextView tvCoinGuide = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinGuide == null) {
        break missingId;
      }

      id = R.id.tv_record_view;
      TextView tvRecordView = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordView == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout; otherwise this cast throws after every lookup has
      // passed.
      return new ActivityMallBinding((CoordinatorLayout) rootView, appBar, ivGoldIcon, ivHeader,
          llCoin, playButton, binding_tabInclude, toolbarLayout, toolbarMall, tvCoinCount,
          tvCoinGuide, tvRecordView, viewPager);
    }
    // id still holds the value set just before the failed lookup, so the resource name matches the
    // view that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
