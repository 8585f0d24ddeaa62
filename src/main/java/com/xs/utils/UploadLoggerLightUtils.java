/*
 * Holds the identity values and an optional AppConfig, and posts small JSON reports to a log
 * endpoint on background threads. Three private builders make JSON objects tagged with platform
 * "android", carrying url and err, url and result, or msg. The public send methods check the
 * config's report types to decide whether to send. sendMsg builds the URL at send time, so later
 * changes to the user id, warrant id or config affect later reports. newInstance must run before
 * getInstance returns anything but null.
 */
package com.xs.utils;

import config.AppConfig;

import android.os.StrictMode;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.SecureRandom;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadLoggerLightUtils {

    /**
     * Replaced on every newInstance call, dropping any previous identity and config.
     */
    private static UploadLoggerLightUtils instace;
    /**
     * Each report runs on a pool thread, so callers never wait on the network.
     */
    private ExecutorService mExecutorService = Executors.newCachedThreadPool();
    private static final String mDefaultLoggerUrl = "https://log.client.vendor.example/bus";  // 默认上传路由
    private String mDeviceId;
    private String mUsertId;
    private String mAppKey;
    private String mWarrantId;
    /**
     * True until setServiceConfigEntity runs; while true, route errors are sent whatever the
     * config says.
     */
    private boolean isDefaultBySendErrMsg = true;
    private AppConfig mServiceConfig;

    private static final String TAG = "UploadLoggerLightUtils";

    /**
     * mUsertId stays null until setUsertId is called, and encode then sends it as "null".
     */
    private UploadLoggerLightUtils(String appKey, String deviceId, String warrantId) {
        mAppKey = appKey;
        mDeviceId = deviceId;
        setWarrantId(warrantId);
    }

    public static synchronized void newInstance(String appKey, String deviceId, String warrantId) {
        instace = new UploadLoggerLightUtils(appKey, deviceId, warrantId);
    }

    public static synchronized UploadLoggerLightUtils getInstance() {
        return instace;
    }

    /**
     * True only when a config, its crash upload config, and an auto-upload state of 1 are all
     * present.
     */
    public boolean isAutoUploadCrash() {
        if (getServiceConfigEntity() == null) {
            return false;
        }

        AppConfig.CrashUploadConfig crashUploadConfig = getServiceConfigEntity().getCrashUploadConfig();
        if (crashUploadConfig == null) {
            return false;
        }
        if (crashUploadConfig.getAutoUploadState() == 1) {
            return true;
        }

        return false;
    }

    public AppConfig getServiceConfigEntity() {
        return mServiceConfig;
    }

    public void setServiceConfigEntity(AppConfig serviceConfig) {
        mServiceConfig = serviceConfig;
        // Even a null config clears the flag, after which sendRouteErrMsg sends nothing until a
        // non-null config is set.
        isDefaultBySendErrMsg = false;
    }

    public void setUsertId(String usertId) {
        // Null or empty becomes "" so the query carries an empty value rather than "null".
        if (TextUtils.isEmpty(usertId)) {
            usertId = "";
        }

        mUsertId = usertId;
    }

    public void setWarrantId(String warrantId) {
        if (TextUtils.isEmpty(warrantId)) {
            warrantId = "";
        }

        mWarrantId = warrantId;
    }

    /**
     * The base is the config's log URL when set and non-empty, otherwise the default. The query is
     * the same in every branch, and t is the current time in milliseconds, taken fresh on each
     * send.
     */
    private String getLoggerUrl() {
        String dynamicRouteUrl;
        if (mServiceConfig != null) {
            String uploadLoggerUrl = mServiceConfig.getLogUrl();
            if (TextUtils.isEmpty(uploadLoggerUrl)) {
                dynamicRouteUrl = mDefaultLoggerUrl + "?" + String.format("eid=59&est=59&applicationId=%s&client_type=app&user_id=%s&device_id=%s&warrant_id=%s&t=%s",
                        encode(mAppKey), encode(mUsertId), encode(mDeviceId), encode(mWarrantId), String.valueOf(System.currentTimeMillis()));
            }
            else{
                dynamicRouteUrl = uploadLoggerUrl + "?" + String.format("eid=59&est=59&applicationId=%s&client_type=app&user_id=%s&device_id=%s&warrant_id=%s&t=%s",
                        encode(mAppKey), encode(mUsertId), encode(mDeviceId), encode(mWarrantId), String.valueOf(System.currentTimeMillis()));
            }
        }
        else{
            dynamicRouteUrl = mDefaultLoggerUrl + "?" + String.format("eid=59&est=59&applicationId=%s&client_type=app&user_id=%s&device_id=%s&warrant_id=%s&t=%s",
                    encode(mAppKey), encode(mUsertId), encode(mDeviceId), encode(mWarrantId), String.valueOf(System.currentTimeMillis()));
        }

        return dynamicRouteUrl;
    }

    /**
     * On UnsupportedEncodingException the unencoded text is returned instead.
     */
    private static String encode(String value) {
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return String.valueOf(value);
        }
    }

    /**
     * Returns null if a put throws; every caller treats null as "send nothing".
     */
    private JSONObject getRoutErrMsg(String url, String errMsg) {
        JSONObject object = new JSONObject();
        try {
            object.put("url", url);
            object.put("platform", "android");
            object.put("err", errMsg);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return object;
    }

    private JSONObject getRoutResultMsg(String url, String resultMsg) {
        JSONObject object = new JSONObject();
        try {
            object.put("url", url);
            object.put("platform", "android");
            object.put("result", resultMsg);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return object;
    }

    private JSONObject getSDKProcessMsg(String hintMsg) {
        JSONObject object = new JSONObject();
        try {
            object.put("msg", hintMsg);
            object.put("platform", "android");
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return object;
    }

    /**
     * Queues the POST and returns at once; no result or error reaches the caller.
     */
    public void sendMsg(final JSONObject object) {
        mExecutorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    SSLContext ctx = SSLContext.getInstance("TLS");
                    // Null key and trust managers mean the platform defaults; the factory becomes
                    // the default for every later HttpsURLConnection in the process.
                    ctx.init(null, null, new SecureRandom());
                    HttpsURLConnection.setDefaultSSLSocketFactory(ctx.getSocketFactory());

                    String dynamicRouteUrl = getLoggerUrl();
                    URL url = new URL(dynamicRouteUrl);
                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                    try {

                    connection.setConnectTimeout(5000);
                    connection.setDoOutput(true);// 设置此方法,允许向服务器输出内容
                    connection.setDoInput(true);
                    connection.setRequestMethod("POST");// 请求方法
                    connection.setRequestProperty("Accept-Charset", "utf-8");
                    connection.setRequestProperty("ContentType", "utf-8");
                    connection.setRequestProperty("Content-Type", "application/json");
                    StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                    StrictMode.setThreadPolicy(policy);
                    DataOutputStream outputStream = new DataOutputStream(connection.getOutputStream());
                    // The body is the JSON text (String.valueOf sends "null" for a null object),
                    // encoded with the platform's default charset.
                    outputStream.write(String.valueOf(object).getBytes());
                    outputStream.flush();
                    outputStream.close();

                    // 请求后得到响应码
                    int resultCode = connection.getResponseCode();
                    // On 200 the response is read line by line and then discarded; any other code
                    // is ignored.
                    if (resultCode == HttpURLConnection.HTTP_OK) {
                        //获取返回的数据
                        InputStreamReader in = new InputStreamReader(connection.getInputStream());

                        BufferedReader buffer = new BufferedReader(in);
                        String inputLine;
                        String responseResult = "";
                        while (((inputLine = buffer.readLine()) != null)) {
                            responseResult += inputLine + "\n";
                        }
                        in.close();
                    }
                    } finally {
                        // Runs even when writing fails; the exception is then only printed by the
                        // outer catch.
                        connection.disconnect();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The object is built first. In default mode it is always sent; otherwise the route config's
     * report type must be 3 or 4.
     */
    public void sendRouteErrMsg(String url, String errMsg) {
        JSONObject object = getRoutErrMsg(url, errMsg);
        if (object == null) {
            return;
        }
        if (isDefaultBySendErrMsg) {
            sendMsg(object);
            return;
        }
        if (getServiceConfigEntity() == null) {
            return;
        }
        AppConfig.DynamicRouteConfig route = getServiceConfigEntity().getDynamicRouteConfig();
        if (route == null) {
            return;
        }
        int type = route.getReportType();
        if (type == 3 || type == 4) {
            sendMsg(object);
        }
    }

    /**
     * Unlike route errors there is no default mode: a config with a route section and report type
     * 4 are both required.
     */
    public void sendRoutResultMsg(String url, String resultMsg) {
        if (getServiceConfigEntity() == null) {
            return;
        }
        AppConfig.DynamicRouteConfig route = getServiceConfigEntity().getDynamicRouteConfig();
        if (route == null) {
            return;
        }
        JSONObject object = getRoutResultMsg(url, resultMsg);
        if (object == null) {
            return;
        }
        if (route.getReportType() == 4) {
            sendMsg(object);
        }
    }

    /**
     * Sent only when the config has an SDK section whose report type is 4.
     */
    public void sendSDKProcessMsg(String hintMsg) {
        if (getServiceConfigEntity() == null) {
            return;
        }
        AppConfig.AppSdkConfig appSdkConfig = getServiceConfigEntity().getAppSdkConfig();

        if (appSdkConfig == null) {
            return;
        }
        JSONObject object = getSDKProcessMsg(hintMsg);
        if (object == null) {
            return;
        }
        if (appSdkConfig.getReportType() == 4) {
            sendMsg(object);
        }
    }

    /**
     * Sent regardless of any config, reusing the msg builder.
     */
    public void sendTaskIdMsg(String errMsg) {
        JSONObject object = getSDKProcessMsg(errMsg);
        if (object == null) {
            return;
        }
        sendMsg(object);
    }
}
