/*
 * Holds page fields for an event; only status is set here, chained through this.
 */
package com.alvivel.android.kibana.model;

public class KibanaPage extends KibanaLogMap {
    public KibanaPage setStatus(String status) {
        put("status", status);
        return this;
    }
}
