/*
 * Binds the find_fragment_item_banner_and_tab layout, a ConstraintLayout holding a BannerViewPager
 * and a LinearLayout used as a tab container. inflate builds the tree detached and delegates to
 * bind. bind looks both children up by id and refuses to build a binding if either is missing.
 * getRoot and the two fields then stay tied to that one tree.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alvivel.android.student.R;
import com.zhpan.bannerview.BannerViewPager;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FindFragmentItemBannerAndTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BannerViewPager bannerViewPager;

  @NonNull
  public final LinearLayout tabContainer;

  private FindFragmentItemBannerAndTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull BannerViewPager bannerViewPager, @NonNull LinearLayout tabContainer) {
    this.rootView = rootView;
    this.bannerViewPager = bannerViewPager;
    this.tabContainer = tabContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FindFragmentItemBannerAndTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FindFragmentItemBannerAndTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is never passed as true to the inflater. parent only supplies layout params, and the
    // explicit addView below does any attaching, so a null parent with attachToParent true fails
    // there.
    View root = inflater.inflate(R.layout.find_fragment_item_banner_and_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FindFragmentItemBannerAndTabBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    // banner_view_pager is resolved before tab_container. If both are absent, the exception names
    // banner_view_pager.
    missingId: {
      id = R.id.banner_view_pager;
      BannerViewPager bannerViewPager = ViewBindings.findChildViewById(rootView, id);
      if (bannerViewPager == null) {
        break missingId;
      }

      id = R.id.tab_container;
      LinearLayout tabContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabContainer == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, and any other root type throws ClassCastException.
      return new FindFragmentItemBannerAndTabBinding((ConstraintLayout) rootView, bannerViewPager,
          tabContainer);
    }
    // Reached only after a failed lookup. id still identifies the missing view and is shown by
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
