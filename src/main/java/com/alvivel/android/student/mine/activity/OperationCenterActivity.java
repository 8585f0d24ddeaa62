/*
 * Lists operation events in a pull-to-refresh recycler view without paging, and opens a tapped
 * event's URL in OperationWebViewActivity. onCreate builds the views around the events list, which
 * OperationEventAdapter reads through a HeaderFooterAdapter wrapper, then shows loading and calls
 * loadEvents. A refresh goes through resetPageIndex, which calls the base version and reloads;
 * onRefresh does nothing. Each load replaces the list contents in place, updates the empty page
 * and the loading-end footer, and ends both indicators.
 */
package com.alvivel.android.student.mine.activity;

import app.adapter.OperationEventAdapter;

import app.base2.BaseBindingActivity;

import app.binding2.RecyclerPageBinding;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alvivel.android.library.helper.ApiException;
import com.alvivel.android.library.view.recyclerview.DataAdapter;
import com.alvivel.android.library.view.recyclerview.HeaderFooterAdapter;
import com.alvivel.android.library.view.recyclerview.LinearSpacingItemDecoration;
import com.alvivel.android.library.view.recyclerview.OnChildClickListener;
import com.alvivel.android.student.R;
import com.alvivel.android.student.activity.OperationWebViewActivity;
import com.alvivel.android.student.helper.OperationActivityHelper;
import com.alvivel.android.student.model.OperationEvent;
import com.alvivel.logcollector.LogCollector;
import com.alvivel.logcollector.model.LogDataMap;

import navigation.ActivityBuilder;

import app.base3.BaseNextObserver;

import app.util3.CollectionUtils;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import app.util.LoadingTransformer;

@Route(path = "/activity/home")
public class OperationCenterActivity extends
                                     BaseBindingActivity<RecyclerPageBinding>
        implements OnChildClickListener {

    /**
     * The adapter holds this same list, and this class only changes it in place. Any change must
     * be followed by notifyDataSetChanged.
     */
    protected List<OperationEvent> events = new ArrayList<>();

    @Override
    protected RecyclerPageBinding createViewBinding() {
        return RecyclerPageBinding.inflate(getLayoutInflater());
    }

    protected void loadEvents() {
        // The transformer shows no loading view (false); onCreate calls showLoading itself, and
        // both callbacks call hideLoading and refreshComplete.
        OperationActivityHelper.getInstance22().getOperationActivities()
                .compose(LoadingTransformer.withLoading(this, false))
                .subscribe(new BaseNextObserver(this) {
                    @Override
                    public void onFailure(ApiException e) {
                        super.onFailure(e);
                        ptrLayout.refreshComplete();
                        hideLoading();
                    }

                    @Override
                    public void onNextValue(Object object) {
                        handleEvents((List) object);
                    }

                    public void handleEvents(List<OperationEvent> events) {

                        // Clearing and notifying before adding means an empty or null response
                        // leaves the list empty rather than showing the previous events.
                        OperationCenterActivity.this.events.clear();
                        getBinding().recyclerView.getAdapter().notifyDataSetChanged();

                        if (CollectionUtils.isNotEmpty(events)) {
                            OperationCenterActivity.this.events.addAll(events);
                            getBinding().recyclerView.getAdapter().notifyDataSetChanged();
                        }

                        updateEmptyView();
                        updateLoadMoreState();
                        ptrLayout.refreshComplete();
                        hideLoading();
                    }
                });
    }

    @Override
    protected boolean canLoadMore() {
        return false;
    }

    protected void initViews() {
        setTitleRes(R.string.events_title);
        setupPtrLayout(getBinding().refreshLayout);

        DataAdapter dataAdapter = new OperationEventAdapter(events);
        dataAdapter.setOnChildClickListener(this);

        HeaderFooterAdapter headerAdapter = new HeaderFooterAdapter(dataAdapter);
        getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(this));
        getBinding().recyclerView
                .addItemDecoration(new LinearSpacingItemDecoration(getResources().getDimensionPixelSize(R.dimen.u5)));
        getBinding().recyclerView.setAdapter(headerAdapter);
        getBinding().recyclerView.setLoadingEndView(R.layout.item_loading_end);

        // The empty page's text and image are set once here; updateEmptyView only toggles its
        // visibility.
        getBinding().page.setText(getString(R.string.event_desc_empty));
        getBinding().page.setImageResource(R.drawable.empty_gray);
    }

    protected void updateEmptyView() {
        if (CollectionUtils.isEmpty(events)) {
            getBinding().page.setVisibility(View.VISIBLE);
        } else {
            getBinding().page.setVisibility(View.GONE);
        }
    }

    protected void updateLoadMoreState() {
        // With canLoadMore false the list is always complete, so the loading-end footer appears
        // whenever there is at least one event.
        if (events.size() >= 1) {
            getBinding().recyclerView.showLoadingEndView();
        } else {
            getBinding().recyclerView.hideLoadingEndView();
        }
    }

    @Override
    protected PtrFrameLayout.Mode getRefreshMode() {
        return PtrFrameLayout.Mode.REFRESH;
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void resetPageIndex(PtrFrameLayout frame) {
        super.resetPageIndex(frame);
        loadEvents();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyWhiteStatusBar();
        initViews();
        showLoading();

        loadEvents();
    }

    @Override
    public void onChildClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Adapter positions include the header rows.
        position = position - getBinding().recyclerView.getHeaderCount();
        if (position >= 0 && position < events.size()) {
            OperationEvent event = events.get(position);
            if (event != null && event.isClickable()) {
                LogDataMap logDataMap = new LogDataMap();
                // The logged position is one-based, so index 0 is reported as 1.
                logDataMap.put("position", position + 1);
                logDataMap.put("activity_id", event.getId());
                LogCollector.event("click", getPageName() + ".activity_area", logDataMap);
                // The click is logged before this check, so an event with an empty URL is still
                // logged but opens nothing.
                if (TextUtils.isEmpty(event.getUrl())) {
                    return;
                }
                ActivityBuilder builder =
                        router().setTargetClass(OperationWebViewActivity.class)
                                .putString("source", "activity_area")
                                .putString("pageTitle", event.getName())
                                .putString("sourceUrl", event.getUrl())
                                .putBoolean("shareable", event.isShareable());

                // The shareable flag is always sent, but the share title, icon and content are
                // added only when it is true.
                if (event.isShareable()) {
                    builder.putString("shareTitle", event.getShareTitle())
                            .putString("shareIconUrl", event.getShareIconUrl())
                            .putString("shareContent", event.getShareContent());
                }
                builder.start();
            }
        }
    }
}
