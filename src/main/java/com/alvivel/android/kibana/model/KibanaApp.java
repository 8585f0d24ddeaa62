/*
 * Holds app-level log fields (build, environment, name, version) in one lazily created shared
 * instance; each setter writes its key onto that instance and returns it so calls can be chained.
 */
package com.alvivel.android.kibana.model;

/**
 * Kibana 的 App 相关数据
 */
public class KibanaApp extends KibanaLogMap {
    /**
     * Volatile so the double-checked creation in getInstance hands other threads a fully built
     * object.
     */
    private volatile static KibanaApp instance;

    private KibanaApp() {
    }

    public static KibanaApp getInstance() {
        if (instance == null) {
            synchronized (KibanaApp.class) {
                if (instance == null) {
                    instance = new KibanaApp();
                }
            }
        }
        return instance;
    }

    public KibanaApp setBuild(String build) {
        this.instance.put("build", build);
        return instance;
    }

    public KibanaApp setEnvironment(String environment) {
        this.instance.put("environment", environment);
        return instance;
    }

    public KibanaApp setName(String name) {
        this.instance.put("name", name);
        return instance;
    }

    public KibanaApp setVersion(String version) {
        this.instance.put("version", version);
        return instance;
    }
}
