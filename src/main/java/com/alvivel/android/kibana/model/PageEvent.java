package com.alvivel.android.kibana.model;

/**
 * A page event ("enter"/"leave") of a screen, with the time spent on it; send() (or
 * setEnabled(true)) uploads it.
 */
public class PageEvent extends KibanaEvent {

    public PageEvent() {
        setCategory("page");
        setCtimestamp();
    }

    public static PageEvent obtain() {
        return new PageEvent();
    }

    public static PageEvent create() {
        return new PageEvent();
    }

    public PageEvent setAction(String action) {
        setName(action);
        return this;
    }

    public PageEvent setEvent(String event) {
        return setAction(event);
    }

    public PageEvent setPageName(String pageName) {
        put("page_name", pageName);
        return this;
    }

    public PageEvent setPage(String pageName) {
        return setPageName(pageName);
    }

    /**
     * Sends the event when enabled is true.
     */
    public void setEnabled(boolean enabled) {
        if (enabled) {
            send();
        }
    }
}
