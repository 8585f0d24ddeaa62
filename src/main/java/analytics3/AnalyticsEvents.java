/*
 * Static helpers that send analytics events through LogCollector, each building an event key and
 * an optional LogDataMap of string fields. Click events use the key pageName plus a fixed suffix
 * such as ".record" or ".go_recording". Page-end events carry a "percent" field. Page-begin events
 * open a LogCollector transaction keyed by the simple name of an activity class. The three share
 * methods differ only in the "source" value they send.
 */
package analytics3;

import com.alvivel.android.quavanix.activity.QuavaNixEntryActivity;
import com.alvivel.android.quavanix.activity.QuavaNixVideoListActivity;
import com.alvivel.logcollector.LogCollector;
import com.alvivel.logcollector.model.LogDataMap;

/**
 * 埋点逻辑
 */

public abstract class AnalyticsEvents {


    public static void logAllWorksClick(String pageName) {
        LogCollector.event("click", pageName + ".all_works");
    }

    /**
     * The orientation value 1 maps to camera "pre"; every other value, including 0 and negatives,
     * maps to "post".
     */
    public static void logBeginRecording(String pageName, String videoId, String videoName, int orientation) {
        LogDataMap logDataMap = new LogDataMap();
        logDataMap.put("video_id", videoId);
        logDataMap.put("video_name", videoName);
        if (orientation == 1) {
            logDataMap.put("camera", "pre");
        } else {
            logDataMap.put("camera", "post");
        }
        LogCollector.event("click", pageName + ".begin_recording", logDataMap);
    }

    /**
     * Appends a percent sign to the integer, so a progress of 42 is sent as percent "42%"; values
     * are passed through unchecked, so 150 becomes "150%".
     */
    public static void logProgress(String pageName, int progress) {
        logPageEnd(pageName, progress + "%");
    }

    /**
     * Shared by logProgress and logPageComplete, so both log the same "page.end" event for the
     * page and differ only in the percent string.
     */
    public static void logPageEnd(String pageName, String percent) {
        LogDataMap logDataMap = new LogDataMap();
        logDataMap.put("percent", percent);
        LogCollector.event("page.end", pageName, logDataMap);
    }

    public static void logPageComplete(String pageName) {
        logPageEnd(pageName, "100%");
    }

    /**
     * Opens a transaction rather than a plain event, under the video list activity's simple name,
     * with the caller's source string.
     */
    public static void logVideoListPageBegin(String source) {
        LogDataMap logDataMap = new LogDataMap();
        logDataMap.put("source", source);
        LogCollector.beginTransaction("page.begin", QuavaNixVideoListActivity.class.getSimpleName(), logDataMap);
    }

    /**
     * Shares the "go_recording" click key with logGoRecordingWithWork; only the identifying field
     * differs, "video_id" here versus "work_id" there.
     */
    public static void logGoRecordingWithVideo(String pageName, String videoId, String videoName) {
        LogDataMap logDataMap = new LogDataMap();
        logDataMap.put("video_id", videoId);
        logDataMap.put("video_name", videoName);
        LogCollector.event("click", pageName + ".go_recording", logDataMap);
    }

    public static void logBannerPageBegin() {
        logPageBegin("banner");
    }

    /**
     * Common body of the banner, flip-window and float-window begin calls: each opens a
     * "page.begin" transaction under the entry activity's simple name and differs only in the
     * fixed source string.
     */
    private static void logPageBegin(String source) {
        LogDataMap logDataMap = new LogDataMap();
        logDataMap.put("source", source);
        LogCollector.beginTransaction("page.begin", QuavaNixEntryActivity.class.getSimpleName(), logDataMap);
    }

    public static void logFlipWindowBegin() {
        logPageBegin("flip_window");
    }

    public static void logFloatWindowBegin() {
        logPageBegin("float_window");
    }

    public static void logPraise(String item_id) {
        LogCollector.event("praise", item_id);
    }

    public static void logDescriptionClick(String pageName) {
        LogCollector.event("click", pageName + ".description");
    }

    public static void logPublishClick(String pageName) {
        LogCollector.event("click", pageName + ".publish");
    }

    public static void logRankClick(String pageName) {
        LogCollector.event("click", pageName + ".rank");
    }

    public static void logGoRecordingWithWork(String pageName, String work_id, String videoName) {
        LogDataMap logDataMap = new LogDataMap();
        logDataMap.put("work_id", work_id);
        logDataMap.put("video_name", videoName);
        LogCollector.event("click", pageName + ".go_recording", logDataMap);
    }

    public static void logLikeClick(String pageName) {
        LogCollector.event("click", pageName + ".like");
    }

    public static void logRecordClick(String pageName) {
        LogCollector.event("click", pageName + ".record");
    }

    public static void logRecordMoreClick(String pageName) {
        LogCollector.event("click", pageName + ".record_more");
    }

    /**
     * Sends a "share" event keyed by the bare page name, with no suffix, and a payload holding
     * source "qq" and the two ids as given.
     */
    public static void logShareQq(String pageName, String work_id, String pspt_id) {
        LogDataMap logDataMap = new LogDataMap();
        logDataMap.put("source", "qq");
        logDataMap.put("work_id", work_id);
        logDataMap.put("pspt_id", pspt_id);
        LogCollector.event("share", pageName, logDataMap);
    }

    public static void logShareMoments(String pageName, String work_id, String pspt_id) {
        LogDataMap logDataMap = new LogDataMap();
        logDataMap.put("source", "moments");
        logDataMap.put("work_id", work_id);
        logDataMap.put("pspt_id", pspt_id);
        LogCollector.event("share", pageName, logDataMap);
    }

    public static void logShareWechat(String pageName, String work_id, String pspt_id) {
        LogDataMap logDataMap = new LogDataMap();
        logDataMap.put("source", "wechat");
        logDataMap.put("work_id", work_id);
        logDataMap.put("pspt_id", pspt_id);
        LogCollector.event("share", pageName, logDataMap);
    }

    public static void logVideoClick(String pageName) {
        LogCollector.event("click", pageName + ".video");
    }
}
