/*
 * Callbacks a web component uses to report messages, events and notifications.
 */
package com.alvivel.android.asc.web;

public interface WebEventListener {

    void onMessage(Object o, String message);

    void onEvent(Object o, int what, String event, String message);

    void onNotify(Object o, String message);
}
