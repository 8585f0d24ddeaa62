package analytics;

import com.alvivel.logcollector.LogCollector;
import com.alvivel.logcollector.model.LogDataMap;

/**
 * Events of the QuavaNix (center show) screens: picking a template video, recording, liking and
 * sharing a work. Each goes to LogCollector under the page's name.
 */
public final class QuavaNixTracker {

    private QuavaNixTracker() {
    }

    public static void trackVideoSelect(String pageName) {
        LogCollector.event(pageName + ".video_select", null);
    }

    public static void trackRecordClick(String pageName) {
        LogCollector.event(pageName + ".record_click", null);
    }

    /** Record the same template as the shown work. */
    public static void trackRecordClick(String pageName, String workId, String videoName) {
        LogCollector.event(pageName + ".record_click", null,
                LogDataMap.create().append("work_id", workId).append("video_name", videoName));
    }

    public static void trackLikeClick(String pageName) {
        LogCollector.event(pageName + ".like_click", null);
    }

    public static void trackWechatSessionShare(String pageName, String workId, String userId) {
        trackShare(pageName, "wechat_session", workId, userId);
    }

    public static void trackWechatMomentShare(String pageName, String workId, String userId) {
        trackShare(pageName, "wechat_moment", workId, userId);
    }

    public static void trackQqShare(String pageName, String workId, String userId) {
        trackShare(pageName, "qq", workId, userId);
    }

    private static void trackShare(String pageName, String channel, String workId, String userId) {
        LogCollector.event(pageName + ".share_" + channel, null,
                LogDataMap.create().append("work_id", workId).append("user_id", userId));
    }
}
