/*
 * Base fragment that inflates its layout once and keeps it across view recreation, wires an
 * optional pull-to-refresh layout, and logs a page transaction for each resume/pause pair.
 * Subclasses supply getLayoutId and initViews, which onCreateView calls the first time. After that
 * a subclass may call initPtrLayout to find a PtrClassicLayout and attach the handler from
 * bindPtrHandler. That handler routes pull gestures to overridable hooks. Page begin and end
 * events go to LogCollector under getPageName().
 */
package com.alvivel.android.library.fragment;

import host.ViewHost;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import navigation.LoginRequiredFragmentBuilder;
import com.alvivel.android.library.view.PtrClassicLayout;
import com.alvivel.logcollector.LogCollector;
import com.alvivel.logcollector.model.LogDataMap;

import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import base.CardHostFragment;

import org.apache.commons.lang3.StringUtils;


public abstract class BaseSupportFragment extends AbsFragment implements ViewHost, CardHostFragment {
    /**
     * Taken from the runtime class at construction, so each subclass gets its own name unless it
     * reassigns it.
     */
    protected String pageName = this.getClass().getSimpleName();
    protected View rootView;
    /**
     * Static, so a change applies to every instance of every subclass.
     */
    protected static int pageSize = 20;
    /**
     * Not used by this class; subclasses keep their own paging position here.
     */
    protected int pageIndex;
    /**
     * Read through isPtrEnabled; false blocks load-more but not the top refresh.
     */
    protected boolean ptrEnabled = true;
    protected PtrClassicLayout ptrLayout;

    public BaseSupportFragment() {
        super();
    }

    protected boolean isPtrEnabled() {
        return ptrEnabled;
    }

    public abstract int getLayoutId();

    protected PtrFrameLayout.Mode getPtrMode() {
        return PtrFrameLayout.Mode.BOTH;
    }

    public LogDataMap getBeginLogData() {
        return null;
    }

    public LogDataMap getEndLogData() {
        return null;
    }

    /**
     * Must run once rootView is set, as it is when initViews runs; a missing id leaves ptrLayout
     * null and attaches no handler.
     */
    protected void initPtrLayout(int resId) {
        ptrLayout = rootView.findViewById(resId);
        if (ptrLayout == null) {
            return;
        }
        ptrLayout.setMode(getPtrMode());
        // Passing null lets the library's own content view decide whether refresh and load-more
        // may start.
        bindPtrHandler(null);
    }


    public void onRefresh() {

    }

    public void onPtrRefresh(PtrFrameLayout frameLayout) {
        onRefresh();
    }

    public void onPtrRefreshStart(PtrFrameLayout frameLayout) {

    }

    public abstract void initViews(View view);

    /**
     * A non-null contentView replaces the view the library passes in for the scroll checks;
     * loading more is also blocked while isPtrEnabled() is false.
     */
    protected void bindPtrHandler(final View contentView) {
        // Requires a non-null ptrLayout and replaces any handler set before.
        ptrLayout.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                if (contentView != null) {
                    return super.checkCanDoRefresh(frame, contentView, header);
                }
                return super.checkCanDoRefresh(frame, content, header);
            }

            // Pulling from the top reloads (onPtrRefreshStart); pulling from the bottom loads the
            // next page (onPtrRefresh, then onRefresh).
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                onPtrRefreshStart(frame);
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                onPtrRefresh(frame);
            }

            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View header) {
                if (contentView != null) {
                    return super.checkCanDoLoadMore(frame, contentView, header) && isPtrEnabled();
                }
                return super.checkCanDoLoadMore(frame, content, header) && isPtrEnabled();
            }
        });
    }

    @Override
    public LoginRequiredFragmentBuilder createHelper() {
        // Builds the same builder getActivityJumper returns; getNavigator and getDelegate still go
        // through the parent's getActivityJumper.
        return LoginRequiredFragmentBuilder.forFragment(getActivity(), this);
    }

    public boolean isTransactionLogEnabled() {
        return true;
    }

    @Override
    public void setHelper(LoginRequiredFragmentBuilder fragmentHelper) {
        super.setHelper(fragmentHelper);
    }

    @Override
    public String getPageName() {
        return pageName;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Reuses rootView when the view is recreated, so initViews runs once per instance and view
        // state survives.
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), container, false);
            initViews(rootView);
        }
        // A cached view may still sit in its previous container; ViewGroup throws if a view that
        // still has a parent is added again.
        if (rootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with the begin in onResume under the same page name; skipped when logging is off
        // or the name is empty.
        if (isTransactionLogEnabled() && StringUtils.isNotEmpty(getPageName())) {
            LogCollector.endTransaction("page.end", getPageName(), getEndLogData());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isTransactionLogEnabled() && StringUtils.isNotEmpty(getPageName())) {
            LogCollector.beginTransaction("page.begin", getPageName(), getBeginLogData());
        }
    }

}
