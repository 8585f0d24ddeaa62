package com.alvivel.android.kibana.model;

import com.alvivel.android.kibana.util.KibanaUploader;

/**
 * One Kibana log entry: an optional event, a type, tag and content; upload(true) sends it with the
 * shared app and device records.
 */
public class KibanaLog extends KibanaLogMap {

    public KibanaLog(KibanaEvent event) {
        if (event != null) {
            put("event", event);
        }
    }

    public static KibanaEvent newEvent() {
        return new KibanaEvent().setCtimestamp();
    }

    public KibanaLog type(String type) {
        put("type", type);
        return this;
    }

    public KibanaLog content(String content) {
        put("content", content);
        return this;
    }

    public KibanaLog tag(String tag) {
        put("tag", tag);
        return this;
    }

    /**
     * Sends the entry when upload is true; nothing is sent before Kibana is initialized.
     */
    public void upload(boolean upload) {
        if (upload) {
            KibanaUploader.upload(this);
        }
    }
}
