/*
 * Finds a working server host and its IP address, then reports the IP, or a failure, to an
 * HttpDnsListener. getCurrentEvaluatingUrls starts the process. The built-in hosts are asked one
 * by one over HTTPS for a startup config, which is saved through UrlConfigManager and supplies a
 * new host list. For the current host, updateWssUrl asks an HTTP DNS server for the host's IP.
 * getIp then sends a health check to that host and reports the IP only if the reply is "OK",
 * moving to the next host otherwise. Network work runs on one single-thread executor, and each
 * stage passes its result to the next through a main-looper Handler, so requests never overlap and
 * the handler steps run on the main thread.
 */
package com.xs.dynvisit;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.httpdns.HttpDnsListener;
import com.httpdns.ResponseCallback;
import com.httpdns.model.BasicResult;
import com.httpdns.model.WssConfig;
import com.httpdns.storage.UrlConfigManager;
import com.xs.utils.JsonUtils;
import com.xs.utils.LocalLog;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONArray;
import org.json.JSONObject;

public class HttpDNS {
    private static final boolean     IS_DEBUG                = false;

    private static final String      TAG                     = "HttpDns";
    /**
     * Handler message codes: HANDLE_GET_IP carries a resolved IP to getIp, and HANDLE_GET_NEW_URLS
     * carries startup config text to getNewUrls, empty on failure.
     */
    private static final int         HANDLE_GET_IP           = 10000;
    private static final int         HANDLE_GET_NEW_URLS     = 10001;
    private              Context     mContext;
    /**
     * Host names without a scheme; it starts as the built-in release list and is replaced by the
     * list from a startup config.
     */
    private              ArrayList<String> mWssList   = new ArrayList<>();
    private              Handler     mHandler;
    /**
     * Index into mWssList of the host the next updateWssUrl call checks; the wraparound there
     * keeps it below the list size.
     */
    private              int         mCurrentIndex;
    /**
     * 当前url请求错误的次数
     */
    private              int         mOkReqeustIndex;
    /**
     * Health-check URL of the host being resolved, set in updateWssUrl and read in getIp; volatile
     * because getIp's failure path can call updateWssUrl on the executor thread while handler
     * messages read the value on the main thread.
     */
    private volatile     String      mCheckUrl               = "";
    /**
     * A single worker, so HTTP, HTTPS and DNS requests queue one behind another.
     */
    private              ExecutorService mExecutorService        = Executors.newSingleThreadExecutor();
    private HttpDnsListener mHttpDnsListener;

    /**
     * Built-in hosts, tried in order for the startup config; they are also the initial mWssList.
     */
    public static final  String[]    NATIVE_URLS_RELEASE     = {"api.service.example", "gate-01.service.example", "gate-02.service.example", "gate-03.service.example", "203.0.113.10", "203.0.113.11"};
    private static final String[]    NATIVE_URLS_DEBUG       = {"api.service.example", "gate-01.service.example", "gate-02.service.example", "gate-03.service.example", "203.0.113.10", "203.0.113.11", "trial.service.example"};

    /**
     * HTTP DNS server queried by httpDnsReqeust, with the account id as the first path segment.
     */
    private final String             SERVER_IP               = "203.107.1.1";

    private String           mAccountId;
    private String           mAppKey;

    /**
     * The app key goes into the startup-config query and the account id into the DNS query path;
     * the main-looper handler is created here, so sendHandleMessage works from construction on.
     */
    public HttpDNS(Context context, String appKey, String accountId) {
        mContext = context;
        mAccountId = accountId;
        mAppKey = appKey;
        mCurrentIndex = 0;
        initDefaultUrls();
        initHttpDns(context, accountId);
        initHandler();
    }

    /**
     * Picks HTTPS or HTTP by substring; "https" is tested first because every HTTPS URL also
     * contains "http". A URL containing neither is reported straight to the listener as a failure,
     * without calling the callback.
     */
    private void basicReqeust (String urlResource, ResponseCallback responseCallback) {
        if(TextUtils.isEmpty(urlResource)) {
            httpDNSDataFail();
        }
        if(urlResource.contains("https")) {
            httpsReqeust(urlResource, responseCallback);
        }else if(urlResource.contains("http")){
            httpReqeust(urlResource, responseCallback);
        }else{
            httpDNSDataFail();
        }
    }


    private String getCurrentUrl() {
        if (mWssList != null && mWssList.size() > 0) {
            if (mCurrentIndex >= mWssList.size()) {
                return "";
            }
            String checkUrl = "healthy_check";
            return "https://" + mWssList.get(mCurrentIndex) + "/" + checkUrl;
        } else {
            return "";
        }
    }

    /**
     * Runs on the main thread with the IP from the DNS stage and checks the health URL saved in
     * mCheckUrl.
     */
    private void getIp(final String ip) {
        String url = mCheckUrl;
        ResponseCallback responseCallback = new ResponseCallback() {
            @Override
            public void responseFail() {
                LocalLog.w(TAG, "OkReqeust responseFail");
                // Each failure moves on to the next host until mOkReqeustIndex reaches the list
                // size. With three hosts: the check of host 0 fails (count 0 to 1, host 1), fails
                // again (1 to 2, host 2), fails again (2 to 3, host 0 after wraparound), and the
                // fourth failure sees 3 >= 3, resets the count and reports failure.
                if (mOkReqeustIndex >= mWssList.size()) {
                    mOkReqeustIndex = 0;
                    httpDNSDataFail();
                } else {
                    mOkReqeustIndex++;
                    updateWssUrl();
                }
            }

            @Override
            public void responseSuccess(String data) {
                LocalLog.w(TAG, "OkReqeust responseSuccess");
                // Success needs a body of exactly "OK" and a non-empty IP; anything else is
                // handled as a failed check.
                if ("OK".equals(data) && !TextUtils.isEmpty(ip)) {
                    if (mHttpDnsListener != null) {
                        mHttpDnsListener.httpDNSDataSuccess(ip);
                    }
                } else {
                    responseFail();
                }
            }
        };
        basicReqeust(url, responseCallback);
    }

    /**
     * On failure an empty string is posted, so getNewUrls reports the failure on the main thread;
     * on success the config text is saved before it is posted.
     */
    private void getNewEvaluatingUrls() {
        ResponseCallback responseCallback = new ResponseCallback() {
            @Override
            public void responseFail() {
                sendHandleMessage(HANDLE_GET_NEW_URLS, "");
            }

            @Override
            public void responseSuccess(String data) {
                UrlConfigManager.getInstance(mContext).setStartupConfigJsonStr(data);
                sendHandleMessage(HANDLE_GET_NEW_URLS, data);
            }
        };
        String[] nativeUrls = NATIVE_URLS_RELEASE;
        recursionGetEvaluatingUrls(0, nativeUrls, responseCallback);
    }

    /**
     * Accepts the config only when it parses, has data, and that data holds a non-empty host list;
     * every other outcome, including empty text, reports failure. A good list replaces mWssList,
     * restarts at host 0 and starts resolving it.
     */
    private void getNewUrls(String data) {
        if (!TextUtils.isEmpty(data)) {
            LocalLog.w(TAG, "HANDLE_GET_NEW_URLS: " + data);
            BasicResult parseData = JsonUtils.parseBasicJson(data);
            if (parseData == null) {
                httpDNSDataFail();
            } else {
                WssConfig parseWs = parseData.getData();
                if (parseWs == null) {
                    httpDNSDataFail();
                } else {
                    ArrayList<String> wssList = parseWs.getWssList();
                    if (wssList != null && wssList.size() > 0) {
                        mCurrentIndex = 0;
                        mWssList = wssList;
                        updateWssUrl();
                    } else {
                        httpDNSDataFail();
                    }
                }
            }
        }else{
            httpDNSDataFail();
        }
    }

    private void initHttpDns(Context context, String accountId) {
    }

    private boolean isHaveNewEvaluatingUrls() {
        return false;
    }

    /**
     * Public entry point: uses the saved startup config when isHaveNewEvaluatingUrls reports one,
     * and otherwise fetches a new one from the built-in hosts.
     */
    public void getCurrentEvaluatingUrls() {
        if (isHaveNewEvaluatingUrls()) {
            String data = UrlConfigManager.getInstance(mContext).getStartupConfigJsonStr();
            sendHandleMessage(HANDLE_GET_NEW_URLS, data);
        } else {
            getNewEvaluatingUrls();
        }
    }

    private void httpDNSDataFail() {
        if (mHttpDnsListener != null) {
            mHttpDnsListener.httpDNSDataFail();
        }
    }

    /**
     * Runs on the executor: only the host part of the given URL is sent to the DNS server, with
     * 10-second connect and read timeouts.
     */
    private void httpDnsReqeust(final String originalUrl) {
        LocalLog.d(TAG, "httpDnsReqeust originalUrl: " + originalUrl);
        mExecutorService.execute(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                BufferedReader reader = null;
                try {
                    URL url = new URL(originalUrl);
                    String host = url.getHost();
                    String urlStr = "http://" + SERVER_IP + "/" + mAccountId + "/d?host=" + host;
                    URL url_config = new URL(urlStr);

                    connection = (HttpURLConnection) url_config.openConnection();
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(10000);

                    //服务器返回的响应码
                    int code = connection.getResponseCode();
                    // Only a 200 reply is parsed; the body lines are joined without separators and
                    // read as JSON.
                    if (code == 200) {
                        InputStream is = connection.getInputStream();
                        //对获取到的输入流进行读取
                        reader = new BufferedReader(new InputStreamReader(is,"UTF-8"));
                        StringBuilder response = new StringBuilder();
                        String line = null;
                        while ((line = reader.readLine()) != null) {
                            response.append(line);
                        }
                        JSONObject obj = new JSONObject(response.toString());
                        // getJSONArray throws when "ips" is missing, and the catch below turns
                        // that into a failure; an empty array fails here, and otherwise only the
                        // first address is used.
                        JSONArray array = obj.getJSONArray("ips");
                        if (array == null || array.length() == 0) {
                            httpDNSDataFail();
                            return;
                        }
                        String ip = array.getString(0);
                        Log.d(TAG, "httpDns ip: " + ip);
                        // Hands the IP to the main thread, where getIp checks the host.
                        sendHandleMessage(HANDLE_GET_IP, ip);
                    } else {
                        httpDNSDataFail();
                    }
                } catch (Exception e) {
                    // A malformed URL (such as the "" from getCurrentUrl), a network error or bad
                    // JSON all end here as a listener failure.
                    httpDNSDataFail();
                } finally {
                    closeQuietly(reader);
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        });
    }


    /**
     * Reads the whole body in 4 KB chunks, with one-second connect and read timeouts, and passes
     * it to the callback on the executor thread. Any Throwable, including the IOException
     * getInputStream raises for an error status, calls responseFail instead.
     */
    private void httpReqeust(final String originalUrl, final ResponseCallback responseCallback) {
        //http 请求
        mExecutorService.execute(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                DataInputStream inputStream = null;
                try {
                    URL url = new URL(originalUrl);
                    connection = (HttpURLConnection) url.openConnection();
                    connection.setConnectTimeout(1000);
                    connection.setReadTimeout(1000);
                    inputStream = new DataInputStream(connection.getInputStream());
                    StringBuilder response = new StringBuilder();
                    int bytes;
                    byte[] buffer = new byte[1024 * 4];
                    while ((bytes = inputStream.read(buffer)) != -1) {
                        response.append(new String(buffer, 0, bytes));
                    }
                    LocalLog.w(TAG, "Response: " + response.toString());
                    if (null != responseCallback) {
                        responseCallback.responseSuccess(response.toString());
                    }
                } catch (Throwable failedThrowable) {
                    Log.w(TAG, "normal request failed.", failedThrowable);
                    if (null != responseCallback) {
                        responseCallback.responseFail();
                    }
                } finally {
                    closeQuietly(inputStream);
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        });
    }

    /**
     * Works like httpReqeust but opens the connection as HttpsURLConnection; the callback likewise
     * runs on the executor thread.
     */
    private void httpsReqeust(final String originalUrl, final ResponseCallback responseCallback) {
        // https 请求
        mExecutorService.execute(new Runnable() {
            @Override
            public void run() {
                HttpsURLConnection connection = null;
                DataInputStream inputStream = null;
                try {
                    URL url = new URL(originalUrl);
                    connection  = (HttpsURLConnection) url.openConnection();
                    connection.setConnectTimeout(1000);
                    connection.setReadTimeout(1000);

                    LocalLog.w(TAG, "originalUrl: " + originalUrl);

                    inputStream = new DataInputStream(connection.getInputStream());
                    StringBuilder response = new StringBuilder();
                    int bytes;
                    byte[] buffer = new byte[1024 * 4];
                    while ((bytes = inputStream.read(buffer)) != -1) {
                        response.append(new String(buffer, 0, bytes));
                    }
                    LocalLog.w(TAG, "Response: " + response.toString());
                    if (null != responseCallback) {
                        responseCallback.responseSuccess(response.toString());
                    }
                } catch (Throwable failedThrowable) {
                    Log.w(TAG, "normal request failed.", failedThrowable);
                    if (null != responseCallback) {
                        responseCallback.responseFail();
                    }
                } finally {
                    closeQuietly(inputStream);
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        });
    }

    /**
     * Close errors are dropped, so cleanup in the finally blocks cannot replace the outcome
     * already passed on.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }




    /**
     * Seeds the host list with the built-in release hosts, so updateWssUrl has hosts to check
     * before any config arrives.
     */
    private void initDefaultUrls() {
        Collections.addAll(mWssList, NATIVE_URLS_RELEASE);
    }


    /**
     * Dispatches on the main thread; message codes other than the two handled are ignored.
     */
    private void initHandler() {
        mHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case HANDLE_GET_NEW_URLS:
                        getNewUrls((String) msg.obj);
                        break;
                    case HANDLE_GET_IP:
                        getIp((String) msg.obj);
                        break;
                }
            }
        };
    }

    public void setHttpDnsListener(HttpDnsListener httpDnsListener) {
        this.mHttpDnsListener = httpDnsListener;
    }

    /**
     * 递归取错误的domain 当达到数组的最大值，则表示url请求全部失败
     */
    private void recursionGetEvaluatingUrls(final int i, final String[] nativeUrls, final ResponseCallback responseCallback) {
        // The int[] and String[] are one-element holders that the anonymous callback can change;
        // this local mCurrentIndex hides the field of the same name.
        Log.w(TAG, "recursion i:" + i + " urls: " + Arrays.toString(nativeUrls));
        final int[] mCurrentIndex = {i};
        String resourceUrl = "";
        final String[] data = {""};
        // Past the last host every attempt has failed: with six hosts, the call with i = 6 reports
        // failure.
        if(mCurrentIndex[0] >= nativeUrls.length) {
            if (null != responseCallback) {
                responseCallback.responseFail();
            }
            return;
        }
        try {
            // Each attempt asks one host for the startup config of this app key, with the client
            // type set to app.
            resourceUrl = "https://" + nativeUrls[mCurrentIndex[0]] + "/entry_param_config" + "?application_id="+ mAppKey + "&client_type=app";
            basicReqeust(resourceUrl, new ResponseCallback() {
                @Override
                public void responseSuccess(String result) {
                    data[0] = result;
                    if (null != responseCallback) {
                        responseCallback.responseSuccess(result);
                    }
                }

                @Override
                public void responseFail() {
                    // Not stack recursion: this runs inside the finished request's task and only
                    // queues the next host's request on the single-thread executor.
                    recursionGetEvaluatingUrls(++mCurrentIndex[0], nativeUrls, responseCallback);
                }
            });
        } catch (Exception e) {
            // An exception while building or queuing the request moves straight on to the next
            // host.
            recursionGetEvaluatingUrls(++mCurrentIndex[0], nativeUrls, responseCallback);
        }
    }

    /**
     * Public. It saves the health URL of the host at mCurrentIndex, starts resolving that host,
     * then advances the index, wrapping to 0 after the last host, so the next call checks the next
     * host.
     */
    public void updateWssUrl() {
        if (mWssList != null && mWssList.size() > 0) {
            String currentWsUrl = getCurrentUrl();
            mCheckUrl = currentWsUrl;
            httpDnsReqeust(currentWsUrl);
            if (++mCurrentIndex >= mWssList.size()) {
                mCurrentIndex = 0;
            }
        }
    }

    /**
     * Posts to the main-looper handler, so the next stage runs on the main thread whichever thread
     * calls this.
     */
    private void sendHandleMessage(int what, String obj) {
        if (mHandler != null) {
            Message message = mHandler.obtainMessage();
            message.what = what;
            message.obj = obj;
            mHandler.sendMessage(message);
        }
    }
}
