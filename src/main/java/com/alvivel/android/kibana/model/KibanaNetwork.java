/*
 * Holds one network request record under snake_case keys such as base_url and status_code; each
 * setter stores its value and returns this for chaining.
 */
package com.alvivel.android.kibana.model;

/**
 * 对于 KibanaEvent 对象来说, 具体的 Network 日志对象
 */
public class KibanaNetwork extends KibanaLogMap {
    public KibanaNetwork setApiVersion(String apiVersion) {
        put("api_version", apiVersion);
        return this;
    }

    public KibanaNetwork setBaseUrl(String baseUrl) {
        put("base_url", baseUrl);
        return this;
    }

    public KibanaNetwork setConnection(String connection) {
        put("connection", connection);
        return this;
    }

    public KibanaNetwork setErrorResponse(String errorResponse) {
        put("error_response", errorResponse);
        return this;
    }

    public KibanaNetwork setMethod(String method) {
        put("method", method);
        return this;
    }

    public KibanaNetwork setPath(String path) {
        put("path", path);
        return this;
    }

    public KibanaNetwork setStatusCode(int statusCode) {
        // Stored as a boxed Integer, the only non-string field in this record.
        put("status_code", statusCode);
        return this;
    }

    public KibanaNetwork setUrl(String url) {
        put("url", url);
        return this;
    }
}
