package com.alvivel.android.library.helper;

/**
 * Error details delivered to request error observers; ApiException implements it.
 */
public interface ErrorInfo {

    /**
     * 是否是410
     */
    boolean isGone();

    /**
     * 获取errorContent
     */
    String getErrorContent();

    /**
     * 是否是5xx错误
     */
    boolean isServerError();

    /**
     * 获得http请求错误码
     */
    int getErrorCode();

    /**
     * 获取异常，优先返回http请求异常
     */
    Exception getException();
}
