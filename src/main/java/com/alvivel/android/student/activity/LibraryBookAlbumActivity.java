/*
 * Shows library album pages in a ViewPager with tabs whose titles come from a string array
 * resource. It starts on the page given by the int extra "tab". The tab layout and pager are
 * linked both ways, so swipes and tab taps stay in step.
 */
package com.alvivel.android.student.activity;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.tabs.TabLayout;

import app.adapter.LibraryPagerAdapter;
import app.base2.BaseBindingActivity;
import app.binding2.PagerBinding;

@Route(path = "/librarybook/albums")
public class LibraryBookAlbumActivity extends BaseBindingActivity {

    @Override
    protected PagerBinding createViewBinding() {
        return PagerBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyWhiteStatusBar();
        setTitleText(getResources().getString(2131886985));
        // A missing "tab" extra defaults to the first page, index 0, which setCurrentItem receives
        // after the adapter is attached.
        int tab = getIntent().getIntExtra("tab", 0);
        LibraryPagerAdapter pagerAdapter = new LibraryPagerAdapter(getSupportFragmentManager(), getResources().getStringArray(2130903048));
        PagerBinding binding = (PagerBinding) getBinding();
        binding.viewPager.setAdapter(pagerAdapter);
        binding.toolbar.getRoot().setupWithViewPager(binding.viewPager);
        binding.viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(binding.toolbar.getRoot()));
        binding.toolbar.getRoot().addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(binding.viewPager));
        binding.viewPager.setCurrentItem(tab);
    }
}
