/*
 * Hosts a JsBridge web view and connects it to native routing, permissions, file picking,
 * analytics and lifecycle events. onCreate logs entry, makes a main-thread handler and runs the
 * subclass hook. If getPageUrl is a default route, it opens that route natively, finishes and sets
 * redirected so that later loads do nothing. Subclasses call initWebView, which configures the
 * view, creates the timeout task, the JS API and the sound plugin, then loads buildUrl(url).
 * Lifecycle callbacks are forwarded to jsApi and published as ASCHostEvent values, and file
 * chooser callbacks are stored until onActivityResult returns with request code 256.
 */
package com.alvivel.android.asc.activity;

import jsbridge.JsBridge;
import jsbridge.JsBridgeHandler;
import jsbridge.JsPermissionRequester;
import jsbridge.PermissionCallback;
import jsbridge.AuthorityCallback;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.alvivel.android.asc.ASCHostEvent;
import com.alvivel.android.asc.ASCSDK;
import com.alvivel.android.asc.LogEventWorker;
import com.alvivel.android.asc.R;
import com.alvivel.android.asc.web.CommJsAPI;
import com.alvivel.android.asc.web.CustomWebChromeClient;
import com.alvivel.android.asc.web.FileChooser;
import com.alvivel.android.asc.web.H5Action;
import com.alvivel.android.asc.web.H5WebViewClient;
import com.alvivel.android.asc.web.WebEventListener;
import com.alvivel.android.frameworkbase.jsbridge.BridgeWebView;
import com.alvivel.android.rxpermissions.RxPermissionRequester;
import com.alvivel.android.singsound.SingsoundPlugin;

import java.lang.ref.WeakReference;

import app.util2.AppUtils;
import io.reactivex.functions.Consumer;
import analytics.AnalyticsTracker;
import lifecycle.WebLifecycleCallback;
import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

abstract class BaseWebActivity extends AppCompatActivity implements WebEventListener, H5Action, FileChooser, JsBridgeHandler, JsPermissionRequester, WebLifecycleCallback {

    /**
     * A BehaviorSubject replays its latest value to each new subscriber, so an observer that
     * attaches after onResume still receives RESUME first.
     */
    private final BehaviorSubject<ASCHostEvent> lifecycleSubject = BehaviorSubject.create();

    protected JsBridge webView;
    protected CommJsAPI jsApi;
    protected SingsoundPlugin soundEngine;

    /**
     * Evaluated against the runtime class, so a subclass's simple name is what goes into the
     * analytics event and the leave-event data.
     */
    protected String pageName = this.getClass().getSimpleName();

    /**
     * Array-form callback stored by onFileChooser; onActivityResult checks it before
     * fileUploadCallback, which takes a single Uri.
     */
    private ValueCallback fileCallback;
    private ValueCallback fileUploadCallback;

    protected long startTime;
    /**
     * Set only when onCreate hands the page URL to native routing; loadUrlIfNeeded then returns
     * without loading.
     */
    private boolean redirected = false;
    /**
     * Created in onCreate; until then scheduleTimeout and cancelTimeout do nothing because they
     * check for null.
     */
    protected Handler handler;

    /**
     * 5 * 1000 gives a 5000 ms window before the timeout task runs.
     */
    protected long timeoutMillis = 5 * 1000L;
    protected WebTimeoutTask timeoutTask;


    // Fires when the page has not reported that loading finished within timeoutMillis.
    protected static class WebTimeoutTask implements Runnable {

        /**
         * Held weakly so that a pending posted task does not keep a finished activity reachable;
         * if the activity has been collected, run does nothing.
         */
        private WeakReference activityRef;

        public WebTimeoutTask(BaseWebActivity baseActivity) {
            activityRef = new WeakReference(baseActivity);
        }

        @Override
        public void run() {
            if (AppUtils.isDebug()) {
                Log.e("WebViewWatcher", "WebView timeout!");
            }
            BaseWebActivity activity = (BaseWebActivity) activityRef.get();
            if (activity != null) {
                activity.onWebViewTimeout();
            }
        }
    }

    /**
     * The default only removes any pending copy of the task; subclasses override this to react to
     * a slow page.
     */
    protected void onWebViewTimeout() {
        cancelTimeout();
    }

    /**
     * With a null view nothing is set, including timeoutTask and the bridge. Settings and clients
     * are applied only when getSettings returns platform WebSettings, and the scrollbars, timeout
     * task and bridge are set up either way.
     */
    protected void setupWebView(JsBridge _webView) {
        if (_webView == null) {
            return;
        }
        this.webView = _webView;
        _webView.setVerticalScrollBarEnabled(false);
        _webView.setHorizontalScrollBarEnabled(false);
        // This is a process-wide static switch, so it affects every WebView in the app, not just
        // this one.
        WebView.setWebContentsDebuggingEnabled(AppUtils.isDebug());
        if (_webView.getSettings() instanceof WebSettings) {
            // getActualView must be a BridgeWebView, because it is cast to WebView here and to
            // BridgeWebView for the client below.
            CustomWebChromeClient customWebChromeClient = new CustomWebChromeClient((WebView) _webView.getActualView());
            customWebChromeClient.setFileChooser(this);

            _webView.setWebChromeClient(customWebChromeClient);

            _webView.setWebViewClient(new H5WebViewClient((BridgeWebView) _webView.getActualView(), this));
            WebSettings settings = (WebSettings) _webView.getSettings();
            settings.setDefaultTextEncodingName("utf-8");
            settings.setDomStorageEnabled(true);
            settings.setJavaScriptCanOpenWindowsAutomatically(true);
            // A fixed 100 keeps page text at its CSS size whatever the system font scale is.
            settings.setTextZoom(100);
            settings.setJavaScriptEnabled(true);
            settings.setMediaPlaybackRequiresUserGesture(false);
            settings.setUseWideViewPort(true);
            settings.setDisplayZoomControls(false);
            settings.setSupportZoom(false);
            settings.setSavePassword(false);

            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

            // The result is the platform agent, a space and then the app agent, as in "<default
            // agent> <app agent>".
            settings.setUserAgentString(TextUtils.concat(settings.getUserAgentString(), " ", AppUtils.getUserAgent()).toString());
        }
        timeoutTask = new WebTimeoutTask(this);
        // This must come after this.webView is assigned, because initJsBridge passes the field,
        // not its argument, to the sound plugin.
        initJsBridge(_webView);
    }

    protected void initWebView(JsBridge webView, String pageUrl) {
        // Setup runs first so that the clients and settings are in place for the first load.
        setupWebView(webView);
        loadUrlIfNeeded(webView, pageUrl);
    }

    protected abstract String buildUrl(String path);

    protected void scheduleTimeout() {
        if (handler != null) {
            // Removing first makes a repeated call restart the full window instead of queuing a
            // second timeout.
            handler.removeCallbacks(timeoutTask);
            handler.postDelayed(timeoutTask, timeoutMillis);
        }
    }

    public void cancelTimeout() {
        if (handler != null) {
            handler.removeCallbacks(timeoutTask);
        }
    }

    @Override
    public void onMessage(Object o, String target) {
        // The sender is cast to JsBridge and passed to onPageLoaded, an empty hook for subclasses.
        onPageLoaded((JsBridge) o, target);
    }

    public void onPageLoaded(JsBridge webView, String targetPage) {

    }


    @Override
    public void requestRecordPermission(final AuthorityCallback callback) {

        // The context of the web view is cast to FragmentActivity. The callback receives a
        // one-element array: 0 if granted, and -1 if denied or if the request fails.
        new RxPermissionRequester((FragmentActivity) this.webView.getContext())
                .request(Manifest.permission.RECORD_AUDIO)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) {
                        callback.onResult(new int[]{(granted ? 0 : -1)});
                    }
                },new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable granted) {
                        callback.onResult(new int[]{(-1)});
                    }
                });

    }


    @Override
    public void openPage(String path) {
        // Builds "<scheme>://<host>" plus the path and adds a slash only when one is missing, so
        // "lesson/1" and "/lesson/1" both become "<scheme>://<host>/lesson/1".
        if (TextUtils.isEmpty(path)) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(getString(R.string.asc_default_route_scheme))
                .append("://")
                .append(getString(R.string.asc_default_route_host));
        if (!path.startsWith("/")) {
            sb.append("/");
        }
        sb.append(path);
        AppUtils.openRoute(this, sb.toString());
    }

    @Override
    public void openAppStore(String pkgName) {
        // An empty or null name falls back to this app's own package. A missing market app shows
        // the "not installed" toast, and any other failure is printed and shows the generic toast.
        if (pkgName == null || pkgName.length() == 0) {
            pkgName = getPackageName();
        }
        if (pkgName == null || pkgName.length() == 0) {
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + pkgName));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, R.string.asc_market_not_installed, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, R.string.asc_failed_to_open_app_market, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void notifyLoadingFinished() {
        cancelTimeout();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Uri fileUri = null;
        // A selection counts only when the result is OK and carries a data Uri; otherwise the
        // pending callback receives an empty array or Uri.EMPTY.
        if (data != null && resultCode == Activity.RESULT_OK) {
            fileUri = data.getData();
        }
        if (requestCode == FILE_SELECT_CODE) {
            if (fileCallback != null) {
                if (fileUri != null) {
                    fileCallback.onReceiveValue(getFileUris(data));
                    fileCallback = null;
                } else {
                    fileCallback.onReceiveValue(new Uri[0]);
                }
                // Clearing the callback after it is answered means a later result with the same
                // code is not delivered to an already-answered chooser.
                fileCallback = null;
            } else if (fileUploadCallback != null) {
                if (fileUri != null) {
                    fileUploadCallback.onReceiveValue(fileUri);
                } else {
                    fileUploadCallback.onReceiveValue(Uri.EMPTY);
                }
                fileUploadCallback = null;
            }
        }
    }

    /**
     * Multiple picks come from ClipData, but when the intent also has a data string the result is
     * replaced by that single Uri. For example, three clip items plus a data string yield one Uri.
     */
    private Uri[] getFileUris(Intent data) {
        Uri[] fileUris = null;
        if (data != null) {
            String dataString = data.getDataString();
            ClipData clipData = data.getClipData();

            if (clipData != null) {
                fileUris = new Uri[clipData.getItemCount()];
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    ClipData.Item item = clipData.getItemAt(i);
                    fileUris[i] = item.getUri();
                }
            }

            if (dataString != null)
                fileUris = new Uri[]{Uri.parse(dataString)};
        }
        return fileUris;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Baseline for the duration that onStop reports.
        this.startTime = System.currentTimeMillis();
        AnalyticsTracker.getInstance().action("enter").duration(null).page(pageName).send();

        // Bound to the main looper, so the timeout task runs on the UI thread.
        handler = new Handler(Looper.getMainLooper());

        // Runs before getPageUrl is read, so subclass state set here is visible to the redirect
        // check.
        onBeforeCreate();

        if (AppUtils.isDefaultRouteUrl(this, getPageUrl())) {
            redirected = true;
            AppUtils.openRoute(this, getPageUrl());
            // Returning here means a redirected activity never emits CREATE.
            finish();
            return;
        }

        lifecycleSubject.onNext(ASCHostEvent.CREATE);
    }

    protected void onBeforeCreate() {
    }

    @Override
    protected void onDestroy() {
        if (jsApi != null) {
            jsApi.destroy();
        }

        if (soundEngine != null) {
            soundEngine.release();
        }
        if (handler != null) {
            handler.removeCallbacks(timeoutTask);
        }
        // The view is stopped and detached from its parent before destroy; a detach failure is
        // printed and does not prevent destroy.
        if (webView != null) {
            webView.stopLoading();
            ViewParent parent = webView.getParent();
            if (parent != null) {
                try {
                    ((ViewGroup) parent).removeView(webView.getActualView());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            webView.destroy();
        }
        super.onDestroy();
        // DESTROY is emitted after the framework's onDestroy has run.
        lifecycleSubject.onNext(ASCHostEvent.DESTROY);
    }

    @Override
    protected void onPause() {
        if (jsApi != null) {
            jsApi.onPause();
        }
        super.onPause();
        lifecycleSubject.onNext(ASCHostEvent.PAUSE);
    }

    @Override
    protected void onResume() {
        if (jsApi != null) {
            jsApi.onResume();
        }
        super.onResume();
        lifecycleSubject.onNext(ASCHostEvent.RESUME);
    }

    @Override
    protected void onStart() {
        super.onStart();
        lifecycleSubject.onNext(ASCHostEvent.START);
    }

    protected abstract String getPageUrl();

    @Override
    protected void onStop() {
        // Each stop enqueues a leave record with the time since onCreate. startTime is not reset,
        // so stopping at 60000 ms and again at 90000 ms sends 60000 and then 90000.
        Data data = new Data.Builder()
                .putString("status", "leave")
                .putLong("duration",
                        System.currentTimeMillis() - startTime)
                .putString("name", pageName)
                .build();
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(LogEventWorker.class).setInputData(data).build();
        WorkManager.getInstance(this).enqueue(request);
        if (jsApi != null) {
            jsApi.onStop();
        }
        super.onStop();
        lifecycleSubject.onNext(ASCHostEvent.STOP);
    }

    @Override
    public void onFileChooser(WebView webView, ValueCallback valueCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        // Replaces any earlier callback, which would then never be answered by onActivityResult.
        fileCallback = valueCallback;
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        // Only the first accepted MIME type is used; with none given, or an empty one, any file type is allowed.
        if (fileChooserParams != null && fileChooserParams.getAcceptTypes() != null && fileChooserParams.getAcceptTypes().length > 0 && !TextUtils.isEmpty(fileChooserParams.getAcceptTypes()[0])) {
            i.setType(fileChooserParams.getAcceptTypes()[0]);
        } else {
            i.setType("*/*");
        }
        startActivityForResult(Intent.createChooser(i, getString(R.string.asc_select_file)), FILE_SELECT_CODE);
    }

    /**
     * The request code that onActivityResult matches to route a chooser result to the stored
     * callback.
     */
    private static final int FILE_SELECT_CODE = 256;


    @Override
    public void requestPermissions(String[] permissions, final PermissionCallback callback) {
        // An empty array reports false without prompting. webView must already be set by
        // setupWebView, and a host that is not a FragmentActivity is logged and reports false, as
        // does a failed request.
        if (permissions.length > 0) {
            if (webView.getContext() instanceof FragmentActivity) {
                new RxPermissionRequester((FragmentActivity) webView.getContext())
                        .request(permissions)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean granted) {
                                callback.onResult(granted);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                callback.onResult(false);
                            }
                        });
            } else {
                Log.e(this.getClass().getSimpleName(), "The WebView host must be subclass of FragmentActivity to be able to " +
                        "request permission");
                callback.onResult(false);
            }
        } else {
            callback.onResult(false);
        }
    }


    public void initJsBridge(JsBridge webView) {
        this.jsApi = new CommJsAPI(this, webView);
        // The app key and secret key come from ASCSDK.getParam(), and debug mode follows
        // AppUtils.isDebug().
        soundEngine = new SingsoundPlugin(this, this.webView, AppUtils.isDebug(), ASCSDK.getParam().appKey, ASCSDK.getParam().secretKey);
    }

    @Override
    public Observable<ASCHostEvent> observeHostEvents() {
        // hide() exposes only the Observable, so callers cannot cast it back to the subject and
        // push events.
        return lifecycleSubject.hide();
    }

    protected void loadUrlIfNeeded(JsBridge webView, String url) {
        if (redirected) {
            return;
        }
        // With no URL there is no load to wait for, so any pending timeout is cancelled.
        if (TextUtils.isEmpty(url)) {
            cancelTimeout();
            return;
        }

        webView.loadUrl(buildUrl(url));
    }
}
