package com.alvivel.android.kibana.model;

/**
 * A tagged log line: set tag and content, then setting upload to true sends it as a KibanaLog.
 */
public class KibanaLogger {
    private String tag;
    private String content;
    private boolean upload;

    public static KibanaLogger create() {
        return new KibanaLogger();
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean getUpload() {
        return upload;
    }

    public void setUpload(boolean upload) {
        this.upload = upload;
        new KibanaLog(null).tag(tag).content(content).upload(upload);
    }
}
