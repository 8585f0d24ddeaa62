/*
 * Builds one usage event as a keyed log record: setters put fields, including nested crash,
 * network and page records, and return this for chaining, and send wraps the event in a KibanaLog
 * and uploads it. Typed getters read the nested records back by casting whatever is stored under
 * their keys.
 */
package com.alvivel.android.kibana.model;

import date.DateParser;

import java.util.Map;

/**
 * 一条用户使用事件的详细日志
 */
public class KibanaEvent extends KibanaLogMap {

    /**
     * 获取本次事件中的 crash 数据，可以为空
     */
    public KibanaCrash getCrash() {
        // The cast expects a KibanaCrash under the crash key, as setCrash stores; a value of
        // another type there throws ClassCastException.
        return (KibanaCrash) get("crash");
    }

    /**
     * 获取本次事件中的网络请求数据，可以为空
     */
    public KibanaNetwork getNetwork() {
        return (KibanaNetwork) get("network");
    }

    /**
     * 获取本次事件中的 page 数据，可以为空
     */
    public KibanaPage getPage() {
        return (KibanaPage) get("page");
    }

    /**
     * 设置本次事件使用时长，可以为空
     */
    public KibanaEvent setDuration(Long duration) {
        put("duration", duration);
        return this;
    }

    /**
     * 设置事件的分类
     */
    public KibanaEvent setCategory(String category) {
        put("category", category);
        return this;
    }

    /**
     * 与事件相对应的 crash 数据
     */
    public KibanaEvent setCrash(KibanaCrash crash) {
        put("crash", crash);
        return this;
    }

    /**
     * 事件发生时间
     */
    public KibanaEvent setCtimestamp() {
        // Records the moment of this call, not of sending; calling it again overwrites the earlier
        // time.
        put("ctimestamp", DateParser.format(DateParser.now()));
        return this;
    }

    /**
     * 额外的扩展字段，key-value 形式的字典
     */
    public KibanaEvent setExtended(Map extended) {
        put("extended", extended);
        return this;
    }

    /**
     * 事件的额外数据
     */
    public KibanaEvent setExtras(String extras) {
        put("extras", extras);
        return this;
    }

    /**
     * 事件名称
     */
    public KibanaEvent setName(String name) {
        put("name", name);
        return this;
    }

    /**
     * 与事件相对应的 network 数据
     */
    public KibanaEvent setNetwork(KibanaNetwork network) {
        put("network", network);
        return this;
    }

    /**
     * 与事件相对应的 page 数据
     */
    public KibanaEvent setPage(KibanaPage page) {
        put("page", page);
        return this;
    }

    /**
     * 事件的数据
     */
    public KibanaEvent setData(Map data) {
        put("data", data);
        return this;
    }

    public KibanaEvent setMessage(String message) {
        put("message", message);
        return this;
    }

    /**
     * Uploads this event in a KibanaLog.
     */
    public void send() {
        // Each call builds a new KibanaLog, so sending the same event twice uploads it twice.
        new KibanaLog(this).upload(true);
    }
}
