/*
 * Hosts two paged lists on one collapsing-toolbar screen: check-in activities in secondaryList,
 * shown first, and custom items in contentList, swapped by tapping the title. showingCustomList
 * decides which list is visible, which loader the refresh callbacks call, and whether a response
 * that arrives is bound or dropped. Both loaders share pageIndex and loadMoreLocked from the base
 * class, so a switch always reloads from page 1. Any item click sets needsRefresh, so onResume
 * reloads the current list from page 1 when the user returns.
 */
package com.alvivel.android.student.activity;

import app.adapter.CheckInItemAdapter;
import app.adapter.CustomItemAdapter;
import app.base2.BaseBindingActivity;
import app.base3.BaseNextObserver;
import app.binding2.CollapsingPageBinding;
import app.util.LoadingTransformer;
import app.util.ToastUtils;

import statusbar.StatusBarUtil;

import app.router.Router;

import api.ApiHelper;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alvivel.android.commonlib.operation.model.CustomItem;
import com.alvivel.android.library.helper.ApiException;
import com.alvivel.android.library.model.BaseJsonResponse;
import com.alvivel.android.library.view.recyclerview.HeaderFooterAdapter;
import com.alvivel.android.library.view.recyclerview.OnChildClickListener;
import com.alvivel.android.student.R;
import com.alvivel.android.student.activity.CheckIn.CheckInDetailActivity;
import com.alvivel.android.student.helper.ApiServiceHolder;
import com.alvivel.android.student.model.CheckInActivityItem;
import com.alvivel.logcollector.LogCollector;
import com.alvivel.logcollector.model.LogDataMap;
import com.google.android.material.appbar.AppBarLayout;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/signactivity/home")
public class CustomListActivity extends BaseBindingActivity<CollapsingPageBinding>
        implements OnChildClickListener, AppBarLayout.OnOffsetChangedListener {

    // region ViewModel

    private HeaderFooterAdapter customListWrapper;
    /**
     * Keeps its own item list, reached through getData; it is wrapped by customListWrapper so
     * header and footer views can be added.
     */
    private CustomItemAdapter customAdapter;

    /**
     * Backing list for checkInAdapter; loadCheckInList appends into it directly before notifying
     * the adapter.
     */
    private List<CheckInActivityItem> checkInItems = new ArrayList<>();
    private CheckInItemAdapter checkInAdapter;

    /**
     * False means the check-in list is showing. Only toggleListMode changes it.
     */
    private boolean showingCustomList = false;

    /**
     * Set by onChildClick and consumed once in onResume.
     */
    private boolean needsRefresh;

    // endregion

    // region Logic

    private void loadCustomList(final boolean refresh, boolean showLoadingWhenRefresh) {
        // pageIndex is shared with loadCheckInList, so a refresh resets it to 1 for whichever list
        // is loading.
        if (refresh) {
            pageIndex = 1;
        }

        ApiHelper.getService().getCustomList(pageSize, pageIndex)
                .compose(LoadingTransformer.withLoading(this, showLoadingWhenRefresh))
                .subscribe(new BaseNextObserver(this) {

                    @Override
                    public void onNextValue(Object value) {
                        bindResponse((BaseJsonResponse<List<CustomItem>>) value);
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        super.onFailure(e);

                        // stop loading(pull to refresh)
                        ptrLayout.refreshComplete();
                    }

                    public void bindResponse(BaseJsonResponse<List<CustomItem>> value) {
                        // A response that arrives after the user switched to the check-in list is
                        // dropped without stopping the refresh spinner, so it cannot fill the
                        // hidden list.
                        if (!showingCustomList) {
                            return;
                        }

                        // stop loading(pull to refresh)
                        ptrLayout.refreshComplete();

                        if (refresh) {
                            customAdapter.clearData();
                        }

                        // Advanced after every bound page, whether full or short.
                        pageIndex++;

                        List<CustomItem> data = value.getData();
                        customAdapter.getData().addAll(data);
                        binding.contentList.getAdapter().notifyDataSetChanged();

                        // With a pageSize of 10, a page of 4 items locks load-more and shows the
                        // end view; a page of 10 keeps load-more open.
                        if (data.size() < pageSize) {
                            loadMoreLocked = true;
                            binding.contentList.showLoadingEnd();
                        } else {
                            loadMoreLocked = false;
                            binding.contentList.hideLoadingEnd();
                        }

                        // When no items exist at all, the empty page view is shown and the end
                        // view hidden, so only the empty state appears.
                        if (customAdapter.getData().size() == 0) {
                            binding.pageView.setVisibility(View.VISIBLE);
                            binding.contentList.hideLoadingEnd();
                        } else {
                            binding.pageView.setVisibility(View.GONE);
                        }
                    }
                });
    }

    /**
     * Works the same way as loadCustomList, but appends into checkInItems. It drops its response
     * if the custom list is showing by the time the response arrives.
     */
    private void loadCheckInList(final boolean refresh, boolean showLoadingWhenRefresh) {
        if (refresh) {
            pageIndex = 1;
        }

        ApiServiceHolder.getApiService()
                .getCheckInActivityList(pageSize, pageIndex)
                .compose(LoadingTransformer.withLoading(this, showLoadingWhenRefresh))
                .subscribe(new BaseNextObserver(this) {

                    @Override
                    public void onNextValue(Object value) {
                        bindResponse((BaseJsonResponse<List<CheckInActivityItem>>) value);
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        super.onFailure(e);

                        // stop loading(pull to refresh)
                        ptrLayout.refreshComplete();
                    }

                    public void bindResponse(BaseJsonResponse<List<CheckInActivityItem>> value) {
                        if (showingCustomList) {
                            return;
                        }

                        // stop loading(pull to refresh)
                        ptrLayout.refreshComplete();

                        if (refresh) {
                            checkInAdapter.clear();
                        }

                        pageIndex++;

                        List<CheckInActivityItem> activityItems = value.getData();
                        // Appends into the list that checkInAdapter reads, so one
                        // notifyDataSetChanged afterwards is enough.
                        for (int i = 0; i < activityItems.size(); i++) {
                            checkInItems.add(activityItems.get(i));
                        }

                        checkInAdapter.notifyDataSetChanged();

                        if (activityItems.size() < pageSize) {
                            loadMoreLocked = true;
                            binding.contentList.showLoadingEnd();
                        } else {
                            loadMoreLocked = false;
                            binding.contentList.hideLoadingEnd();
                        }

                        // The empty check counts all loaded check-in items, not just this page.
                        if (checkInItems.size() == 0) {
                            binding.pageView.setVisibility(View.VISIBLE);
                            binding.contentList.hideLoadingEnd();
                        } else {
                            binding.pageView.setVisibility(View.GONE);
                        }
                    }
                });
    }

    // endregion

    // region Content

    private enum CollapsingToolbarLayoutState {

        EXPANDED,

        COLLAPSED,

        INTERNEDIATE
    }

    /**
     * Written only by onOffsetChanged; it is null until the first offset callback.
     */
    private CollapsingToolbarLayoutState collapsingState;

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // An offset of 0 means fully expanded, and an offset at or beyond the total scroll range
        // means collapsed. For example, with a range of 300, an offset of -150 is intermediate and
        // -300 is collapsed.
        if (verticalOffset == 0) {
            if (collapsingState != CollapsingToolbarLayoutState.EXPANDED) {
                collapsingState = CollapsingToolbarLayoutState.EXPANDED;
            }
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            if (collapsingState != CollapsingToolbarLayoutState.COLLAPSED) {
                collapsingState = CollapsingToolbarLayoutState.COLLAPSED;
            }
        } else {
            if (collapsingState != CollapsingToolbarLayoutState.INTERNEDIATE) {
                collapsingState = CollapsingToolbarLayoutState.INTERNEDIATE;
            }
        }
    }

    @Override
    protected PtrFrameLayout.Mode getRefreshMode() {
        // Only load-more is enabled; a full reload comes through resetPageIndex, onResume or
        // toggleListMode.
        return PtrFrameLayout.Mode.LOAD_MORE;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        super.onRefreshBegin(frame);

        if (showingCustomList) {
            loadCustomList(false, false);
        } else {
            loadCheckInList(false, false);
        }
    }

    @Override
    public void resetPageIndex(PtrFrameLayout frame) {
        super.resetPageIndex(frame);

        if (showingCustomList) {
            loadCustomList(true, false);
        } else {
            loadCheckInList(true, false);
        }
    }

    @Override
    protected CollapsingPageBinding createViewBinding() {
        return CollapsingPageBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setAppBarVisibility(View.GONE);

        initPtrLayout(R.id.pull_refresh_layout);
        restoreStatusBar();

        setAppBarVisibility(View.GONE);

        // Pushes the toolbar down by the status bar height so it sits below the status bar.
        setSupportActionBar(binding.toolbar);
        ((ViewGroup.MarginLayoutParams) binding.toolbar.getLayoutParams()).topMargin =
                StatusBarUtil.getStatusBarHeight();

        binding.collapsingToolbar.setCollapsedTitleTextColor(Color.WHITE);
        binding.collapsingToolbar.setExpandedTitleColor(Color.WHITE);
        // The collapsing title is turned off; titleText shows the title instead and acts as the
        // toggle.
        binding.collapsingToolbar.setTitleEnabled(false);
        binding.appBarLayout.addOnOffsetChangedListener(this);
        binding.toolbar.setNavigationOnClickListener(v -> onNavigationClick(v));

        binding.contentList.setLayoutManager(new LinearLayoutManager(this));
        // The custom adapter gets its own fresh list. Because it is wrapped, clicks must subtract
        // contentList's header count.
        customAdapter = new CustomItemAdapter(new ArrayList<CustomItem>());
        customListWrapper = new HeaderFooterAdapter(customAdapter);
        customAdapter.setOnChildClickListener(this);
        binding.contentList.setAdapter(customListWrapper);

        binding.secondaryList.setLayoutManager(new LinearLayoutManager(this));
        // The check-in adapter is set without a wrapper, so its click index is used directly.
        checkInAdapter = new CheckInItemAdapter(checkInItems);
        checkInAdapter.setListener(this);
        binding.secondaryList.setAdapter(checkInAdapter);

        // Starts in check-in mode, matching showingCustomList = false.
        binding.secondaryList.setVisibility(View.VISIBLE);
        binding.contentList.setVisibility(View.GONE);
        binding.contentList.setLoadingEndView(R.layout.view_recycler_view_page_no_more);

        // The empty-state image and text are set once here and are not changed by toggleListMode.
        binding.pageView.setImageResource(R.drawable.illustration_empty_checkin);
        binding.pageView.setText(getString(R.string.check_in_activity_empty));

        binding.titleText.setText(getString(R.string.navigation_customlist_title));
        binding.titleText.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toggleListMode();
                    }
                });

        // The first load does not reset pageIndex, starting from the base class value, and shows a
        // loading indicator.
        loadCheckInList(false, true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads once after an item click, whichever screen or toast followed it.
        if (needsRefresh) {
            needsRefresh = false;

            if (showingCustomList) {
                loadCustomList(true, false);
            } else {
                loadCheckInList(true, false);
            }
        }
    }

    @Override
    public void onChildClick(View view, RecyclerView.ViewHolder viewHolder, int index) {
        // Set for every click, including ones that only show a toast.
        needsRefresh = true;

        if (showingCustomList) {

            // Subtracts the header count to turn the adapter position into a data index, so with
            // one header, index 2 reads item 1.
            CustomItem item =
                    customAdapter.getData().get(index - binding.contentList.getHeaderCount());
            String path = item.getPath();
            // App URLs go to the router and http(s) paths open the web view; any other path does
            // nothing, but the click is still logged.
            if (Router.isAppUrl(path)) {
                Router.dispatchUrl(this, path);
            } else if (path.startsWith("http")) {
                getNavigator().setTargetClass(OperationWebViewActivity.class).putString("sourceUrl", path).start();
            }

            logPunchActivityClick(item);

        } else {
            CheckInActivityItem item = checkInItems.get(index);
            // NOT_START and EXPIRED only show a toast; any other state opens the detail screen for
            // that activity's uuid.
            if (item.getShowState().equals("NOT_START")) {
                ToastUtils.show(getString(R.string.check_in_activity_open_time));
            } else if (item.getShowState().equals("EXPIRED")) {
                ToastUtils.show(getString(R.string.check_in_activity_expired));
            } else {
                getNavigator().setTargetClass(CheckInDetailActivity.class).putString("activityUuid", item.getUuid()).start();
            }
        }
    }

    /**
     * The view argument is ignored, which lets toggleListMode pass null.
     */
    @Override
    protected void setupPtrHandler(View view) {
        // The refresh handler is bound to the list currently showing; toggleListMode binds it again.
        super.setupPtrHandler(showingCustomList ? binding.contentList : binding.secondaryList);
    }

    private void onNavigationClick(View view) {
        onBackPressed();
    }

    private void logPunchActivityClick(CustomItem item) {
        if (item != null) {
            LogDataMap dataMap = new LogDataMap();
            dataMap.put("activity_id", item.getId());
            String openTime;
            // Negative status is logged as "not_start", 0 as "in_progress", and positive as
            // "closed". The result is sent as the event's second argument.
            if (item.getActivityStatus() < 0) {
                openTime = "not_start";
            } else if (item.getActivityStatus() == 0) {
                openTime = "in_progress";
            } else {
                openTime = "closed";
            }
            LogCollector.event(getPageName() + ".punch_activity_click", openTime, dataMap);
        }
    }

    /**
     * Clears the list being left, swaps visibility, flips the flag, re-sets the adapter and title,
     * then reloads the new list from page 1 with a loading indicator. The flag is flipped before
     * loading so the matching bindResponse does not drop the response.
     */
    private void toggleListMode() {
        if (showingCustomList) {
            customAdapter.clearData();

            binding.contentList.setVisibility(View.GONE);
            binding.secondaryList.setVisibility(View.VISIBLE);
            showingCustomList = false;
            binding.secondaryList.setAdapter(checkInAdapter);
            binding.titleText.setText(getString(R.string.navigation_customlist_title));

            loadCheckInList(true, true);
        } else {
            checkInAdapter.clear();

            binding.secondaryList.setVisibility(View.GONE);
            binding.contentList.setVisibility(View.VISIBLE);
            showingCustomList = true;
            binding.contentList.setAdapter(customListWrapper);
            binding.titleText.setText(getString(R.string.navigation_check_in_activity_title));

            loadCustomList(true, true);
        }
        // Rebinds pull-to-refresh to the list that is now visible.
        setupPtrHandler(null);
    }

    // endregion
}
