/*
 * Contract for a screen hosting web content: page errors and loads, status title and color,
 * app-store links, back, messages, loading and refresh controls.
 */
package com.alvivel.android.library.web;

public interface WebHostCallback {

    void onPageError(String url, String error, int statusCode);

    void loadUrl(String url);

    void onStatus(String title, int color);

    boolean isReady();

    void onPageLoaded();

    void openAppStore(String appId);

    void setBackEnabled(boolean enabled);

    void showMessage(String message);

    void setLoadingState(int show, boolean enabled);

    void setRefreshEnabled(boolean enabled);
}
