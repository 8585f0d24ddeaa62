/*
 * Keeps every setting in a static field that all accessors read and write under the class's lock,
 * so a value set on one thread is seen by readers on another. init supplies the application and
 * base URL, and isInitialized turns true only once both are non-null. The four label setters are
 * independent of init and may be called in any order; each label reads as null until it is set,
 * and a later call replaces it.
 */
package kibana;

import android.app.Application;

/**
 * Process-wide settings of the Kibana log upload: the server's base URL and the app, environment
 * ("debug"/"release"), device type ("pad"/"phone") and device id each log entry is labelled with.
 */
public final class KibanaLogger {
    private static Application application;
    private static String baseUrl;
    private static String appName;
    private static String environment;
    private static String deviceType;
    private static String deviceId;

    private KibanaLogger() {
    }

    public static synchronized void init(Application app, String url) {
        application = app;
        baseUrl = url;
    }

    public static synchronized boolean isInitialized() {
        // The labels are not checked here, so an initialized logger can still return null for any
        // of them.
        return application != null && baseUrl != null;
    }

    public static synchronized void setAppName(String name) {
        appName = name;
    }

    public static synchronized void setEnvironment(String env) {
        environment = env;
    }

    public static synchronized void setDeviceType(String type) {
        deviceType = type;
    }

    public static synchronized void setDeviceId(String id) {
        deviceId = id;
    }

    public static synchronized String getBaseUrl() {
        return baseUrl;
    }

    public static synchronized String getAppName() {
        return appName;
    }

    public static synchronized String getEnvironment() {
        return environment;
    }

    public static synchronized String getDeviceType() {
        return deviceType;
    }

    public static synchronized String getDeviceId() {
        return deviceId;
    }
}
