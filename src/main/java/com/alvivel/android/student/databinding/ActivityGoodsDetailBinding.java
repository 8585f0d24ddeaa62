/*
 * Binds the activity_goods_detail layout, whose CoordinatorLayout root holds ten required views: a
 * BannerViewPager, a Button, a LinearLayout, an Alo7RecyclerView, a NestedScrollView, an
 * Alo7Toolbar and four TextViews. bind searches for each one by id in the order the fields are
 * declared. The first view it cannot find ends the search and raises an exception naming it. Only
 * a complete set reaches the private constructor, so every public field is non-null once an
 * instance exists.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.library.view.behavior.Alo7Toolbar;
import com.alvivel.android.library.view.recyclerview.Alo7RecyclerView;
import com.alvivel.android.student.R;
import com.zhpan.bannerview.BannerViewPager;

public final class ActivityGoodsDetailBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final BannerViewPager bannerViewPager;

  @NonNull
  public final Button btnBuyGoods;

  @NonNull
  public final LinearLayout llGoodsDetail;

  @NonNull
  public final Alo7RecyclerView recyclerView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Alo7Toolbar titleLayout;

  @NonNull
  public final TextView tvGoodsDescription;

  @NonNull
  public final TextView tvGoodsPrice;

  @NonNull
  public final TextView tvGoodsProvider;

  @NonNull
  public final TextView tvGoodsTitle;

  @NonNull
  public static ActivityGoodsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGoodsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflate call leaves attachment to the code below. With attachToParent true, parent must
    // be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_goods_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  private ActivityGoodsDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull BannerViewPager bannerViewPager, @NonNull Button btnBuyGoods,
      @NonNull LinearLayout llGoodsDetail, @NonNull Alo7RecyclerView recyclerView,
      @NonNull NestedScrollView scrollView, @NonNull Alo7Toolbar titleLayout,
      @NonNull TextView tvGoodsDescription, @NonNull TextView tvGoodsPrice,
      @NonNull TextView tvGoodsProvider, @NonNull TextView tvGoodsTitle) {
    this.rootView = rootView;
    this.bannerViewPager = bannerViewPager;
    this.btnBuyGoods = btnBuyGoods;
    this.llGoodsDetail = llGoodsDetail;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.titleLayout = titleLayout;
    this.tvGoodsDescription = tvGoodsDescription;
    this.tvGoodsPrice = tvGoodsPrice;
    this.tvGoodsProvider = tvGoodsProvider;
    this.tvGoodsTitle = tvGoodsTitle;
  }

  @NonNull
  public static ActivityGoodsDetailBinding bind(@NonNull View rootView) {
    // id is overwritten before each of the ten lookups and never after a failed one, so its final
    // value is the id of the view that broke out.
    int id;
    missingId: {
      id = R.id.banner_view_pager;
      BannerViewPager bannerViewPager = ViewBindings.findChildViewById(rootView, id);
      if (bannerViewPager == null) {
        break missingId;
      }

      id = R.id.btn_buy_goods;
      Button btnBuyGoods = ViewBindings.findChildViewById(rootView, id);
      if (btnBuyGoods == null) {
        break missingId;
      }

      id = R.id.ll_goods_detail;
      LinearLayout llGoodsDetail = ViewBindings.findChildViewById(rootView, id);
      if (llGoodsDetail == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      Alo7RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // This id is scrollView in camelCase, while most ids in this layout use underscores; the
      // field name is the same either way.
      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.title_layout;
      Alo7Toolbar titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tv_goods_description;
      TextView tvGoodsDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsDescription == null) {
        break missingId;
      }

      // Example: if only tv_goods_price is missing, the first seven lookups succeed and this one
      // breaks with id set to R.id.tv_goods_price. tv_goods_provider and tv_goods_title are never
      // looked up, and the message ends in id/tv_goods_price.
      id = R.id.tv_goods_price;
      TextView tvGoodsPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsPrice == null) {
        break missingId;
      }

      id = R.id.tv_goods_provider;
      TextView tvGoodsProvider = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsProvider == null) {
        break missingId;
      }

      id = R.id.tv_goods_title;
      TextView tvGoodsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsTitle == null) {
        break missingId;
      }

      // Argument order here must match the constructor's parameter order. Several arguments are
      // TextViews, so a swap would still compile but bind fields to the wrong views.
      return new ActivityGoodsDetailBinding((CoordinatorLayout) rootView, bannerViewPager,
          btnBuyGoods, llGoodsDetail, recyclerView, scrollView, titleLayout, tvGoodsDescription,
          tvGoodsPrice, tvGoodsProvider, tvGoodsTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The block label and the local String share the name missingId. A label is only a jump target
    // and lives apart from variable names, so the two do not clash.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
