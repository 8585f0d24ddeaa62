/*
 * Shows the mall home screen: a collapsing header with the user's gold balance, and a pager of
 * goods lists below it. onCreate sets up the toolbar, header taps and the EventBus subscription,
 * and shows the cached balance. It then refreshes the balance from the server and checks the
 * actual-goods list to choose between a two-tab pager (actual and virtual) or a single virtual
 * page. GoodsFragment pages report taps back through OnGoodsClickListener, which opens the goods
 * detail screen. Gold and exchange events repaint the balance until onDestroy unregisters.
 */
package com.alvivel.android.student.mall.activity;

import statusbar.StatusBarUtil;

import app.base2.BaseBindingActivity;

import app.base3.BaseNextObserver;

import app.binding2.CollapsingHeaderBinding;

import rx.RxTransformers;

import appbase.PrefsHelper;

import android.graphics.Color;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.view.menu.ActionMenuItemView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;

import event.GoldEvent;
import events.ExchangeSuccessEvent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alvivel.android.student.R;
import com.alvivel.android.student.helper.ApiServiceHolder;
import com.alvivel.android.student.helper.UserInfoHelper;
import com.alvivel.android.student.mall.fragment.GoodsFragment;
import com.alvivel.android.student.mall.model.Goods;
import com.alvivel.android.student.mine.activity.GoldRecordActivity;
import com.alvivel.android.student.model.User;
import com.alvivel.android.student.util.CommonUtil;
import com.alvivel.android.student.util.CurrentUserUtil;
import com.alvivel.logcollector.LogCollector;
import com.alvivel.logcollector.model.LogDataMap;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import app.pager.FragmentTabAdapter;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

import mall.GoodsAdapter;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@Route(path = "/mall/home")
public class MallActivity extends BaseBindingActivity<CollapsingHeaderBinding>
        implements GoodsAdapter.OnGoodsClickListener, AppBarLayout.OnOffsetChangedListener {
    /**
     * Last collapse state seen by onOffsetChanged. It starts null, so the first offset callback
     * always assigns a state.
     */
    private CollapsingToolbarLayoutState toolbarState;
    /**
     * Set true once the check in loadGoodsTabs finds at least one actual good. It is forwarded to
     * the coin strategy screen as key_show_entity.
     */
    protected boolean showEntity = false;

    @Override
    protected CollapsingHeaderBinding createViewBinding() {
        return CollapsingHeaderBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        restoreStatusBar();
        setAppBarVisibility(View.GONE);

        setSupportActionBar(binding.toolbar);
        initViews();
        // initViews has already shown the cached balance, so the screen is never blank.
        // loadCoinBalance repaints it after the server fetch completes.
        loadCoinBalance();
        loadGoodsTabs();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_mall, menu);
        return true;
    }

    /**
     * Fetches user info on an IO thread and delivers it on the main thread. The number shown is
     * read from CurrentUserUtil.getGold(), not from the User passed in, so the text reflects
     * whatever that cache holds once the fetch completes.
     */
    private void loadCoinBalance() {
        UserInfoHelper.getInstance()
                .fetchUserInfo()
                .compose(RxTransformers.ioToMain())
                .subscribe(
                        new BaseNextObserver<User>(this) {
                            @Override
                            public void onNextValue(User user) {
                                onUserLoaded(user);
                            }

                            public void onUserLoaded(User user) {
                                binding.titleText.setText(
                                        String.valueOf(
                                                CurrentUserUtil.getGold()));
                            }
                        });
    }

    /**
     * Requests page 1 of "actual" goods with a page size of 1, only to learn whether any exist.
     * The returned items themselves are never shown.
     */
    private void loadGoodsTabs() {
        ApiServiceHolder.getApiService()
                .getGoodsList("actual", 1, 1)
                .compose(RxTransformers.<List<Goods>>withLoading(this, true))
                .subscribe(
                        new BaseNextObserver<List<Goods>>(this) {

                            @Override
                            public void onNextValue(List<Goods> goodsList) {
                                onGoodsTabsLoaded(goodsList);
                            }

                            public void onGoodsTabsLoaded(List<Goods> goodsList) {
                                // With one or more actual goods, the pager gets two pages and the
                                // tab strip is wired both ways: swiping pages moves the selected
                                // tab, and tapping a tab moves the pager. An empty list leaves a
                                // single virtual page with the tabs hidden.
                                if (goodsList.size() >= 1) {
                                    showEntity = true;
                                    binding.viewPager.setAdapter(
                                            createPagerAdapter(true));
                                    binding.toolbarInclude
                                            .getRoot()
                                            .setupWithViewPager(binding.viewPager);
                                    binding.viewPager.addOnPageChangeListener(
                                            new TabLayout.TabLayoutOnPageChangeListener(
                                                    binding.toolbarInclude.getRoot()));
                                    binding.toolbarInclude
                                            .getRoot()
                                            .addOnTabSelectedListener(
                                                    new TabLayout.ViewPagerOnTabSelectedListener(
                                                            binding.viewPager));
                                } else {
                                    binding.viewPager.setAdapter(
                                            createPagerAdapter(false));
                                }
                            }
                        });
    }

    /**
     * Keys in the SparseArray are page positions. Tab titles come from mall_tabs only in the
     * two-page case; the single page has no title, and its tab strip is hidden.
     */
    private PagerAdapter createPagerAdapter(boolean showTabs) {
        SparseArray<Fragment> fragmentSparseArray = new SparseArray<>();
        FragmentTabAdapter fragmentAdapter =
                new FragmentTabAdapter(getSupportFragmentManager());
        if (showTabs) {
            binding.toolbarInclude.getRoot().setVisibility(View.VISIBLE);
            fragmentSparseArray.put(0, GoodsFragment.newInstance("actual"));
            fragmentSparseArray.put(1, GoodsFragment.newInstance("virtual"));
            fragmentAdapter.setTitles(this.getResources().getStringArray(R.array.mall_tabs));
        } else {
            fragmentSparseArray.put(0, GoodsFragment.newInstance("virtual"));
            binding.toolbarInclude.getRoot().setVisibility(View.GONE);
        }

        fragmentAdapter.setFragments(fragmentSparseArray);
        return fragmentAdapter;
    }

    private void initViews() {
        ViewGroup.MarginLayoutParams params =
                (ViewGroup.MarginLayoutParams) binding.toolbar.getLayoutParams();
        // The layout params are changed in place, which pushes the toolbar down by the status bar
        // height.
        params.topMargin = StatusBarUtil.getStatusBarHeight();

        binding.collapsingToolbar.setCollapsedTitleTextColor(Color.WHITE);
        binding.collapsingToolbar.setExpandedTitleColor(Color.WHITE);
        binding.collapsingToolbar.setTitleEnabled(false);

        // Setup toolbar
        binding.toolbar.setNavigationOnClickListener(this::onNavigationBack);

        // Collapse and expand progress is reported to onOffsetChanged.
        binding.appBar.addOnOffsetChangedListener(this);

        binding.toolbar.inflateMenu(R.menu.menu_mall);
        ActionMenuItemView coinGuideChineseMenuItem =
                binding.toolbar.findViewById(R.id.action_coin_guide_chinese);

        // The coin guide icon is hidden outside the Chinese locale
        if (!CommonUtil.isChineseLocale()) {
            // Alpha 0 only makes the icon invisible; the item stays in the menu and can still be
            // tapped. onOptionsItemSelected checks the locale again, so such taps do nothing.
            coinGuideChineseMenuItem.getItemData().getIcon().setAlpha(0);
        }

        // setup gold display text
        String goldBalance = String.valueOf(CurrentUserUtil.getGold());
        binding.titleText.setText(goldBalance);
        // The balance, the coin guide under it and the exchange record take their taps in onClick.
        binding.titleText.setOnClickListener(this::onClick);
        binding.subtitleText.setOnClickListener(this::onClick);
        findViewById(R.id.exchange_history).setOnClickListener(this::onClick);

        // hideCoinGuide sets this flag after the first tap on the balance or the guide, so the
        // guide stays hidden on every later visit.
        boolean hide = PrefsHelper.getBoolean("KEY_HIDE_COIN_GUID", false);
        binding.subtitleText.setVisibility(hide ? View.GONE : View.VISIBLE);

        // Pairs with unregister in onDestroy. Because onGoldEvent is sticky, the last GoldEvent
        // posted before registration is delivered right away.
        EventBus.getDefault().register(this);
    }

    private void onNavigationBack(View view) {
        onBackPressed();
    }

    /**
     * The balance is read from CurrentUserUtil, and the event object is never used. That is why
     * onExchangeSuccessEvent can pass null.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onGoldEvent(GoldEvent event) {
        String goldBalance = String.valueOf(CurrentUserUtil.getGold());
        binding.titleText.setText(goldBalance);
    }

    /** The goods screen has put the balance after an exchange in the cache: shown as on a GoldEvent. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onExchangeSuccessEvent(ExchangeSuccessEvent event) {
        onGoldEvent(null);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // A coin guide tap is consumed in every locale, but only the Chinese locale opens
        // CoinStrategyActivity (with showEntity) and logs the tap.
        if (item.getItemId() == R.id.action_coin_guide_chinese) {
            if (CommonUtil.isChineseLocale()) {
                getStatusBarConfig().setTargetClass(CoinStrategyActivity.class).putBoolean("key_show_entity", showEntity).start();
                logEvent(".gold_tips_click");
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void logEvent(String pageAction) {
        // The event name is the page name plus a suffix such as ".gold_tips_click".
        LogCollector.event(getPageName() + pageAction, null);
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // An offset of 0 means fully expanded, and offsets grow negative as the bar scrolls up.
        // With a total scroll range of 300, -300 gives COLLAPSED and -120 gives INTERNEDIATE. The
        // state checks mean buttonBar is touched only on entering the collapsed state.
        if (verticalOffset == 0) {
            if (toolbarState != CollapsingToolbarLayoutState.EXPANDED) {
                toolbarState = CollapsingToolbarLayoutState.EXPANDED;
            }
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            if (toolbarState != CollapsingToolbarLayoutState.COLLAPSED) {
                binding.buttonBar.setVisibility(View.VISIBLE);
                toolbarState = CollapsingToolbarLayoutState.COLLAPSED;
            }
        } else {
            if (toolbarState != CollapsingToolbarLayoutState.INTERNEDIATE) {
                toolbarState = CollapsingToolbarLayoutState.INTERNEDIATE;
            }
        }
    }

    @Override
    public void onGoodsClick(View view, final Goods goods) {
        // Opens the detail screen with the goods type and id. It then logs the tap with the goods
        // id, tagged "entity" for actual goods and "virtual" otherwise.
        getStatusBarConfig().setTargetClass(GoodsDetailActivity.class)
                .putInt("entityType", goods.getType())
                .putString("entityId", goods.getId())
                .start();
        LogDataMap dataMap = new LogDataMap();
        dataMap.put("product", goods.isActualGoods() ? "entity" : "virtual");
        LogCollector.event(getPageName() + ".prdct_click", goods.getId(), dataMap);
    }

    @Override
    protected PtrFrameLayout.Mode getRefreshMode() {
        // Pull gestures on this screen load more rather than refresh.
        return PtrFrameLayout.Mode.LOAD_MORE;
    }

    private enum CollapsingToolbarLayoutState {
        EXPANDED,
        COLLAPSED,
        INTERNEDIATE
    }

    /**
     * Only the first call has an effect: it hides the guide and persists the flag, and later calls
     * find the flag set and return.
     */
    public void hideCoinGuide() {
        boolean hide = PrefsHelper.getBoolean("KEY_HIDE_COIN_GUID", false);
        if (!hide) {
            binding.subtitleText.setVisibility(View.GONE);
            PrefsHelper.putBoolean("KEY_HIDE_COIN_GUID", true);
        }
    }

    public void openGoldRecord() {
        getStatusBarConfig().setTargetClass(GoldRecordActivity.class).start();
        logEvent(".gold_count_click");
    }

    public void openBubble() {
        logEvent(".bubble_click");
    }

    public void openExchangeHistory() {
        getStatusBarConfig().setTargetClass(ExchangeHistoryActivity.class).start();
        logEvent(".exchange_dtl_click");
    }

    /**
     * Taps on the balance and on the guide both also dismiss the guide for good. The exchange
     * history tap does not.
     */
    public void onClick(View v) {
        if (v.getId() == R.id.tvHeaderTitle) {
            openGoldRecord();
            hideCoinGuide();
        } else if (v.getId() == R.id.tvSubTitle) {
            openBubble();
            hideCoinGuide();
        } else if (v.getId() == R.id.exchange_history) {
            openExchangeHistory();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
