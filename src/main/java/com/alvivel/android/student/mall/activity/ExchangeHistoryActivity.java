/*
 * Shows the exchange history in a ViewPager, first deciding whether an actual-goods tab is needed.
 * On create it asks for one actual-goods history item (page 1, size 1). A null or empty result
 * gives a single virtual-goods page with the tab bar hidden. A non-empty result, or an error,
 * gives two tabs, actual and virtual, titled from the goods_type array. Each page is an
 * ExchangeHistoryFragment created for its type.
 */
package com.alvivel.android.student.mall.activity;

import app.base2.BaseBindingActivity;
import app.binding2.PagerBinding;
import app.util.LoadingTransformer;
import app.base3.BaseNextObserver;
import app.pager.FragmentTabAdapter;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alvivel.android.library.helper.ApiException;
import com.alvivel.android.student.R;
import com.alvivel.android.student.helper.ApiServiceHolder;
import com.alvivel.android.student.mall.fragment.ExchangeHistoryFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.List;

@Route(path = "/mall/orderlist")
public class ExchangeHistoryActivity extends BaseBindingActivity<PagerBinding> {

    /**
     * The one-item request only tests whether any actual-goods history exists; the item itself is
     * never shown by this screen.
     */
    private void loadExchangeHistory() {
        ApiServiceHolder.getApiService()
                .getExchangeHistory("actual", 1, 1)
                .compose(LoadingTransformer.withLoading(ExchangeHistoryActivity.this, true))
                .subscribe(new BaseNextObserver(ExchangeHistoryActivity.this) {
                    @Override
                    public void onNextValue(Object value) {
                        setAdapterFor((List) value);
                    }

                    public void setAdapterFor(List goodsList) {
                        // Null and empty lists both count as having no actual goods; for example,
                        // a size of 0 gives the virtual-only pager.
                        if (goodsList == null || goodsList.size() < 1) {
                            binding.viewPager.setAdapter(buildPagerAdapter(false));
                        } else {
                            binding.viewPager.setAdapter(buildPagerAdapter(true));
                        }
                    }

                    // After the default error handling, falls back to the two-tab pager so that
                    // both histories stay reachable.
                    @Override
                    public void onFailure(ApiException e) {
                        super.onFailure(e);
                        binding.viewPager.setAdapter(buildPagerAdapter(true));
                    }
                });
    }

    /**
     * Keys in the sparse array are page positions, so 0 is the first page. The tab bar is linked
     * to the pager in both directions only when tabs are shown. In the single-page case the bar is
     * hidden and no listeners are added.
     */
    private PagerAdapter buildPagerAdapter(boolean showTabs) {
        SparseArray fragments = new SparseArray<>();
        FragmentTabAdapter adapter = new FragmentTabAdapter(getSupportFragmentManager());
        if (showTabs) {
            binding.toolbar.getRoot().setVisibility(View.VISIBLE);
            binding.toolbar.getRoot().setupWithViewPager(binding.viewPager);
            binding.viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(binding.toolbar.getRoot()));
            binding.toolbar.getRoot().addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(binding.viewPager));
            fragments.put(0, ExchangeHistoryFragment.newInstance("actual"));
            fragments.put(1, ExchangeHistoryFragment.newInstance("virtual"));
            adapter.setTitles(getResources().getStringArray(R.array.goods_type));
        } else {
            fragments.put(0, ExchangeHistoryFragment.newInstance("virtual"));
            binding.toolbar.getRoot().setVisibility(View.GONE);
        }
        adapter.setFragments(fragments);
        return adapter;
    }


    @Override
    protected PagerBinding createViewBinding() {
        return PagerBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyWhiteStatusBar();
        setTitleText(getString(R.string.exchange_history));
        loadExchangeHistory();
    }
}
