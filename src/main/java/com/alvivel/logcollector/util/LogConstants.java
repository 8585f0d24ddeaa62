/*
 * Shared string and integer constants for log types, environments, operating systems, network and
 * user labels, channels, device types and parameter keys.
 */
package com.alvivel.logcollector.util;

public interface LogConstants {

    /*
     * 默认log堆积最大值
     */
    int DEFAULT_LOG_SEND_MIN_LIMIT = 300;
    /*
     * 默认log定时发送间隔，单位(秒)
     */
    int DEFAULT_LOG_SEND_INTERVAL = 30;

    /**
     * Log type strings; LOG_TYPE_LAUNCH and LOG_TYPE_LOGIN are the types the launch and login
     * event factories pass to LogEvent.
     */
    String LOG_TYPE_EVENT = "event";
    String LOG_TYPE_LAUNCH = "launch";
    String LOG_TYPE_LOGIN = "login";
    String LOG_TYPE_LOGOUT = "logout";
    String LOG_TYPE_TRANSACTION = "transaction";

    String ENV_TYPE_DEBUG = "debug";
    String ENV_TYPE_RELEASE = "release";

    String OS_TYPE_IOS = "ios";
    String OS_TYPE_ANDROID = "android";
    String OS_TYPE_MACOS = "macOS";
    String OS_TYPE_LINUX = "linux";
    String OS_TYPE_WINDOWS = "windows";

    /**
     * Values LogCollectorUtil.getNetworkType returns for the matching network kinds.
     */
    String NETWORK_TYPE_2G = "2g";
    String NETWORK_TYPE_3G = "3g";
    String NETWORK_TYPE_4G = "4g";
    String NETWORK_TYPE_WIFI = "wifi";

    String USR_TYPE_INTERNAL = "internal";
    String USR_TYPE_TEACHER = "teacher";
    String USR_TYPE_STUDENT = "student";
    String USR_TYPE_PARENT = "parent";

    /**
     * Channel LogRequest falls back to when the host app supplies none.
     */
    String CHANNEL_APP = "app";
    String UNKNOWN = "unknown";

    String DEVICE_TYPE_PHONE = "phone";
    String DEVICE_TYPE_POD = "pod";
    String DEVICE_TYPE_PAD = "pad";
    String DEVICE_TYPE_UNKNOWN = "unknown";

    String EVENT_NETWORK_CHAGNE = "__status_change__.network_type";

    String KEY_SESSION_ID = "session_id";

    String PARAM_ASSOCIATE_SESSION_ID = "associate_session_id";
}
