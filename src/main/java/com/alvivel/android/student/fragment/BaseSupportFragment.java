/*
 * Base support-library fragment that logs page views to LogCollector. onResume opens a
 * "page.begin" transaction and onPause closes it with "page.end", keyed by the page name.
 * Subclasses can rename the page, turn tracking off, or supply extra log data. It also builds
 * fragment delegates and passes callbacks on to the hosting activity.
 */
package com.alvivel.android.student.fragment;

import com.alvivel.android.frameworkbase.app.fragment.AbsSupportFragment;
import com.alvivel.android.frameworkbase.callback.FragmentCallback;
import com.alvivel.android.student.delegate.FragmentDelegate;
import com.alvivel.android.student.track.PageTrackable;
import com.alvivel.android.student.util.ActivityHelper;
import com.alvivel.logcollector.LogCollector;
import com.alvivel.logcollector.model.LogDataMap;

import org.apache.commons.lang3.StringUtils;

public abstract class BaseSupportFragment extends AbsSupportFragment implements PageTrackable {

    protected final String tag = getClass().getSimpleName();
    /**
     * Not final, so subclasses may rename the page; a null or empty name skips both tracking
     * calls.
     */
    protected String pageName = getClass().getSimpleName();

    @Override
    public String getPageName() {
        return pageName;
    }

    public boolean isPageTrackingEnabled() {
        return true;
    }

    public LogDataMap getBeginLogData() {
        return null;
    }

    public LogDataMap getEndLogData() {
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // onPause checks the same condition, so begin and end events stay paired while neither
        // setting changes in between.
        if (isPageTrackingEnabled() && StringUtils.isNotEmpty(getPageName())) {
            LogCollector.beginTransaction("page.begin", getPageName(), getBeginLogData());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (isPageTrackingEnabled() && StringUtils.isNotEmpty(getPageName())) {
            LogCollector.endTransaction("page.end", getPageName(), getEndLogData());
        }
    }

    /**
     * Creates a new delegate on each call instead of caching one, bound to whatever activity hosts
     * the fragment at that moment.
     */
    public FragmentDelegate getFragmentDelegate() {
        return FragmentDelegate.create(getActivity(), this);
    }

    @Override
    public void handleCallback(FragmentCallback callback) {
        super.handleCallback(callback);
        // Runs after the parent's handling, so the callback reaches the hosting activity through
        // ActivityHelper as well.
        ActivityHelper.handleCallback(getActivity(), callback);
    }
}
