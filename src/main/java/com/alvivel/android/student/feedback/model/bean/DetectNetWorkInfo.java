/*
 * Captures a label for the current network type once, when the object is built, and keeps it as
 * the environment field.
 */
package com.alvivel.android.student.feedback.model.bean;

import com.alvivel.android.utils.NetworkUtil;

public class DetectNetWorkInfo {
    private String environment;

    {
        environment = getNetWorkType();
    }

    /**
     * Mobile types put the operator name in front, so an operator named X on 4G gives "X 4G". No
     * connection and any unlisted type each map to a fixed label.
     */
    private static String getNetWorkType() {
        switch (NetworkUtil.getNetworkType()) {
            case NETWORK_WIFI:
                return "WIFI";
            case NETWORK_4G:
                return NetworkUtil.getOperatorName() + " 4G";
            case NETWORK_3G:
                return NetworkUtil.getOperatorName() + " 3G";
            case NETWORK_2G:
                return NetworkUtil.getOperatorName() + " 2G";
            case NETWORK_NO:
                return "未连接网络";
            default:
                return "未知网络";
        }
    }

    public String getEnviroment() {
        return environment;
    }

    public void setEnviroment(String enviroment) {
        this.environment = enviroment;
    }
}
