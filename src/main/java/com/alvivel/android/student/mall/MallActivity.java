/*
 * Mall home page showing a paged grid of goods, the user's coin count, a one-time guide bubble,
 * and links to coin records, exchange history and coin strategy. loadData asks for page pageIndex
 * of pageSize items, appends them, moves pageIndex on, and tells the list whether more pages
 * exist; loadMore calls it again without a spinner. Each load also fetches the current user and
 * redisplays the UserSession coin count. EventBus registration at the end of initViews, paired
 * with unregistration in onDestroy, lets a sticky GoldChangeEvent refresh the coin text after a
 * purchase. Tapping an item opens GoodsDetailActivity with the goods id.
 */
package com.alvivel.android.student.mall;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.ButtonBarLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alvivel.android.library.activity.BaseCompatActivity;
import com.alvivel.android.library.helper.ApiError;
import com.alvivel.android.library.rx.BaseObserver;
import com.alvivel.android.library.util.RxUtils;
import com.alvivel.android.library.util.StatusBarUtils;
import com.alvivel.android.library.view.recyclerview.Alo7RecyclerView;
import com.alvivel.android.library.view.recyclerview.GridSpacingItemDecoration;
import com.alvivel.android.library.view.recyclerview.OnItemClickListener;
import com.alvivel.android.library.view.recyclerview.WrapperAdapter;
import com.alvivel.android.student.AppPreferences;
import com.alvivel.android.student.R;
import com.alvivel.android.student.api.ApiClient;
import com.alvivel.android.student.api.UserApiManager;
import com.alvivel.android.student.mall.adapter.GoodsAdapter;
import com.alvivel.android.student.mall.model.Goods;
import com.alvivel.android.student.mine.activity.GoldRecordActivity;
import com.alvivel.android.student.model.User;
import com.alvivel.android.student.session.UserSession;
import com.alvivel.logcollector.LogCollector;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/mall/home")
public class MallActivity extends BaseCompatActivity
        implements OnItemClickListener, AppBarLayout.OnOffsetChangedListener {
    Alo7RecyclerView mRecyclerView;

    Toolbar mToolbar;

    AppBarLayout mAppBarLayout;

    TextView mTvIcon;

    ButtonBarLayout playButton;

    CollapsingToolbarLayout mCollapsingToolbarLayout;

    TextView mTvGuide;

    /**
     * Last app bar state seen, so onOffsetChanged acts only when the state changes; null before
     * the first callback.
     */
    private CollapsingToolbarLayoutState collapsingState;
    private GoodsAdapter goodsAdapter;
    /**
     * Next page to request, starting at 1; only a successful load moves it on.
     */
    private int pageIndex = 1;
    /**
     * A page with fewer than 18 items is taken to be the last one.
     */
    protected static int pageSize = 18;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mall);

        setTransparentStatusBar();
        // Pull layout setup; getPtrMode makes it load-more, which calls loadMore.
        initPtrLayout(R.id.ptr_mall_list);
        setAppbarVisibility(View.GONE);
        setSupportActionBar(mToolbar);
        initViews();
        // The first page shows a spinner; later pages from loadMore do not.
        loadData(true);
    }

    @Override
    protected PtrFrameLayout.Mode getPtrMode() {
        return PtrFrameLayout.Mode.LOAD_MORE;
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register call in initViews.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Being sticky, an event posted before registration is still delivered when registering; the
     * count comes from UserSession, not the event.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onGoldEvent(com.alvivel.android.student.event.GoldChangeEvent event) {
        mTvIcon.setText(String.valueOf(UserSession.getCoinCount()));
    }

    @Override
    public void loadMore() {
        loadData(false);
    }

    /**
     * Bound by the view binding to three ids; clicks on the guide and on the coin area also hide
     * the guide for good.
     */
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_coin_guide) {
            onGuideClick();
            hideGuid();
        } else if (id == R.id.ll_coin) {
            onCoinClick();
            hideGuid();
        } else if (id == R.id.tv_record_view) {
            onRecordClick();
        }
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        // The adapter position counts header rows, so the header count is subtracted; with one
        // header, position 3 reads data index 2.
        Goods goods = (Goods) goodsAdapter.getData().get(position - mRecyclerView.getHeaderCount());
        com.alvivel.android.library.navigator.ActivityJumper activityJumper = getActivityJumper();
        activityJumper.setTarget(GoodsDetailActivity.class);
        activityJumper.putExtra(GoodsDetailActivity.GOODS_ID, goods.getId());
        activityJumper.jump();
        LogCollector.event(getPageName() + ".prdct_click", goods.getId());
    }

    private void initViews() {

        ViewGroup.MarginLayoutParams params =
                (ViewGroup.MarginLayoutParams) mToolbar.getLayoutParams();
        // The status bar is transparent, so the toolbar is pushed down by its height.
        params.topMargin = StatusBarUtils.getStatusBarHeight();

        mRecyclerView.setLayoutManager(
                new GridLayoutManager(this, getResources().getInteger(R.integer.card_number_one_row)));
        goodsAdapter = new GoodsAdapter(new ArrayList<>());
        WrapperAdapter wrapperAdapter = new WrapperAdapter<>(goodsAdapter);
        mRecyclerView.setAdapter(wrapperAdapter);
        // The spacing decoration gets the same column count as the grid, plus the header count.
        mRecyclerView.addItemDecoration(
                new GridSpacingItemDecoration(
                        getResources().getInteger(R.integer.card_number_one_row),
                        getResources().getDimensionPixelSize(R.dimen.goods_list_padding),
                        true,
                        mRecyclerView.getHeaderCount()));
        // Shown when loadData calls loadMoreEnd after a short page.
        mRecyclerView.setLoadingEndView(R.layout.no_more_footer);
        goodsAdapter.setOnItemClickListener(this);
        mCollapsingToolbarLayout.setCollapsedTitleTextColor(Color.WHITE);
        mCollapsingToolbarLayout.setExpandedTitleColor(Color.WHITE);
        mCollapsingToolbarLayout.setTitleEnabled(false);

        mToolbar.setNavigationOnClickListener(v -> onBackPressed());
        mAppBarLayout.addOnOffsetChangedListener(this);
        mToolbar.inflateMenu(R.menu.menu_mall);
        mTvIcon.setText(String.valueOf(UserSession.getCoinCount()));
        // The guide stays visible until hideGuid stores true under this key.
        boolean noticed = AppPreferences.getBoolean("KEY_HIDE_COIN_GUID", false);
        mTvGuide.setVisibility(noticed ? View.GONE : View.VISIBLE);
        // Registered after mTvIcon is set up, so a sticky event delivered now can update it.
        EventBus.getDefault().register(this);
    }

    /**
     * Writes the preference only on the first call; after that the guide stays hidden across
     * launches.
     */
    public void hideGuid() {
        boolean noticed = AppPreferences.getBoolean("KEY_HIDE_COIN_GUID", false);
        if (!noticed) {
            mTvGuide.setVisibility(View.GONE);
            AppPreferences.putBoolean("KEY_HIDE_COIN_GUID", true);
        }
    }

    public void onCoinClick() {
        com.alvivel.android.library.navigator.ActivityJumper activityJumper = getActivityJumper();
        activityJumper.setTarget(GoldRecordActivity.class);
        activityJumper.jump();
        trackEvent(".gold_count_click");
    }

    public void onGuideClick() {
        trackEvent(".bubble_click");
    }

    public void onRecordClick() {
        com.alvivel.android.library.navigator.ActivityJumper activityJumper = getActivityJumper();
        activityJumper.setTarget(ExchangeHistoryActivity.class);
        activityJumper.jump();
        trackEvent(".exchange_dtl_click");
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Offset 0 is expanded, an absolute offset of at least the total scroll range is
        // collapsed, and anything between is intermediate; with a range of 300, -300 is collapsed
        // and -120 is intermediate.
        if (verticalOffset == 0) {
            if (collapsingState != CollapsingToolbarLayoutState.EXPANDED) {
                collapsingState = CollapsingToolbarLayoutState.EXPANDED;
            }
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            if (collapsingState != CollapsingToolbarLayoutState.COLLAPSED) {
                // playButton is shown on entering the collapsed state; no branch here hides it
                // again.
                playButton.setVisibility(View.VISIBLE);
                collapsingState = CollapsingToolbarLayoutState.COLLAPSED;
            }
        } else {
            if (collapsingState != CollapsingToolbarLayoutState.INTERNEDIATE) {
                if (collapsingState == CollapsingToolbarLayoutState.COLLAPSED) {
                }
                collapsingState = CollapsingToolbarLayoutState.INTERNEDIATE;
            }
        }
    }

    private enum CollapsingToolbarLayoutState {
        EXPANDED,
        COLLAPSED,
        INTERNEDIATE
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_mall, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Opens the coin strategy page for this menu item; other items go to the default handling.
        if (item.getItemId() == R.id.action_coin_strategy) {
            com.alvivel.android.library.navigator.ActivityJumper activityJumper = getActivityJumper();
            activityJumper.setTarget(CoinStrategyActivity.class);
            activityJumper.jump();
            trackEvent(".gold_tips_click");
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void loadData(boolean isShowSpinner) {
        ApiClient.getInstance()
                .getGoodsList(pageIndex, pageSize)
                .compose(RxUtils.applySchedulers(this, isShowSpinner))
                .subscribe(
                        new BaseObserver<List<Goods>>(this) {
                            @Override
                            public void onSuccess(List<Goods> data) {
                                // Pages are appended and never cleared, so the grid grows with
                                // each load.
                                goodsAdapter.getData().addAll(data);
                                mRecyclerView.getAdapter().notifyDataSetChanged();

                                // With a page size of 18, a page of 18 means more may follow, and
                                // a page of 7 ends the list.
                                noMoreData = data.size() < pageSize;
                                // Moves pageIndex on by one.
                                pageIndex = ++pageIndex;
                                // Ends the pull layout's loading state on both success and error.
                                ptrFrameLayout.refreshComplete();
                                if (noMoreData) {
                                    mRecyclerView.loadMoreEnd();
                                } else {
                                    mRecyclerView.loadMoreComplete();
                                }
                            }

                            @Override
                            public void onError(ApiError error) {
                                // pageIndex is not advanced here, so the next loadMore asks for
                                // the same page again.
                                super.onError(error);
                                ptrFrameLayout.refreshComplete();
                            }
                        });

        // Runs on every page load; the display reads UserSession rather than the returned User.
        UserApiManager.getInstance()
                .getCurrentUser()
                .compose(RxUtils.applySchedulers())
                .subscribe(
                        new BaseObserver<User>(this) {
                            @Override
                            public void onSuccess(User info) {
                                mTvIcon.setText(String.valueOf(UserSession.getCoinCount()));
                            }

                            @Override
                            public void onError(ApiError error) {}
                        });
    }

    private void trackEvent(String suffix) {
        // Event name is the page name plus the suffix, sent with a null value.
        LogCollector.event(this.getPageName() + suffix, null);
    }
}
