/*
 * Web view activity, routed at "/aoc/report", that loads a lesson report page from the URL in its
 * launch extras. onCreate fills the fields from the extras, then runs the base setup, then
 * registers the "getInitData" and "playVideo" bridge handlers that the page calls. A play request
 * from the page opens LessonVideoPlayActivity. A share click installs a callback that logs share
 * events by channel. The page is told to stop its video whenever the activity stops, and to
 * dismiss itself when the empty view is tapped.
 */
package com.alvivel.android.student.activity.videolesson;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alvivel.android.alo7share.BaseShareResp;
import com.alvivel.android.alo7share.model.ShareModel;
import com.alvivel.android.alo7share.platform.Platform;
import com.alvivel.android.library.web.CommJsAPI;
import com.alvivel.android.library.web.activity.UniversalWebViewActivity;
import com.alvivel.android.student.App;
import com.alvivel.android.student.R;
import com.alvivel.logcollector.LogCollector;
import com.alvivel.logcollector.model.LogDataMap;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

import appbase.AppContext;
import app.util2.AppUtils;
import jsbridge.JsBridge;
import jsbridge.ResultCallback;
import com.alibaba.android.arouter.launcher.ARouter;

@Route(path = "/aoc/report")
public class CourseReportActivity extends UniversalWebViewActivity {
    /**
     * Filled from the "sourceUrl" extra. getUrl returns it as the page to load, and it is logged
     * under "url" in both play and share events.
     */
    String sourceUrl7;
    /**
     * The "-1" default is kept when no "lessonId" extra is given. The value is passed to the video
     * player and logged as "awj_lesson_id".
     */
    String lessonId = "-1";
    /**
     * The "none" default counts as a report type in both type checks, so a launch without a "type"
     * extra still parses the video URL and logs events.
     */
    String type = "none";

    /**
     * Only the "ai_report", "normal_report" and "none" types parse data and log "play_video". The
     * player activity is started in every case, with lessonId attached. Example: data
     * {"videoUrl":"a.mp4"} with type "none" starts the player with sourceUrl "a.mp4".
     */
    private void playVideo(final String data, ResultCallback callback) {
        String url = null;
        if ("ai_report".equals(type) || "normal_report".equals(type) || "none".equals(type)) {
            final Map map = AppContext.getGson().fromJson(data, new TypeToken<Map<String, String>>() {}.getType());
            url = (String) map.get("videoUrl");
            LogDataMap logData = new LogDataMap();
            logData.put("url", sourceUrl7);
            logData.put("awj_lesson_id", lessonId);
            LogCollector.event("play_video", "ai_report", logData);
        }
        navigator().setTargetClass(LessonVideoPlayActivity.class)
                .putString("sourceUrl", url)
                .putString("lessonId", lessonId)
                .start();
    }

    /**
     * finish() only schedules the close, so the "dismissWebView" call to the page still runs
     * afterwards.
     */
    private void onCloseClick(View v) {
        finish();
        webView.callHandler("dismissWebView", "", null);
    }

    private void registerPlayVideoHandler() {
        webView.registerHandler("playVideo", (data, callback) -> {
            playVideo(data, callback);
        });
    }

    /**
     * Sets a light background, the report title, and pull-to-refresh.
     */
    private void initToolbar() {
        setToolbarBackground(R.color.color_FAFAFA);
        setTitleText(getString(R.string.lesson_report_title));
        setRefreshEnabled(true);
    }

    /**
     * Returns the URL unchanged, so the page loads exactly the address given in the extras.
     */
    @Override
    protected String buildUrl(final String url) {
        return url;
    }

    /**
     * A start event runs the started hook, which is where the web view becomes visible; a finish
     * event runs the finished hook.
     */
    @Override
    public void onPageStarted(Object view, String url) {
        onPageStartedHook((JsBridge) view, url);
    }

    /**
     * Runs on each share click and installs a fresh callback on jsApi. prepareShare only passes
     * through to the default.
     */
    private void setShareCallback() {
        jsApi.setShareCallback(new CommJsAPI.ShareCallback() {

            @Override
            public void prepareShare(final ShareModel shareModel) {
                super.prepareShare(shareModel);
            }

            @Override
            public void onComplete(final Platform platform, final BaseShareResp baseShareResp) {
                // Platform names map to channels: "wechatSession" becomes "wechat", "qq" stays
                // "qq", "wechatMoment" becomes "moments", and any other name gives "". The event
                // type is "ai_report" only for that type; "normal_report" and "none" are logged as
                // "zoom_report".
                if ("ai_report".equals(type) || "normal_report".equals(type)
                        || "none".equals(type)) {
                    LogDataMap map = new LogDataMap();
                    map.put("url", sourceUrl7);
                    map.put("awj_lesson_id", lessonId);

                    String shareType = "";
                    if ("wechatSession".equals(platform.getName())) {
                        shareType = "wechat";
                    } else if ("qq".equals(platform.getName())) {
                        shareType = "qq";
                    } else if ("wechatMoment".equals(platform.getName())) {
                        shareType = "moments";
                    }

                    map.put("channel", shareType);
                    String eventType = "ai_report".equals(type) ? "ai_report" :  "zoom_report";
                    LogCollector.event("share",eventType, map);
                }

            }
        });

    }

    private void registerInitDataHandler() {
        // The page calls "getInitData" to receive the app version.
        webView.registerHandler("getInitData", (data, callback) -> provideInitData(data, callback));
    }

    @Override
    public void onPageStartedHook(JsBridge view, String url) {
        super.onPageStartedHook(view, url);
        // The web view is made visible as soon as a page starts loading.
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageFinishedHook(JsBridge view, String url) {
        super.onPageFinishedHook(view, url);
    }

    @Override
    public void onPageFinished(Object view, String url) {
        onPageFinishedHook((JsBridge) view, url);
    }

    @Override
    protected void onShareClicked(View v) {
        setShareCallback();
    }

    @Override
    public boolean shouldShowLoading() {
        // No loading indicator is shown while the page loads.
        return false;
    }

    @Override
    public boolean isWebContentVisible() {
        return true;
    }

    /**
     * The result is the map as JSON, like {"appVersion":"1.2.3"}.
     */
    private static void provideInitData(String data, ResultCallback callback) {
        Map<String, Object> result = new HashMap<>();
        result.put("appVersion", AppUtils.getAppVersion(App.getContext()));
        callback.onResult(AppContext.getGson().toJson(result));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_report;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so the extras are already in the fields when any
        // base-class setup reads them.
        ARouter.getInstance().inject(this);
        super.onCreate(savedInstanceState);
        initToolbar();
        registerInitDataHandler();
        registerPlayVideoHandler();
        // Tapping the empty view closes the activity through onCloseClick.
        setEmptyClickListener(view -> onCloseClick(view));
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Tells the page to stop playback whenever the activity leaves the screen.
        webView.callHandler("stopVideo", "", null);
    }

    @Override
    protected String getUrl() {
        // Null when the launch carried no "sourceUrl" extra.
        return sourceUrl7;
    }
}
