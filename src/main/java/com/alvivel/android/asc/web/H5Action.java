/*
 * Native actions a page triggers through CommJsAPI handlers, implemented by the hosting activity.
 */
package com.alvivel.android.asc.web;

public interface H5Action {
    void openPage(String path);

    void openAppStore(String appId);

    void notifyLoadingFinished();
}
