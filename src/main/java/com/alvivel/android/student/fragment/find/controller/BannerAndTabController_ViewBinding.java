/*
 * Binds the banner pager and the tab container of BannerAndTabController from its inflated view,
 * and clears them on unbind.
 */
package com.alvivel.android.student.fragment.find.controller;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.android.student.R;
import com.zhpan.bannerview.BannerViewPager;

public class BannerAndTabController_ViewBinding implements Unbinder {
    private BannerAndTabController target;

    @UiThread
    public BannerAndTabController_ViewBinding(BannerAndTabController bannerAndTabController, View view) {
        this.target = bannerAndTabController;
        // A missing id or a wrong view type fails here, with the quoted field name in the error.
        bannerAndTabController.bannerViewPager = Utils.findRequiredViewAsType(view, R.id.banner_view_pager, "field 'bannerViewPager'", BannerViewPager.class);
        bannerAndTabController.tabContainer = Utils.findRequiredViewAsType(view, R.id.tab_container, "field 'tabContainer'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        BannerAndTabController target = this.target;
        // A second unbind throws IllegalStateException, because the first call already cleared the
        // target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.bannerViewPager = null;
        target.tabContainer = null;
    }
}
