/*
 * Base fragment that creates its view binding once, reports page begin and end to LogCollector,
 * and optionally wires a pull-to-refresh layout. onCreateView builds the binding through
 * createBinding, runs initView and initData a single time and caches the root view for later
 * calls. onResume and onPause send page.begin and page.end transactions keyed by the page tag,
 * with data from overridable hooks. bindRefreshLayout sets the layout mode and installs a handler
 * that forwards gestures to onRefresh and onRefreshBegin.
 */
package com.alvivel.android.library.activity;

import navigation.LoginRequiredFragmentBuilder;
import host.ViewHost;
import androidx.viewbinding.ViewBinding;
import base.CardHostFragment;
import org.apache.commons.lang3.StringUtils;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alvivel.android.library.fragment.AbsFragment;
import com.alvivel.android.library.view.PtrClassicLayout;
import com.alvivel.logcollector.LogCollector;
import com.alvivel.logcollector.model.LogDataMap;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;

/**
 * ViewBinding 版 Fragment
 */
public abstract class BaseViewBindingFragment<T extends ViewBinding> extends AbsFragment implements ViewHost,CardHostFragment {

    /**
     * 标签，默认为 className
     */
    protected String tag;

    /**
     * View 层
     */
    protected T binding;

    private View rootView;

    /**
     * Static, so one value is shared by every subclass.
     */
    protected static int pageSize = 20;

    protected boolean refreshEnabled = true;
    protected PtrClassicLayout refreshLayout;

    @Override
    public LoginRequiredFragmentBuilder getDelegate() {
        // Builds a new delegate from the host activity and this fragment on every call.
        return LoginRequiredFragmentBuilder.forFragment(getActivity(),this);
    }

    protected boolean isRefreshEnabled() {
        return refreshEnabled;
    }

    /** 必须实现，用于创建 View 层 */
    public abstract T createBinding(ViewGroup parent);

    /** 当前活动的 View 层，可用于设置数据等操作 */
    public final T getBinding() {
        return binding;
    }

    /** 支持页面统计 */
    public LogDataMap getBeginLogData() {
        // Null by default; subclasses override it to attach data to the page.begin transaction.
        return null;
    }

    public LogDataMap getEndLogData() {
        return null;
    }

    public BaseViewBindingFragment() {
        tag = getClass().getSimpleName();
        this.refreshEnabled = true;
    }

    /** 进行视图初始化操作 */
    public abstract void initView();

    /** 视图初始化后加载数据，默认不做事 */
    public void initData() {
    }

    protected PtrFrameLayout.Mode getPtrMode() {
        return PtrFrameLayout.Mode.BOTH;
    }

    protected void bindRefreshLayout(PtrClassicLayout refreshLayout) {
        if (refreshLayout == null)
            return;
        this.refreshLayout = refreshLayout;
        refreshLayout.setMode(getPtrMode());
        // Must follow the assignment above, since setupPtrHandler dereferences this.refreshLayout;
        // the null anchor leaves the content view as the target of the pull checks.
        setupPtrHandler(null);
    }

    public void refresh() {

    }

    public void onRefresh(PtrFrameLayout frame) {
        this.refresh();
    }

    public void onRefreshBegin(PtrFrameLayout frame) {

    }

    /**
     * anchor 不为空时，用它代替内容视图判断能否下拉
     */
    protected void setupPtrHandler(View anchor) {
        this.refreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // Load-more gestures go to onRefresh, which calls refresh(); the pull-down refresh
                // gesture goes to onRefreshBegin, which does nothing by default.
                BaseViewBindingFragment.this.onRefresh(frame);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                BaseViewBindingFragment.this.onRefreshBegin(frame);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return super.checkCanDoRefresh(frame, anchor != null ? anchor : content, header);
            }

            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View header) {
                // Load-more is also blocked whenever isRefreshEnabled returns false, while
                // pull-down refresh ignores that flag.
                return super.checkCanDoLoadMore(frame, anchor != null ? anchor : content, header) && isRefreshEnabled();
            }
        });
    }

    @Override
    public void setHelper(LoginRequiredFragmentBuilder helper) {
        super.setHelper(helper);
    }

    /**
     * 是否开启页面统计，默认开启
     */
    public boolean isPageLogEnabled() {
        return true;
    }

    /** 页面统计使用的标签 */
    @Override
    public String getPageTag() {
        return tag;
    }

    /** Cards and logs name the page by its page tag unless a subclass names it. */
    @Override
    public String getPageName() {
        return getPageTag();
    }

    /**
     * 首次调用时创建 View 层并缓存根视图
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (binding == null) {
            binding = createBinding(container);
            // initView runs before initData so data loading can rely on initialized views; both
            // run only on the first onCreateView.
            initView();
            initData();
            rootView = binding.getRoot();
        }
        // On later calls the cached root may still be attached to the previous container; it is
        // detached first because a view that has a parent cannot be added to another.
        if (rootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();

        // Logging needs both the flag and a non-empty tag; an empty or null tag skips the page.end
        // transaction.
        if (isPageLogEnabled() && StringUtils.isNotEmpty(getPageTag())) {
            LogDataMap logData = getEndLogData();

            // 页面结束
            LogCollector.endTransaction("page.end", getPageTag(), logData);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Each resume opens a page.begin transaction that the next onPause closes, so a page shown
        // twice logs two pairs.
        if (isPageLogEnabled() && StringUtils.isNotEmpty(getPageTag())) {
            LogDataMap logData = getBeginLogData();

            // 页面开始
            LogCollector.beginTransaction("page.begin", getPageTag(), logData);
        }
    }
}
