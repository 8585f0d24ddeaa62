package analytics;

import com.alvivel.logcollector.LogCollector;
import com.alvivel.logcollector.model.LogDataMap;

/**
 * One page event (enter or leave of a screen, with how long it was shown), sent through the log
 * collector as a "page" event.
 */
public class AnalyticsTracker {

    private final LogDataMap params = LogDataMap.create();

    /**
     * A new, empty page event.
     */
    public static AnalyticsTracker getInstance() {
        return new AnalyticsTracker();
    }

    public AnalyticsTracker action(String action) {
        params.append("action", action);
        return this;
    }

    public AnalyticsTracker duration(Long duration) {
        params.append("duration", duration);
        return this;
    }

    public AnalyticsTracker page(String page) {
        params.append("page", page);
        return this;
    }

    public void send() {
        LogCollector.event2("page", params);
    }

    /**
     * The discovery page was left after pageIndex pages of works had loaded.
     */
    public static void trackPageLeave(int pageIndex, String pageName) {
        LogCollector.event(pageName + ".leave", String.valueOf(pageIndex));
    }

    public static void trackWorkClick(String workId) {
        LogCollector.event("learn_at_home_overview.work_click", workId);
    }
}
