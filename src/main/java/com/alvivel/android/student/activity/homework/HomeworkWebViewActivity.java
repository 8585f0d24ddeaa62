/*
 * Hosts homework web pages in a web view and logs their use. The URL comes from the "sourceUrl"
 * extra. When a non-empty "type" extra is present, onCreate opens a click transaction,
 * ".watch_video" for movie_unit and ".see_courseware" otherwise, and onDestroy closes it under the
 * same condition. The onPageStarted callback goes to onPageFinishedHook, which begins a load
 * transaction; onPageFinished goes to onPageStartedHook, which ends it.
 */
package com.alvivel.android.student.activity.homework;

import android.os.Bundle;

import com.alvivel.android.library.web.activity.UniversalWebViewActivity;
import com.alvivel.android.student.R;
import com.alvivel.logcollector.LogCollector;
import com.alvivel.logcollector.model.LogDataMap;

import statusbar.StatusBarUtil;
import jsbridge.JsBridge;
import org.apache.commons.lang3.StringUtils;

public class HomeworkWebViewActivity extends UniversalWebViewActivity {

    private String homeworkId;
    private String clickTransaction;
    private String loadTransaction;
    private String unitType;

    /**
     * Every log map from this screen carries only the homework id taken from the "entityId" extra.
     */
    private LogDataMap buildLogMap() {
        LogDataMap map = new LogDataMap();
        map.put("homework_id", homeworkId);
        return map;
    }

    @Override
    protected String getUrl() {
        return getIntent().getStringExtra("sourceUrl");
    }

    /**
     * Routed to onPageFinishedHook, so a page start begins the "load_homework" transaction.
     */
    @Override
    public void onPageStarted(Object bridge, String url) {
        onPageFinishedHook((JsBridge) bridge, url);
    }

    @Override
    public void onPageStartedHook(JsBridge bridge, final String url) {
        super.onPageStartedHook(bridge, url);
        LogCollector.transaction("load_homework.end", this.homeworkId, this.loadTransaction);
    }

    @Override
    public void onPageFinishedHook(JsBridge jsBridge, String url) {
        super.onPageFinishedHook(jsBridge, url);
        this.loadTransaction = LogCollector.beginTransaction("load_homework.begin", this.homeworkId);
    }

    @Override
    public boolean shouldShowLoading() {
        return true;
    }

    @Override
    public boolean isWebContentVisible() {
        return false;
    }

    /**
     * Routed to onPageStartedHook, so a page finish closes the transaction that was begun at page
     * start.
     */
    @Override
    public void onPageFinished(Object jsBridge, String url) {
        onPageStartedHook((JsBridge) jsBridge, url);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        buildUrl(sourceUrl);

        homeworkId = getIntent().getStringExtra("entityId");

        // unitType stays null when the type extra is missing or empty, as with the knowledge map,
        // which passes none; no click transaction is opened then, and onDestroy skips closing one.
        if (StringUtils.isNotEmpty(getIntent().getStringExtra("type"))) {
            unitType = getIntent().getStringExtra("type");
            String event = unitType.equals("movie_unit") ? ".watch_video" : ".see_courseware";
            clickTransaction = LogCollector.transaction("click", getPageName() + event, buildLogMap(), null);
        }
        StatusBarUtil.applyTransparent(this);
    }

    @Override
    protected void onDestroy() {
        if (StringUtils.isNotEmpty(unitType)) {
            String event = unitType.equals("movie_unit") ? ".watch_video" : ".see_courseware";
            LogCollector.transaction("exit", getPageName() + event, clickTransaction);
        }
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.homework_web_detail;
    }
}
