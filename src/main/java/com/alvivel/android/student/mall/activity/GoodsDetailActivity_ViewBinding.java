/*
 * Binds GoodsDetailActivity to its layout. The constructor assigns ten required views to the
 * activity's fields and gives the buy button a debounced listener that forwards to the activity's
 * onClick. The buy button is also kept here, so unbind can detach its listener after nulling every
 * field. unbind may run only once after construction.
 */
package com.alvivel.android.student.mall.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvivel.android.library.view.DummyTitleLayout;
import com.alvivel.android.library.view.recyclerview.Alo7RecyclerView;
import com.alvivel.android.student.R;
import com.zhpan.bannerview.BannerViewPager;

public class GoodsDetailActivity_ViewBinding implements Unbinder {
    private GoodsDetailActivity target;

    /**
     * Kept apart from the activity's field so unbind can still remove the listener after
     * target.mBtnBuyNow is set to null.
     */
    private View viewBtnBuyGoods;

    @UiThread
    public GoodsDetailActivity_ViewBinding(final GoodsDetailActivity target, View source) {
        this.target = target;
        target.mBannerViewPager = Utils.findRequiredViewAsType(source, R.id.banner_view_pager, "field 'mBannerViewPager'", BannerViewPager.class);
        target.mTvGoodsTitle = Utils.findRequiredViewAsType(source, R.id.tv_goods_title, "field 'mTvGoodsTitle'", TextView.class);
        target.mTvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'mTvGoodsPrice'", TextView.class);
        target.mTvGoodsProvider = Utils.findRequiredViewAsType(source, R.id.tv_goods_provider, "field 'mTvGoodsProvider'", TextView.class);
        target.LlGoodsDetail = Utils.findRequiredViewAsType(source, R.id.ll_goods_detail, "field 'LlGoodsDetail'", LinearLayout.class);
        target.mTvGoodsDescription = Utils.findRequiredViewAsType(source, R.id.tv_goods_description, "field 'mTvGoodsDescription'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", Alo7RecyclerView.class);
        // Found once as a plain View, then cast to Button below. The same instance is stored on
        // the activity and given the listener.
        View view = Utils.findRequiredView(source, R.id.btn_buy_goods, "field 'mBtnBuyNow' and method 'onClick'");
        viewBtnBuyGoods = view;
        target.mBtnBuyNow = Utils.castView(view, R.id.btn_buy_goods, "field 'mBtnBuyNow'", Button.class);
        // Each click reaches the activity's onClick with the pressed view, which here is always
        // the buy button.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'mTitleLayout'", DummyTitleLayout.class);
        target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mNestedScrollView'", NestedScrollView.class);
    }

    @Override
    public void unbind() {
        GoodsDetailActivity target = this.target;
        // Calling unbind twice throws, because the first call has already nulled target.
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

        // Removing the listener detaches the anonymous class, which holds the activity, from the
        // button.
        viewBtnBuyGoods.setOnClickListener(null);
        viewBtnBuyGoods = null;
    }
}
