/*
 * Runs the native side of a JavaScript bridge inside a WebView. callHandler turns a native call
 * into a JSON message, storing its callback under a generated id. queueMessage moves each message
 * to the main thread and either buffers it in startupMessages until onPageLoaded or evaluates it
 * in the page. Page traffic arrives as URLs given to handleBridgeUrl, which asks for the queue or
 * parses the returned JSON. Each message goes to a waiting callback or to a registered handler,
 * whose answer is queued back under the page's callbackId.
 */
package com.alvivel.android.frameworkbase.jsbridge;

import android.content.Context;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jsbridge.BridgeWebViewClient;
import jsbridge.JsApiHandler;
import jsbridge.ResultCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * WebView end of the JS bridge. The page queues its messages and signals them by loading
 * {@code yy://__QUEUE_MESSAGE__/}; the view then asks for the queue, which the page returns as
 * {@code yy://return/_fetchQueue/<url-encoded JSON array>}. Each message is a JSON object with
 * handlerName, data and callbackId (a call of a native handler) or responseId and responseData
 * (the answer to a native call). Native messages reach the page through
 * {@code WebViewJavascriptBridge._handleMessageFromNative(json)}.
 */
public class BridgeWebView extends WebView implements IBridgeWebView {

    private static final String TAG = "BridgeWebView";

    static final String SCHEME = "yy://";
    static final String QUEUE_HAS_MESSAGE = SCHEME + "__QUEUE_MESSAGE__/";
    static final String RETURN_DATA = SCHEME + "return/";
    static final String FETCH_QUEUE = "_fetchQueue";
    static final String JS_FETCH_QUEUE = "javascript:WebViewJavascriptBridge._fetchQueue();";
    static final String JS_HANDLE_MESSAGE = "WebViewJavascriptBridge._handleMessageFromNative(%s);";

    /**
     * Native handlers by name; registering a name again replaces the earlier handler.
     */
    private final Map<String, JsApiHandler> handlers = new HashMap<>();
    /**
     * Callbacks waiting for the page's answer, keyed by callbackId; each is removed when its
     * answer arrives, so a repeated answer with the same id finds nothing.
     */
    private final Map<String, ResultCallback> responseCallbacks = new HashMap<>();
    /** Messages sent before the first page finished; null once they are delivered. */
    private List<JSONObject> startupMessages = new ArrayList<>();
    /**
     * Keeps callback ids distinct within this view even when two are made in the same millisecond.
     */
    private long uniqueId = 0;

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // JavaScript must be enabled for the page's bridge script and for evaluateJavascript to
        // run.
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new BridgeWebViewClient(this));
    }

    @Override
    public void registerHandler(String handlerName, JsApiHandler handler) {
        if (handlerName != null && handler != null) {
            handlers.put(handlerName, handler);
        }
    }

    @Override
    public void callHandler(String handlerName, String data, ResultCallback callback) {
        JSONObject message = new JSONObject();
        try {
            message.put("handlerName", handlerName);
            message.put("data", data);
            if (callback != null) {
                // For example, the third call with a callback at time t gets the id JAVA_CB_3_t;
                // the callback is stored before the message is queued.
                String callbackId = "JAVA_CB_" + (++uniqueId) + "_" + System.currentTimeMillis();
                responseCallbacks.put(callbackId, callback);
                message.put("callbackId", callbackId);
            }
        } catch (JSONException e) {
            Log.e(TAG, "callHandler " + handlerName, e);
            return;
        }
        queueMessage(message);
    }

    @Override
    public void setUserAgent(String userAgent) {
        getSettings().setUserAgentString(userAgent);
    }

    @Override
    public View getActualView() {
        return this;
    }

    /**
     * Handles a bridge URL that the page loaded. Returns false for any other URL, which then
     * loads as usual.
     */
    public boolean handleBridgeUrl(String url) {
        if (url == null) {
            return false;
        }
        if (url.startsWith(RETURN_DATA)) {
            String rest = url.substring(RETURN_DATA.length());
            int slash = rest.indexOf('/');
            String function = slash < 0 ? rest : rest.substring(0, slash);
            String data = slash < 0 ? "" : decode(rest.substring(slash + 1));
            if (FETCH_QUEUE.equals(function)) {
                handleMessages(data);
            }
            return true;
        }
        // This URL only signals that messages are waiting; their content comes back in a second,
        // return URL handled above.
        if (url.startsWith(QUEUE_HAS_MESSAGE)) {
            loadUrl(JS_FETCH_QUEUE);
            return true;
        }
        return url.startsWith(SCHEME);
    }

    /** Called once a page finished loading: delivers what was sent before the page was there. */
    public void onPageLoaded() {
        // Setting the list to null first makes later messages dispatch at once, and a second call
        // delivers nothing.
        List<JSONObject> pending = startupMessages;
        startupMessages = null;
        if (pending != null) {
            for (JSONObject message : pending) {
                dispatchMessage(message);
            }
        }
    }

    /** Dispatches a JSON array (or a single object) of page messages. */
    void handleMessages(String json) {
        if (json == null || json.trim().isEmpty()) {
            return;
        }
        try {
            // A single object is wrapped in an array so both shapes share one loop; a bad entry
            // stops the batch there, after earlier entries were already handled.
            JSONArray messages = json.trim().startsWith("[")
                    ? new JSONArray(json) : new JSONArray().put(new JSONObject(json));
            for (int i = 0; i < messages.length(); i++) {
                handleMessage(messages.getJSONObject(i));
            }
        } catch (JSONException e) {
            Log.e(TAG, "bad bridge message: " + json, e);
        }
    }

    private void handleMessage(JSONObject message) {
        // A non-empty responseId marks the page's answer to a native call; an answer for an
        // unknown id is dropped.
        String responseId = message.optString("responseId", "");
        if (!responseId.isEmpty()) {
            ResultCallback callback = responseCallbacks.remove(responseId);
            if (callback != null) {
                callback.onResult(stringOf(message, "responseData"));
            }
            return;
        }
        final String callbackId = message.optString("callbackId", "");
        // The responder replies under the page's callbackId; if the page sent none, the reply is
        // dropped.
        ResultCallback responder = new ResultCallback() {
            @Override
            public void onResult(String data) {
                if (callbackId.isEmpty()) {
                    return;
                }
                JSONObject response = new JSONObject();
                try {
                    response.put("responseId", callbackId);
                    response.put("responseData", data);
                } catch (JSONException e) {
                    return;
                }
                queueMessage(response);
            }
        };
        String handlerName = message.optString("handlerName", "");
        JsApiHandler handler = handlers.get(handlerName);
        // A call for an unregistered handler is only logged, and the page never gets a reply.
        if (handler == null) {
            Log.w(TAG, "no native handler for " + handlerName);
            return;
        }
        handler.handle(stringOf(message, "data"), responder);
    }

    private static String stringOf(JSONObject message, String key) {
        Object value = message.opt(key);
        // A missing key and JSON null both give Java null; any other value gives its string form,
        // so a nested object comes out as its JSON text.
        return value == null || value == JSONObject.NULL ? null : value.toString();
    }

    private static String decode(String data) {
        try {
            // URLDecoder turns '+' into a space, so '+' is escaped first to keep it literal:
            // "a+b%20c" decodes to "a+b c". A malformed escape returns the raw text.
            return URLDecoder.decode(data.replace("+", "%2B"), "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return data;
        }
    }

    private void queueMessage(final JSONObject message) {
        // WebView calls must run on the UI thread, so a message from another thread is reposted
        // there before the startup list or evaluateJavascript is touched.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            post(new Runnable() {
                @Override
                public void run() {
                    queueMessage(message);
                }
            });
            return;
        }
        if (startupMessages != null) {
            startupMessages.add(message);
        } else {
            dispatchMessage(message);
        }
    }

    private void dispatchMessage(JSONObject message) {
        // quote makes the message a JS string literal, so the page receives JSON text rather than
        // an object: {"a":1} arrives as "{\"a\":1}".
        evaluateJavascript(String.format(JS_HANDLE_MESSAGE, JSONObject.quote(message.toString())), null);
    }
}
