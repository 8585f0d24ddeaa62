/*
 * Binds the category screen's ViewPager, TabLayout and DefaultPage into ChooseCategoryListActivity
 * fields and clears them on unbind. All three lookups are required, so the layout passed as source
 * must contain every one of these ids or construction throws.
 */
package com.alvivel.android.student.activity.selfstudy;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.android.library.view.DefaultPage;
import com.alvivel.android.student.R;
import com.google.android.material.tabs.TabLayout;

public class ChooseCategoryListActivity_ViewBinding implements Unbinder {
    private ChooseCategoryListActivity target;

    @UiThread
    public ChooseCategoryListActivity_ViewBinding(final ChooseCategoryListActivity target, View source) {
        this.target = target;

        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout_category, "field 'mTabLayout'", TabLayout.class);
        target.mDefaultView = Utils.findRequiredViewAsType(source, R.id.default_page, "field 'mDefaultView'", DefaultPage.class);
    }

    @Override
    public void unbind() {
        ChooseCategoryListActivity target = this.target;
        // A second unbind throws IllegalStateException instead of returning, so the activity must
        // unbind exactly once for each binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.mTabLayout = null;
        target.mDefaultView = null;
    }
}
