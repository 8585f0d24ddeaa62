/*
 * String-keyed map of arbitrary values, built through static factories and chained appends, and
 * held as the params of a LogEventData.
 */
package com.alvivel.logcollector.model;

import java.util.HashMap;

public class LogDataMap extends HashMap<String, Object> {

    public static LogDataMap create() {
        return new LogDataMap();
    }

    public static LogDataMap create(String key, Object value) {
        LogDataMap logDataMap = new LogDataMap();
        logDataMap.put(key, value);
        return logDataMap;
    }

    /**
     * Returns the same map so calls chain, e.g. create("a", 1).append("b", 2) holds two entries; a
     * repeated key overwrites the earlier value.
     */
    public LogDataMap append(String key, Object value) {
        this.put(key, value);
        return this;
    }
}
