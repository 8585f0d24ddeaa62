package analytics;

import com.alvivel.logcollector.LogCollector;

/**
 * The page view of the QuavaNix work preview, shown right after a work is published.
 */
public final class PreviewTracker {

    private PreviewTracker() {
    }

    public static void reportPageView() {
        LogCollector.event("center_show_work_preview.page_view", null);
    }
}
