/*
 * Static helpers that report user actions on the learn-at-home overview screen to LogCollector.
 * Most of them build a LogDataMap of parameters and send it under the "click" event type with a
 * dotted key. The class is abstract and keeps no state, so the methods can be called in any order.
 */
package analytics2;

import com.alvivel.logcollector.LogCollector;
import com.alvivel.logcollector.model.LogDataMap;

public abstract class AnalyticsTracker {
    // 点击一级列表的按钮
    public static void clickColumnButton(int column_position, String button_name) {
        LogDataMap logDataMap = new LogDataMap();
        logDataMap.put(".column_position", column_position);
        logDataMap.put(".button_name", button_name);
        LogCollector.event("click", "learn_at_home_overview.column_button", logDataMap);
    }

    // 一级列表的频道卡片item-专辑
    public static void clickAlbumChannel(String board_id, int position) {
        LogDataMap logDataMap = new LogDataMap();
        logDataMap.put("board_id", board_id);
        // clickAlbumChannel and clickImageChannel send the same key
        // "learn_at_home_overview.to_channel"; only this "type" value ("album" or "image") and the
        // id or title field tell the two kinds of card apart.
        logDataMap.put("type", "album");
        logDataMap.put("position", position);
        LogCollector.event("click", "learn_at_home_overview.to_channel", logDataMap);
    }

    // 一级列表的频道卡片item-宣传图片
    public static void clickImageChannel(String title, int position) {
        LogDataMap logDataMap = new LogDataMap();
        logDataMap.put("title", title);
        logDataMap.put("type", "image");
        logDataMap.put("position", position);
        LogCollector.event("click", "learn_at_home_overview.to_channel", logDataMap);
    }

    // 一级列表：点击热门配音
    public static void clickHotDub(String content_id) {
        LogDataMap logDataMap = new LogDataMap();
        logDataMap.put("content_id", content_id);
        // Unlike the other methods here, the full key goes first as the event name and the second
        // argument is null, the same call shape TrackingLogger.logEvent uses.
        LogCollector.event("learn_at_home_overview.hot_dub_click", null, logDataMap);
    }

    public static void loadMore(int loadNum, String columnPosition) {
        LogDataMap logDataMap = new LogDataMap();
        logDataMap.put("load_num", loadNum);
        // The key is formed from the caller's prefix, so columnPosition "x" gives "x.load_more";
        // the prefix must not end with a dot, since one is added here.
        LogCollector.event("click", columnPosition + ".load_more", logDataMap);
    }

    public static void clickToSource(String board_id, int position, String resourceId, String contentId, String albumName) {
        LogDataMap logDataMap = new LogDataMap();
        logDataMap.put("board_id", board_id);
        logDataMap.put("resource_id", resourceId);
        logDataMap.put("content_id", contentId);
        logDataMap.put("album_name", albumName);
        logDataMap.put("position", position);
        LogCollector.event("click", "learn_at_home_overview.to_source", logDataMap);
    }

    public static void clickSelfStudyCourse() {
        // No parameters are recorded, so the overload without a LogDataMap is used.
        LogCollector.event("click", "learn_at_home_overview.selfsty_course");
    }
}
