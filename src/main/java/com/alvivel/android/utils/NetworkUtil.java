/*
 * Static helpers that describe the device's current network using the context from Utils.getApp():
 * a readable name, the local IP, a coarse type enum and its label, a telephony summary, the
 * operator and the Wi-Fi MAC. getNetworkType(), isNetworkConnected() and, through
 * getNetworkTypeName(), getNetworkDetail() start from getActiveNetworkInfo(), while
 * getNetworkName() scans every network instead. Several methods turn failures into fallback values
 * such as "unknown", an empty string or null rather than throwing, so callers must handle those.
 */
package com.alvivel.android.utils;

import android.Manifest;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.annotation.RequiresPermission;

import app.util4.Logger;
import app.system.SystemServices;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.LinkedList;

/**
 * 网络工具
 */

public class NetworkUtil {
    /**
     * 获取已连接网络的描述
     */
    public static String getNetworkName() {
        // Takes the first network reported as CONNECTED, not necessarily the active one, and joins
        // its type, subtype and extra info with spaces; e.g. type MOBILE, subtype LTE and empty
        // extra give "MOBILE LTE". An empty type with a subtype leaves a leading space, and if all
        // three are empty the result is "unknown".
        try {
            Context context = Utils.getApp();
            ConnectivityManager manager = SystemServices.getConnectivityManager(context);

            if (manager == null) {
                return "unknown";
            }

            NetworkInfo[] networkInfos = manager.getAllNetworkInfo();

            if (networkInfos == null) {
                return "unknown";
            }

            for (NetworkInfo networkInfo : networkInfos) {
                if (networkInfo != null && networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                    StringBuffer stringBuffer = new StringBuffer();

                    if (!TextUtils.isEmpty(networkInfo.getTypeName())) {
                        stringBuffer.append(networkInfo.getTypeName());
                    }
                    if (!TextUtils.isEmpty(networkInfo.getSubtypeName())) {
                        stringBuffer.append(" ");
                        stringBuffer.append(networkInfo.getSubtypeName());
                    }
                    if (!TextUtils.isEmpty(networkInfo.getExtraInfo())) {
                        stringBuffer.append(" ");
                        stringBuffer.append(networkInfo.getExtraInfo());
                    }
                    if (TextUtils.isEmpty(stringBuffer.toString())) {
                        stringBuffer.append("unknown");
                    }
                    return stringBuffer.toString();
                }
            }
            return "unknown";
        } catch (Exception e) {
            Logger.e(e);
        }
        return "unknown";
    }

    /**
     * Get IP address from an up, non-loopback interface
     *
     * @param useIPv4 {@code true}: use IPv4 <br> {@code false}: use IPv6
     * @return address or empty string
     */
    @RequiresPermission(Manifest.permission.INTERNET)
    public static String getIpAddress(boolean useIPv4) {
        // Collects the addresses of every up, non-loopback interface; addFirst reverses the order,
        // so the last address of the last interface listed is tested first.
        try {
            Enumeration<NetworkInterface> nis = NetworkInterface.getNetworkInterfaces();
            LinkedList<InetAddress> adds = new LinkedList<>();
            while (nis.hasMoreElements()) {
                NetworkInterface ni = nis.nextElement();
                if (!ni.isUp() || ni.isLoopback()) continue;
                Enumeration<InetAddress> addresses = ni.getInetAddresses();
                while (addresses.hasMoreElements()) {
                    adds.addFirst(addresses.nextElement());
                }
            }
            for (InetAddress add : adds) {
                if (!add.isLoopbackAddress()) {
                    String hostAddress = add.getHostAddress();
                    // A colon marks IPv6, since dotted IPv4 text contains none.
                    boolean isIPv4 = hostAddress.indexOf(':') < 0;
                    if (useIPv4) {
                        if (isIPv4) {
                            return hostAddress;
                        }
                    } else {
                        if (!isIPv4) {
                            // The zone suffix is cut and the rest upper-cased, e.g. fe80::1%wlan0
                            // becomes FE80::1.
                            int index = hostAddress.indexOf('%');
                            return index < 0
                                    ? hostAddress.toUpperCase()
                                    : hostAddress.substring(0, index).toUpperCase();
                        }
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        // No matching address, or a SocketException, yields an empty string.
        return "";
    }

    public static String getNetworkTypeName() {
        NetworkType networkType = getNetworkType();

        switch (networkType) {
            case NETWORK_WIFI:
                return "WIFI";
            case NETWORK_4G:
                return "NETWORK_4G";
            case NETWORK_3G:
                return "NETWORK_3G";
            case NETWORK_2G:
                return "NETWORK_2G";
            case NETWORK_NO:
                return "网络未连接";
            // NETWORK_UNKNOWN, like any value not listed above, falls to this default label.
            default:
                return "未知网络";
        }
    }

    public static String getNetworkDetail() {

        try {

            TelephonyManager telephonyManager = SystemServices.getTelephonyManager(Utils.getApp());

            // Builds key=value pairs, each ended by a semicolon, e.g.
            // "NetworkCountryIso=..;NetworkOperator=..;"; any exception while reading them gives
            // "unknown" instead.
            StringBuffer detail = new StringBuffer();

            detail.append("NetworkCountryIso=").append(telephonyManager.getNetworkCountryIso()).append(";");
            detail.append("NetworkOperator=").append(telephonyManager.getNetworkOperator()).append(";");
            detail.append("NetworkOperatorName=").append(telephonyManager.getNetworkOperatorName()).append(";");
            // NetworkType comes from the active connection rather than from telephony, so on Wi-Fi
            // it reads WIFI.
            detail.append("NetworkType=").append(NetworkUtil.getNetworkTypeName()).append(";");
            detail.append("PhoneType=").append(getPhoneTypeName(telephonyManager.getPhoneType())).append(";");

            return detail.toString();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return "unknown";

    }

    public static String getOperatorName() {

        // Returns null when the telephony service is unavailable.
        TelephonyManager tm = (TelephonyManager) Utils.getApp().getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null) {
            return tm.getNetworkOperatorName();
        }

        return null;
    }

    /**
     * 获取当前网络类型
     *
     * @return 网络类型
     */
    public static NetworkType getNetworkType() {

        // Starts as NETWORK_NO, which is returned when there is no active network or it is not
        // available.
        NetworkType result = NetworkType.NETWORK_NO;

        NetworkInfo info = getActiveNetworkInfo();

        if (info == null || !info.isAvailable()) {
            return result;
        }

        // Wifi
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            result = NetworkType.NETWORK_WIFI;
        } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            switch (info.getSubtype()) {

                case TelephonyManager.NETWORK_TYPE_LTE:
                // IWLAN, mobile data carried over Wi-Fi, is counted as 4G along with LTE; subtypes
                // not listed here, such as NR, go to the default branch.
                case TelephonyManager.NETWORK_TYPE_IWLAN:
                    result = NetworkType.NETWORK_4G;
                    break;

                case TelephonyManager.NETWORK_TYPE_UMTS:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                    result = NetworkType.NETWORK_3G;
                    break;

                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                case TelephonyManager.NETWORK_TYPE_GSM:
                    result = NetworkType.NETWORK_2G;
                    break;

                default:
                    // Unlisted subtype codes are matched by name, so a device reporting "WCDMA"
                    // under an unlisted code still counts as 3G; any other name gives
                    // NETWORK_UNKNOWN.
                    String subTypeName = info.getSubtypeName();
                    if (subTypeName.equalsIgnoreCase("TD-SCDMA")
                            || subTypeName.equalsIgnoreCase("WCDMA")
                            || subTypeName.equalsIgnoreCase("CDMA2000")) {
                        result = NetworkType.NETWORK_3G;
                    } else {
                        result = NetworkType.NETWORK_UNKNOWN;
                    }
            }
        } else {
            // Transports other than Wi-Fi and mobile, such as Ethernet or Bluetooth, are
            // NETWORK_UNKNOWN.
            result = NetworkType.NETWORK_UNKNOWN;
        }

        return result;
    }

    public static String getMacAddress() {
        try {
            Context context = Utils.getApp();
            WifiManager wifi = SystemServices.getWifiManager(context);
            // Return values differ by case: no WifiManager or an exception gives an empty string,
            // while missing connection info or a missing MAC gives null.
            if (wifi == null) {
                return "";
            }
            WifiInfo info = wifi.getConnectionInfo();
            if (info == null) {
                return null;
            }
            if (info.getMacAddress() != null) {
                // Colons are stripped, e.g. aa:bb:cc:dd:ee:ff becomes aabbccddeeff.
                return info.getMacAddress().replaceAll(":", "");
            } else {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    @RequiresPermission(Manifest.permission.ACCESS_NETWORK_STATE)
    private static NetworkInfo getActiveNetworkInfo() {
        // Shared by getNetworkType() and isNetworkConnected(); null when the connectivity service
        // is missing or no network is active.
        ConnectivityManager cm = (ConnectivityManager) Utils.getApp().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return null;
        }
        return cm.getActiveNetworkInfo();
    }

    /**
     * 网络是否连接
     */
    @RequiresPermission(Manifest.permission.ACCESS_NETWORK_STATE)
    public static boolean isNetworkConnected() {
        NetworkInfo info = getActiveNetworkInfo();
        // Requires isConnected(), which is stricter than the isAvailable() check in
        // getNetworkType(), so a network can be given a type yet reported as not connected.
        return info != null && info.isConnected();
    }

    private static String getPhoneTypeName(int type) {
        // Types other than CDMA, NONE and GSM, such as SIP, map to UNKNOWN.
        switch (type) {
            case TelephonyManager.PHONE_TYPE_CDMA:
                return "CDMA";
            case TelephonyManager.PHONE_TYPE_NONE:
                return "NONE";
            case TelephonyManager.PHONE_TYPE_GSM:
                return "GSM";
            default:
                return "UNKNOWN";
        }
    }

    /**
     * Coarse connection classes produced by getNetworkType(); NETWORK_NO means no usable active
     * network, and NETWORK_UNKNOWN means a network whose transport or generation is not mapped.
     */
    public enum NetworkType {
        /**
         * wifi
         */
        NETWORK_WIFI,
        /**
         * 4g网络
         */
        NETWORK_4G,
        /**
         * 3g网络
         */
        NETWORK_3G,
        /**
         * 2g网络
         */
        NETWORK_2G,
        /**
         * 未知网络
         */
        NETWORK_UNKNOWN,
        /**
         * 网络断开
         */
        NETWORK_NO
    }
}
