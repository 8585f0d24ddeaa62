package com.obnovex;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The fields of one talk event for the Kibana report, in the order they are put.
 */
class EventParams {

    private final Map<String, Object> params = new LinkedHashMap<>();

    void put(String key, Object value) {
        params.put(key, value);
    }

    Map<String, Object> toMap() {
        return params;
    }
}
