/*
 * Base fragment that logs page views to LogCollector. onResume opens a "page.begin" transaction
 * and onPause closes it with "page.end", both keyed by the page name, so each visible period is
 * reported as one begin and end pair. Subclasses can rename the page, turn tracking off, or attach
 * extra log data to either event.
 */
package com.alvivel.android.student.fragment;

import com.alvivel.android.frameworkbase.app.fragment.AbsFragment;
import page.PageNamed;
import com.alvivel.logcollector.LogCollector;
import com.alvivel.logcollector.model.LogDataMap;

import org.apache.commons.lang3.StringUtils;

public abstract class BaseFragment extends AbsFragment implements PageNamed {

    protected final String tag = getClass().getSimpleName();
    /**
     * Not final, so a subclass can assign its own page name; a null or empty value turns tracking
     * off, because the checks below use StringUtils.isNotEmpty.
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
        // The same condition guards onPause, so a page that opens a transaction also closes one.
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
}
