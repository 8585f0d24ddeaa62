/*
 * Looks up an ExchangeHistoryActivity's ViewPager and TabLayout in the source view and stores them
 * in the activity. unbind clears both fields, and no click handlers are wired.
 */
package com.alvivel.android.student.mall.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.android.student.R;
import com.google.android.material.tabs.TabLayout;

public class ExchangeHistoryActivity_ViewBinding implements Unbinder {
    private ExchangeHistoryActivity target;

    @UiThread
    public ExchangeHistoryActivity_ViewBinding(ExchangeHistoryActivity target, View source) {
        this.target = target;
        // Both lookups throw if the id is missing or the view has another type, so the layout must
        // contain view_pager and tab_layout.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    }

    @Override
    public void unbind() {
        ExchangeHistoryActivity target = this.target;
        // Repeated unbind calls return quietly here instead of throwing.
        if (target == null) {
            return;
        }
        this.target = null;
        target.mViewPager = null;
        target.mTabLayout = null;
    }
}
