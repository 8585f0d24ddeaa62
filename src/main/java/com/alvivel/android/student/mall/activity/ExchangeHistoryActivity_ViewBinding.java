package com.alvivel.android.student.mall.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.android.student.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Binds the exchange-history pager and its tabs onto the activity.
 */
public class ExchangeHistoryActivity_ViewBinding implements Unbinder {
    @UiThread
    public ExchangeHistoryActivity_ViewBinding(ExchangeHistoryActivity target, View source) {
        // Both views must exist in the layout, or binding fails when the screen opens.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    }
}
