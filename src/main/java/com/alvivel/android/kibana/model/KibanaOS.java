/*
 * Holds operating system fields in one lazily created shared instance, which KibanaDevice.setOs
 * nests under its os key.
 */
package com.alvivel.android.kibana.model;

/**
 * Kibana 的 OS 相关数据
 */
public class KibanaOS extends KibanaLogMap {
    private volatile static KibanaOS instance;

    public static KibanaOS getInstance() {
        if (instance == null) {
            synchronized (KibanaOS.class) {
                if (instance == null) {
                    instance = new KibanaOS();
                }
            }
        }
        return instance;
    }

    private KibanaOS() {}

    public KibanaOS setName(String name) {
        this.instance.put("name", name);
        return instance;
    }

    public KibanaOS setVersion(String version) {
        this.instance.put("version", version);
        // Returns this rather than instance, which is the same object because the private
        // constructor is reached only from getInstance.
        return this;
    }
}
