package com.alvivel.android.kibana.model;

import java.util.HashMap;

/**
 * Base of every Kibana log record: a string-keyed map of the record's fields, written as a JSON
 * object when the log is uploaded.
 */
public class KibanaLogMap extends HashMap<String, Object> {
}
