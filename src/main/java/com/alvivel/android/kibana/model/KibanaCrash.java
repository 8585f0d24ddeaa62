/*
 * Holds one crash record whose only field, the stack trace, is stored under stack_trace and read
 * back with toString.
 */
package com.alvivel.android.kibana.model;

/**
 * 对于 KibanaEvent 对象来说, 具体的 Crash 日志对象
 */
public class KibanaCrash extends KibanaLogMap {
    public String getStackTrace() {
        return get("stack_trace").toString();
    }

    public KibanaCrash setStackTrace(String stackTrace) {
        put("stack_trace", stackTrace);
        return this;
    }
}
