/*
 * Data holder for one error entry, with a getter and setter for each field except meta. meta has
 * only a getter, so only code that sets the field directly can fill it.
 */
package com.alvivel.android.library.model;

import java.util.Map;

/**
 * One entry of the "errors" array of a JSON:API error body.
 */
public class ApiError {
    private String id;
    /**
     * The status is kept as a String, not as a number.
     */
    private String status;
    private String code;
    private String title;
    private String detail;
    /**
     * A raw Map, so callers cast its keys and values themselves; it is null until something sets
     * the field.
     */
    private Map meta;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public Map getMeta() {
        return meta;
    }
}
