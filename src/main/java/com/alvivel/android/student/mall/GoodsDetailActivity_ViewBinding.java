/*
 * Binds GoodsDetailActivity's view fields to the views in its layout by id, and sends buy button
 * clicks to the activity's onClick. The constructor looks up every view, and unbind clears the
 * fields and the click listener once.
 */
package com.alvivel.android.student.mall;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvivel.android.library.view.DummyTitleLayout;
import com.alvivel.android.library.view.recyclerview.Alo7RecyclerView;
import com.alvivel.android.library.view.viewpager.BannerViewPager;
import com.alvivel.android.student.R;

public class GoodsDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can clear the fields; set to null in unbind to mark the bindings as cleared.
   */
  private GoodsDetailActivity target;

  /**
   * Kept only so unbind can remove the click listener it gets.
   */
  private View buyGoodsView;

  @UiThread
  public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // string names the field in that error.
    target.mBannerViewPager = Utils.findRequiredViewAsType(source, R.id.banner_view_pager, "field 'mBannerViewPager'", BannerViewPager.class);
    target.mTvGoodsTitle = Utils.findRequiredViewAsType(source, R.id.tv_goods_title, "field 'mTvGoodsTitle'", TextView.class);
    target.mTvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'mTvGoodsPrice'", TextView.class);
    target.mTvGoodsProvider = Utils.findRequiredViewAsType(source, R.id.tv_goods_provider, "field 'mTvGoodsProvider'", TextView.class);
    target.LlGoodsDetail = Utils.findRequiredViewAsType(source, R.id.ll_goods_detail, "field 'LlGoodsDetail'", LinearLayout.class);
    target.mTvGoodsDescription = Utils.findRequiredViewAsType(source, R.id.tv_goods_description, "field 'mTvGoodsDescription'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", Alo7RecyclerView.class);
    // One lookup serves both the mBtnBuyNow field and the click listener, hence the message naming
    // both.
    View view = Utils.findRequiredView(source, R.id.btn_buy_goods, "field 'mBtnBuyNow' and method 'onClick'");
    target.mBtnBuyNow = Utils.castView(view, R.id.btn_buy_goods, "field 'mBtnBuyNow'", Button.class);
    buyGoodsView = view;
    // The debouncing listener drops a click that comes right after another;
    // GoodsDetailActivity.onClick adds its own 1000 ms disable on top.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'mTitleLayout'", DummyTitleLayout.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mNestedScrollView'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsDetailActivity target = this.target;
    // A second unbind call fails here, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBannerViewPager = null;
    target.mTvGoodsTitle = null;
    target.mTvGoodsPrice = null;
    target.mTvGoodsProvider = null;
    target.LlGoodsDetail = null;
    target.mTvGoodsDescription = null;
    target.mRecyclerView = null;
    target.mBtnBuyNow = null;
    target.mTitleLayout = null;
    target.mNestedScrollView = null;

    // Removing the listener stops the button from calling into an activity whose fields are now
    // null.
    buyGoodsView.setOnClickListener(null);
    buyGoodsView = null;
  }
}
