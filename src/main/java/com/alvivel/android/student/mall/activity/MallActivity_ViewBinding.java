/*
 * Binds MallActivity to its layout. The constructor assigns eight required views to the activity's
 * fields and routes clicks on three views (the coin guide text, the coin row and the record view)
 * to the activity's single onClick. Those three views are also held here, so unbind can detach
 * their listeners after clearing the fields. A second unbind call throws.
 */
package com.alvivel.android.student.mall.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.ButtonBarLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvivel.android.student.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

public class MallActivity_ViewBinding implements Unbinder {
    private MallActivity target;

    /**
     * These three fields keep the clickable views for unbind. Only tv_coin_guide is also stored on
     * the activity, as mTvGuide.
     */
    private View viewTvCoinGuide;

    private View viewLlCoin;

    private View viewTvRecordView;

    @UiThread
    public MallActivity_ViewBinding(final MallActivity target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_mall, "field 'mToolbar'", Toolbar.class);
        target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'mAppBarLayout'", AppBarLayout.class);
        target.mTvIcon = Utils.findRequiredViewAsType(source, R.id.tv_coin_count, "field 'mTvIcon'", TextView.class);
        target.playButton = Utils.findRequiredViewAsType(source, R.id.playButton, "field 'playButton'", ButtonBarLayout.class);
        target.mCollapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'mCollapsingToolbarLayout'", CollapsingToolbarLayout.class);
        // The description names both the field and the method, so an error for a missing
        // tv_coin_guide points to both uses.
        View view = Utils.findRequiredView(source, R.id.tv_coin_guide, "field 'mTvGuide' and method 'onClick'");
        viewTvCoinGuide = view;
        target.mTvGuide = Utils.castView(view, R.id.tv_coin_guide, "field 'mTvGuide'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
        // ll_coin and tv_record_view have no activity field and only their clicks are wired, so
        // onClick must tell all three sources apart from the view it is passed.
        view = Utils.findRequiredView(source, R.id.ll_coin, "method 'onClick'");
        viewLlCoin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_record_view, "method 'onClick'");
        viewTvRecordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MallActivity target = this.target;
        // target is null after the first unbind, so a second call throws instead of touching the
        // views again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mAppBarLayout = null;
        target.mTvIcon = null;
        target.playButton = null;
        target.mCollapsingToolbarLayout = null;
        target.mTvGuide = null;
        target.mViewPager = null;
        target.mTabLayout = null;

        // Each listener is cleared before its reference is dropped, since each anonymous listener
        // holds the activity.
        viewTvCoinGuide.setOnClickListener(null);
        viewTvCoinGuide = null;
        viewLlCoin.setOnClickListener(null);
        viewLlCoin = null;
        viewTvRecordView.setOnClickListener(null);
        viewTvRecordView = null;
    }
}
