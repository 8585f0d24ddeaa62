/*
 * Host Activity hook that JsApi calls when the page reports loading finished.
 */
package com.alvivel.android.library.web;

public interface H5EventCallback {

    /**
     * h5页面加载结束的回调
     */
    void onLoadingFinished();
}
