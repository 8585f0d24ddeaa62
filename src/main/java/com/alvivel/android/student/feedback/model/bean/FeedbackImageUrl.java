/*
 * Describes one attached feedback image by its URL, alt text and markdown form. It is a plain
 * mutable bean with no checks, so any field may be null.
 */
package com.alvivel.android.student.feedback.model.bean;

public class FeedbackImageUrl {
    private String alt;
    private String markdown;
    private String url;

    public String getAlt() {
        return alt;
    }

    public String getMarkdown() {
        return markdown;
    }

    public String getUrl() {
        return url;
    }

    public void setAlt(String alt) {
        this.alt = alt;
    }

    public void setMarkdown(String markdown) {
        this.markdown = markdown;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
