/*
 * Read-only view of a failed request, used to branch on HTTP statuses such as 410, 5xx or 503 and
 * to read the error body, headers and underlying exception.
 */
package com.alvivel.android.library.helper;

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
    int getStatusCode();

    /**
     * 获取异常，优先返回http请求异常
     */
    Exception getException();

    /**
     * 是否需要升级 (410, or the version_outdated body)
     */
    boolean needsUpdate();

    /**
     * 是否是503
     */
    boolean isServiceUnavailable();

    String getErrorBody();

    String getRawBody();

    java.util.Map getHeaders();
}
