/*
 * Request object holding a scene, a page and optional rendering settings, written out with
 * snake_case keys through SerializedName. Only scene and page are set by the constructor; the
 * other settings stay null until their setters run, and Gson leaves null fields out by default.
 * is_hyaline starts at false, so it is sent unless it is set to null.
 */
package com.alvivel.android.student.model;

import java.util.Map;

import com.google.gson.annotations.SerializedName;

public class MiniAppQRCodeReq {

    private String scene;
    private Integer width;

    @SerializedName("auto_color")
    private Boolean autoColor;

    @SerializedName("line_color")
    private Map<String, String> lineColor;
    @SerializedName("is_hyaline")
    private Boolean isHyaline = false;
    private String page;

    public MiniAppQRCodeReq(String scene, String page) {
        this.scene = scene;
        this.page = page;
    }
    public void setAutoColor(Boolean autoColor) {
        this.autoColor = autoColor;
    }

    public void setHyaline(Boolean hyaline) {
        isHyaline = hyaline;
    }

    public void setLineColor(Map<String, String> lineColor) {
        this.lineColor = lineColor;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public void setWidth(Integer width) {
        this.width = width;
    }
}
