/*
 * Hosts a JsBridge web view inside a shared layout, showing a placeholder with a loading
 * animation, a timeout and a retry button until the page reports that loading is done. onCreate
 * builds the handler and views, then a subclass calls loadWebView, which configures the view and
 * its clients and loads the result of buildUrl. onLoadingFinished, reached from page events, an
 * empty URL or the TimeoutWatcher, reveals the content and cancels the timeout. Page script
 * reaches the host through the implemented callback interfaces, and CommJsAPI follows the activity
 * lifecycle. File chooser and camera requests come back through onActivityResult, where the camera
 * path compresses and uploads the photo before reporting to jsApi.
 */
package com.alvivel.android.library.web.activity;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.DownloadManager;
import android.content.ClipData;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import app.base2.BasePageActivity;
import debug.DebugFlags;
import logging.ErrorLogger;
import app.router.Router;
import app.ui.ViewUtils;
import app.upload.FileUploader;
import app.util.AppUtil;
import app.util.CommonConfig;
import app.util.ImageUtil;
import app.util.LoadingTransformer;
import app.util.MediaStoreUtil;
import util.StorageUtil;
import app.util.ToastUtils;
import jsbridge.JsBridge;
import jsbridge.JsBridgeHandler;
import jsbridge.PermissionCallback;
import com.alvivel.android.library.wechat.MiniProgramTypes;

import com.alvivel.android.alo7share.Alo7Share;
import com.alvivel.android.alo7share.model.ShareModel;
import com.alvivel.android.alo7share.model.WechatModel;
import com.alvivel.android.frameworkbase.jsbridge.BridgeWebView;
import com.alvivel.android.library.R;
import com.alvivel.android.library.web.CommJsAPI;
import com.alvivel.android.library.web.CustomWebChromeClient;
import com.alvivel.android.library.web.CustomWebViewClient;
import com.alvivel.android.library.web.FileChooserCallback;
import com.alvivel.android.library.web.H5EventCallback;
import com.alvivel.android.library.web.PageLifecycleListener;
import com.alvivel.android.library.web.WebHostCallback;
import com.alvivel.android.rxpermissions.RxPermissions;
import com.alvivel.android.utils.Utils;
import com.google.android.material.appbar.AppBarLayout;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Locale;
import io.reactivex.CompletableObserver;
import io.reactivex.CompletableSource;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import org.apache.commons.lang3.StringUtils;

abstract class BaseWebActivity extends BasePageActivity
        implements PageLifecycleListener, H5EventCallback, WebHostCallback, FileChooserCallback, JsBridgeHandler {

    protected FrameLayout webContentContainer;

    protected RelativeLayout placeholderLayout;

    protected View rootView;

    protected ImageView placeholderBack;

    protected ImageView loadingImage;

    protected TextView loadingText;

    protected Button loadAgainButton;

    /**
     * 0 while a load shown behind the placeholder is in progress, 1 once it has finished or when
     * no loading screen is used; restoreContentView and onConfigurationChanged read it to decide
     * whether to keep the placeholder up.
     */
    protected int loadState = 1;

    protected Handler handler;

    /**
     * Set in onCreate when the URL was handed to the Router instead; loadUrlOrPlaceholder then
     * loads nothing.
     */
    private boolean redirectHandled = false;

    protected JsBridge webView;

    /**
     * The view a subclass passed to setContentView, kept so it can be moved into the new container
     * after the views are rebuilt on a configuration change.
     */
    protected View pendingContentView;

    protected CommJsAPI jsApi;

    /**
     * Holds the web page's file chooser callback between showFileChooser and onActivityResult,
     * which clears it once the result is delivered.
     */
    private ValueCallback filePathCallback;
    private ValueCallback uriCallback;
    /**
     * pendingImagePath and uploadName carry the camera output file and its upload name from
     * showMessage to the camera result; uploadPicture and a cancelled capture clear them once
     * handled.
     */
    private String pendingImagePath;
    private String uploadName;

    /**
     * Ready only while the app bar exists and is visible; onLoadingFinished and setBackEnabled
     * change that visibility.
     */
    @Override
    public boolean isReady() {
        return appBarLayout != null && appBarLayout.getVisibility() == View.VISIBLE;
    }

    /**
     * Delay in milliseconds before TimeoutWatcher forces the loading screen away if the page never
     * reports completion.
     */
    protected long timeoutMillis = 5000L;

    protected TimeoutWatcher timeoutWatcher;

    /**
     * Holds the activity weakly so a posted but not yet run callback does not keep a finished
     * activity reachable; once the activity has been collected, run only logs.
     */
    protected static class TimeoutWatcher implements Runnable {

        private WeakReference activityRef;

        public TimeoutWatcher(BaseWebActivity activity) {
            activityRef = new WeakReference(activity);
        }

        @Override
        public void run() {
            if (DebugFlags.isDebug()) {
                Log.e("WebViewWatcher", "WebView timeout!");
            }
            BaseWebActivity activity = (BaseWebActivity) activityRef.get();
            if (activity != null) {
                // A timeout is handled exactly like a finished load, so the content is revealed
                // even if the page never reported completion.
                activity.onLoadTimeout();
            }
        }
    }

    /**
     * When true, each load shows the placeholder animation and timeout, and the content is
     * revealed with a slide-in.
     */
    public abstract boolean shouldShowLoading();

    /**
     * Build the URL that will be loaded into WebView
     */
    protected abstract String buildUrl(String url);

    /**
     * Decides app bar visibility each time loading finishes or the content view is placed.
     */
    public abstract boolean isWebContentVisible();

    /**
     * Read in onCreate for routing and again by the retry button.
     */
    protected abstract String getUrl();

    @Override
    public void onPageError(String userName, String path, int type) {
        // Builds a mini program request from the values the page passed, converting the integer
        // type through MiniProgramTypes.fromInt, and hands it to the share library.
        WechatModel wechatModel =
                new WechatModel.WechatMiniProgramBuilder()
                        .setWxUserName(userName)
                        .setWxPath(path)
                        .setWxMiniProgramType(MiniProgramTypes.fromInt(type))
                        .build();
        Alo7Share.create().openWeChatMiniProgram(wechatModel);
    }

    @Override
    public void onReceivedError(Object view, int errorCode, String description, String failingUrl) {
        // The web view client passes the view as an Object, so it is cast back to JsBridge here.
        showLoadFailed((JsBridge) view, errorCode, description, failingUrl);
    }

    @Override
    public void onLoadingFinished() {
        // Shared end point for the page-loaded, timeout and empty-URL cases; removing the watcher
        // here makes sure no later timeout runs for this load.
        setAppBarVisibility(isWebContentVisible() ? View.VISIBLE : View.GONE);
        loadState = 1;
        if (shouldShowLoading()) {
            // State 1 slides the content in and fades the placeholder out.
            animateContentVisibility(1);

        }
        if (handler != null) {
            handler.removeCallbacks(timeoutWatcher);
        }
    }

    @Override
    public void onPageStarted(Object view, String url) {
        onPageStartedHook((JsBridge) view, url);
    }

    @Override
    public void onPageFinished(Object view, String url) {
        onPageFinishedHook((JsBridge) view, url);
    }

    @Override
    public void setLoadingState(int backgroundRes, boolean darkText) {
        // The same value sets the toolbar background colour and goes to applyStatusBarStyle
        // together with darkText.
        toolbar.setBackgroundColor(backgroundRes);
        applyStatusBarStyle(backgroundRes, darkText);
    }

    /**
     * Empty hooks for subclasses, called from onPageStarted and onPageFinished with the view
     * already cast.
     */
    public void onPageStartedHook(JsBridge view, String url) {
    }

    public void onPageFinishedHook(JsBridge view, String url) {

    }

    public void onPlaceholderBack() {
        onBackPressed();
    }

    /**
     * Called from setupWebView; as a public method, a subclass can override it to install a
     * different API object.
     */
    public void createJsApi(JsBridge view) {
        this.jsApi = new CommJsAPI(this, view, this);
    }

    protected void onShareClicked(View view) {
        // The loading indicator stays up until the share callback's prepareShare runs.
        showLoading();
        this.jsApi.startShare(new CommJsAPI.ShareCallback() {
            @Override
            public void prepareShare(ShareModel shareModel) {
                BaseWebActivity.this.hideLoading();
            }
        });
    }

    @Override
    public void onStatus(String status, int color) {
        setTitleText(status);
        setTitleColor(color);
    }

    @Override
    public void openAppStore(String appId) {
        // A null or empty id falls back to this app's own package name.
        if (appId == null || appId.length() == 0) {
            appId = Utils.getApp().getPackageName();
        }
        AppUtil.openMarket(this, appId);
    }

    @Override
    public void loadUrl(String url) {
        if (StringUtils.isEmpty(url)) {
            return;
        }
        StringBuilder h5Url = new StringBuilder();
        h5Url.append(CommonConfig.getStudentScheme()).append("://").append(CommonConfig.getStudentHost());
        if (!url.startsWith("/")) {
            h5Url.append("/");
        }
        h5Url.append(url);
        Router.dispatchUrl(this, h5Url.toString());
    }

    protected void onLoadTimeout() {
        onLoadingFinished();
    }

    @Override
    public void onPageLoaded() {
        onLoadingFinished();
    }

    protected void setupWebView(JsBridge webView) {
        // A null view is ignored, and nothing else here is set up.
        if (webView == null) {
            return;
        }
        this.webView = webView;
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        // This is a static WebView setting, so remote debugging of web contents follows the debug
        // flag for every WebView in the process.
        WebView.setWebContentsDebuggingEnabled(DebugFlags.isDebug());
        // The chrome client, view client and settings are applied only when the bridge exposes a
        // platform WebSettings; the timeout watcher, JS API and context menu are set up either
        // way.
        if (webView.getSettings() instanceof WebSettings) {

            CustomWebChromeClient webChromeClient =
                    new CustomWebChromeClient((WebView) webView.getActualView());
            webChromeClient.setFileChooserCallback(this);
            webView.setWebChromeClient(webChromeClient);
            webView.setWebViewClient(new CustomWebViewClient((BridgeWebView) webView.getActualView(), this));
            WebSettings settings = (WebSettings) webView.getSettings();
            settings.setDefaultTextEncodingName("utf-8");
            settings.setDomStorageEnabled(true);
            settings.setJavaScriptCanOpenWindowsAutomatically(true);
            // A text zoom of 100 keeps page text from following the system font scale.
            settings.setTextZoom(100);
            settings.setJavaScriptEnabled(true);
            settings.setMediaPlaybackRequiresUserGesture(false);
            settings.setUseWideViewPort(true);
            settings.setDisplayZoomControls(false);
            settings.setSupportZoom(false);
            settings.setSavePassword(false);
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        this.timeoutWatcher = new TimeoutWatcher(this);
        this.createJsApi(webView);
        // Long presses on the underlying view lead to onCreateContextMenu.
        registerForContextMenu(webView.getActualView());
    }

    protected void loadWebView(JsBridge webView, String url) {
        // setupWebView runs first so the timeout watcher exists before loadUrlOrPlaceholder posts
        // it.
        setupWebView(webView);
        loadUrlOrPlaceholder(webView, url);
    }

    protected void loadUrlOrPlaceholder(JsBridge webView, String url) {
        // Nothing is loaded when onCreate has already routed the URL and finished the activity.
        if (redirectHandled) {
            return;
        }

        // An empty URL reveals the content straight away instead of loading anything.
        if (StringUtils.isEmpty(url)) {
            onLoadingFinished();
            return;
        }

        String h5Url = buildUrl(url);
        webView.loadUrl(h5Url);

        if (shouldShowLoading()) {
            // Marking the load as in progress lets a configuration change restart the animation
            // and timeout.
            loadState = 0;
            showLoadingAnimation();
            startLoadingTimeout();
        } else {
            loadState = 1;
        }
    }

    protected void showLoadingAnimation() {
        this.loadingText.setText(this.getString(R.string.h5_loading_text));
        ViewUtils.setGone(this.loadAgainButton);
        this.loadingImage.setImageResource(R.drawable.pencil);
        // The pencil swings horizontally from -35 to 35 pixels, reversing every 300 ms, until
        // showLoadFailed clears the animation.
        Animation anim = new TranslateAnimation(-35, 35, 0, 0);
        anim.setRepeatMode(TranslateAnimation.REVERSE);
        anim.setDuration(300L);
        anim.setFillAfter(false);
        anim.setRepeatCount(TranslateAnimation.INFINITE);
        loadingImage.startAnimation(anim);
    }

    protected void startLoadingTimeout() {
        if (this.handler != null) {

            // Removing first leaves only one pending timeout, so a retry restarts the full delay.
            this.handler.removeCallbacks(this.timeoutWatcher);
            this.handler.postDelayed(this.timeoutWatcher, this.timeoutMillis);
        }
    }

    /**
     * Switches the placeholder to its failed state and cancels the timeout so it cannot hide the
     * message; the retry button reloads getUrl().
     */
    public void showLoadFailed(JsBridge webView, int errorCode, String description, String failingUrl) {
        this.loadingImage.clearAnimation();
        this.loadingText.setText(this.getString(R.string.h5_load_failed));
        this.loadingImage.setImageResource(R.drawable.h5_load_failed);
        ViewUtils.setVisible(this.loadAgainButton);
        if (this.handler != null) {

            this.handler.removeCallbacks(this.timeoutWatcher);
        }
    }

    protected void initViews() {
        // Inflates a new root on each call, which onConfigurationChanged relies on to rebuild the
        // layout; view references from an earlier call no longer belong to the shown layout.
        this.rootView = View.inflate(this, R.layout.activity_base_webview, null);
        this.webContentContainer =
                (FrameLayout) this.rootView.findViewById(R.id.web_content_container);
        this.placeholderLayout =
                (RelativeLayout) this.rootView.findViewById(R.id.web_content_placeholder);
        this.placeholderBack = (ImageView) this.rootView.findViewById(R.id.placeholder_back);
        this.loadingImage = (ImageView) this.rootView.findViewById(R.id.loading_image);
        this.loadingText = (TextView) this.rootView.findViewById(R.id.loading_text);
        this.loadAgainButton = (Button) this.rootView.findViewById(R.id.load_again);
        this.placeholderBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPlaceholderBack();
            }
        });
        this.loadAgainButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry uses the current webView field and goes through loadUrlOrPlaceholder
                // again, restarting the animation and timeout.
                loadUrlOrPlaceholder(webView, getUrl());
            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The views are rebuilt, the kept content view is moved into the new container and the new
        // root is installed; a load that had not finished gets its animation back and a full new
        // timeout.
        this.initViews();
        this.restoreContentView();
        super.setContentView(this.rootView, null);
        if (shouldShowLoading() && loadState == 0) {
            showLoadingAnimation();
            if (handler != null) {

                handler.removeCallbacks(timeoutWatcher);
                handler.postDelayed(timeoutWatcher, timeoutMillis);
            }
        }
    }

    /**
     * After a rebuild the content view still sits in the old container, and a view can have only
     * one parent, so that parent is emptied before the view is added to the new container.
     */
    protected void restoreContentView() {

        ViewGroup parent = null;

        try {
            parent = (ViewGroup) this.pendingContentView.getParent();

        } catch (Exception e) {
            e.printStackTrace();
        }

        if (parent != null) {
            parent.removeAllViews();
        }

        this.webContentContainer.removeAllViews();
        // The content view fills the container in both directions.
        this.webContentContainer.addView(this.pendingContentView, new FrameLayout.LayoutParams(-1, -1));

        setAppBarVisibility(isWebContentVisible() ? View.VISIBLE : View.GONE);
        // With loading shown, a view that already had a parent keeps the current loadState, so a
        // rotation during loading stays behind the placeholder, while a first placement always
        // starts hidden; without loading the content shows at once.
        if (shouldShowLoading()) {
            if (parent != null) {
                animateContentVisibility(loadState);
            } else {
                animateContentVisibility(0);
            }
        } else {
            animateContentVisibility(1);
        }
    }

    protected void animateContentVisibility(int state) {
        // State 0 hides the content and shows the placeholder; any other value reveals the
        // content, animated only when loading is shown.
        if (state == 0) {
            webContentContainer.setVisibility(View.INVISIBLE);
            placeholderLayout.setVisibility(View.VISIBLE);
        } else if (shouldShowLoading()) {
            int duration = getResources().getInteger(android.R.integer.config_mediumAnimTime);
            webContentContainer.setVisibility(View.VISIBLE);
            // The content slides in from 300 pixels to the right while the placeholder fades out,
            // both over the platform's medium animation time.
            webContentContainer.setTranslationX(300f);
            webContentContainer.animate().translationX(0f).setDuration(duration).setListener(null);
            placeholderLayout
                    .animate()
                    .alpha(0f)
                    .setDuration(duration)
                    .setListener(
                            new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animator) {
                                    placeholderLayout.setVisibility(View.GONE);
                                    // Alpha is reset after hiding so the placeholder is fully
                                    // opaque the next time it is shown.
                                    placeholderLayout.setAlpha(1f);
                                }
                            });
        } else {
            webContentContainer.setVisibility(View.VISIBLE);
            placeholderLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A main-looper handler runs the timeout watcher on the UI thread.
        this.handler = new Handler(Looper.getMainLooper());

        initViews();

        // App URLs go to the Router and this activity finishes; redirectHandled stops any later
        // loadUrlOrPlaceholder call from loading.
        if (Router.isAppUrl(this.getUrl())) {
            this.redirectHandled = true;
            Router.dispatchUrl(this, this.getUrl());
            this.finish();
        }
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        String url = null;
        boolean isImage = false;
        // Only a bridge that is itself a WebView gives a hit test; otherwise no menu item is
        // added.
        if (webView instanceof WebView) {
            WebView.HitTestResult hitTestResult = ((WebView) webView).getHitTestResult();
            url = hitTestResult.getExtra();
            int hitTestValue = hitTestResult.getType();
            // Maybe a PDF document
            isImage = hitTestValue == WebView.HitTestResult.IMAGE_TYPE
                    || hitTestValue == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE
                    || (hitTestValue == WebView.HitTestResult.SRC_ANCHOR_TYPE
                            && url != null
                            && url.toLowerCase().contains(".pdf"));
        }

        // An item appears for images, image links and plain links whose URL contains ".pdf", as
        // long as the URL starts with http, which also matches https.
        if (isImage && url != null && url.length() > 0 && url.toLowerCase().startsWith("http")) {

            menu.setHeaderTitle(getString(R.string.h5_context_menu_header));
            String linkUrl = url;
            MenuItem item = menu.add(0, 0, 0, getString(R.string.h5_context_menu_item_save));
            item.setOnMenuItemClickListener(
                    new MenuItem.OnMenuItemClickListener() {

                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            requestStoragePermissionAndDownload(linkUrl);
                            return true;
                        }
                    });
        }
    }

    private void requestStoragePermissionAndDownload(String url) {
        // On Q and later the download starts without asking; earlier versions first request
        // WRITE_EXTERNAL_STORAGE, and a refusal shows an error toast.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

            enqueueDownload(url);
        } else {
            RxPermissions requester = new RxPermissions(this);
            requester
                    .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) {
                                    if (aBoolean) {
                                        enqueueDownload(url);
                                    } else {
                                        ToastUtils.showError(getString(R.string.no_storage_permission));
                                    }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {

                        }
                    });
        }
    }
    private void enqueueDownload(String url) {
        // A null or empty URL is skipped; otherwise the file goes to the public Downloads
        // directory under the name MediaStoreUtil takes from the URL, and the media scanner may
        // index it.
        if (url != null && url.length() > 0) {
            ToastUtils.show(this.getString(R.string.downloading));
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            request.allowScanningByMediaScanner();
            request.setNotificationVisibility(1);
            request.setDestinationInExternalPublicDir(
                    Environment.DIRECTORY_DOWNLOADS, MediaStoreUtil.getFileNameFromPath(url));
            DownloadManager downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
            downloadManager.enqueue(request);
        }
    }

    @Override
    protected void onDestroy() {
        // The JS API is released and the timeout watcher removed before the view is stopped,
        // detached and destroyed, so the watcher cannot run after this point.
        if (this.jsApi != null) {
            this.jsApi.release();
        }
        if (this.handler != null) {
            this.handler.removeCallbacks(this.timeoutWatcher);
        }
        if (webView != null) {
            webView.stopLoading();
            ViewParent parent = webView.getParent();
            if (parent != null) {
                // Failing to detach the view is only logged, and destroy still runs.
                try {
                    ((ViewGroup) parent).removeView(webView.getActualView());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            webView.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // If the JS API exists, it is told about pause, resume and stop before the superclass
        // handles them.
        if (this.jsApi != null) {
            this.jsApi.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        if (this.jsApi != null) {
            this.jsApi.onResume();
        }
        super.onResume();
    }

    @Override
    protected void onStop() {
        if (this.jsApi != null) {
            this.jsApi.onStop();
        }
        super.onStop();
    }

    @Override
    public void showFileChooser(
            WebView webView, ValueCallback filePathCallback, WebChromeClient.FileChooserParams params) {
        // Only the first accept type is used, falling back to any type; the stored callback
        // receives the result in onActivityResult under request code 256.
        this.filePathCallback = filePathCallback;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        if (params != null
                && params.getAcceptTypes() != null
                && params.getAcceptTypes().length > 0
                && !TextUtils.isEmpty(params.getAcceptTypes()[0])) {
            intent.setType(params.getAcceptTypes()[0]);
        } else {
            intent.setType("*/*");
        }
        startActivityForResult(Intent.createChooser(intent, getString(R.string.select_file)), 256);
    }

    @Override
    public void setRefreshEnabled(boolean refreshEnabled) {
        // Example: a default locale of zh_CN becomes "zh_cn" and passes, en_US does not; only a
        // passing locale with refresh enabled shows the share icon wired to onShareClicked.
        String locale = Locale.getDefault().toString().toLowerCase(Locale.getDefault());
        if (refreshEnabled && StringUtils.startsWith(locale, "zh")) {
            setTitleStyle(R.drawable.share_icon);
            setBackClickListener(this::onShareClicked);
        } else {
            setTitleStyle(0);
            setBackClickListener(null);
        }
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        // Every content view a subclass sets is placed inside rootView's container, and rootView
        // is what the activity actually shows.
        this.pendingContentView = view;
        this.restoreContentView();
        super.setContentView(this.rootView, params);
    }

    @Override
    public void requestPermissions(final String[] permission, final PermissionCallback callback) {
        // An empty list reports false without asking; the request goes through the web view's
        // context, which must be a FragmentActivity, and any other context or an error also
        // reports false.
        if (permission.length <= 0) {
            callback.onResult(false);
            return;
        }
        if (webView.getContext() instanceof FragmentActivity) {
            RxPermissions requester = new RxPermissions((FragmentActivity) webView.getContext());
            requester
                    .request(permission)
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) {
                                    callback.onResult(aBoolean);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            callback.onResult(false);
                        }
                    });
        } else {
            ErrorLogger.log(this.getClass().getSimpleName(), "The WebView host must be subclass of FragmentActivity to be able to request permission");
            callback.onResult(false);
        }
    }

    @Override
    public void setBackEnabled(boolean backEnabled) {
        CoordinatorLayout.LayoutParams params = null;
        // When the container's params are not CoordinatorLayout params, the failure is logged and
        // only the behaviour change is skipped; the app bar and action bar still switch.
        try {
            params = (CoordinatorLayout.LayoutParams) contentContainer.getLayoutParams();
        } catch (Exception e){
            e.printStackTrace();
        }

        if (backEnabled) {

            setAppBarVisibility(View.VISIBLE);

            if (params != null) {
                // ScrollingViewBehavior lays the content out below the app bar; clearing it lets
                // the content take the space of the hidden bar.
                params.setBehavior(new AppBarLayout.ScrollingViewBehavior());
            }
            ActionBar supportActionBar = getSupportActionBar();
            if (supportActionBar != null) {
                supportActionBar.show();
            }
        } else {

            hideActionBar();

            if (params != null) {
                params.setBehavior(null);
            }

            setAppBarVisibility(View.GONE);
        }
    }

    @Override
    public void showMessage(String name) {
        // Starts a camera capture into a timestamped JPEG in the directory StorageUtil gives for
        // image/web, shared through the app's FileProvider authority (package name plus
        // ".provider"); the name is kept for the later upload.
        Intent intent = new Intent();
        intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        File file =
                new File(
                        StorageUtil.getDir(getApplicationContext(), "image", "web"),
                        System.currentTimeMillis() + ".jpg");
        this.uploadName = name;
        this.pendingImagePath = file.getAbsolutePath();

        Uri uri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", file);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);

        // When no app can take the capture, an error toast is shown and no result will arrive.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(intent, 257);
        } else {
            ToastUtils.showError(getString(R.string.no_camera_app_found));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // uri is null whenever the result is not OK or carries no data, and both chooser branches
        // below treat that as no selection.
        Uri uri = data != null && resultCode == RESULT_OK ? data.getData() : null;
        // Request code 256 is the file chooser: filePathCallback gets the chosen Uris, or an empty
        // array when nothing was chosen, and is cleared either way.
        if (requestCode == 256) {
            if (this.filePathCallback != null) {
                if (uri != null) {
                    this.filePathCallback.onReceiveValue(getResultUris(data));
                    this.filePathCallback = null;
                } else {
                    this.filePathCallback.onReceiveValue(new Uri[0]);
                }
                this.filePathCallback = null;
            } else if (this.uriCallback != null) {
                if (uri != null) {
                    this.uriCallback.onReceiveValue(uri);
                } else {
                    this.uriCallback.onReceiveValue(Uri.EMPTY);
                }
                this.uriCallback = null;
            }
        } else if (requestCode == 257) {
            if (resultCode == RESULT_OK) {
                uploadPicture();
            } else {
                pendingImagePath = null;
                uploadName = null;
                if (jsApi != null) {
                    jsApi.completePendingWithError(-2, "cancelled");
                }
            }
        }
    }

    /**
     * Example: a single pick with data string d gives [d]; a multi-pick with three ClipData items
     * and no data string gives those three Uris; a data string, when present, replaces the clip
     * list; with no intent it returns null.
     */
    private Uri[] getResultUris(Intent data) {
        Uri[] results = null;
        if (data != null) {
            String dataString = data.getDataString();
            ClipData clipData = data.getClipData();
            if (clipData != null) {
                results = new Uri[clipData.getItemCount()];
                for (int i = 0; i < clipData.getItemCount(); ++i) {
                    results[i] = clipData.getItemAt(i).getUri();
                }
            }
            if (dataString != null) {
                results = new Uri[]{Uri.parse(dataString)};
            }
        }
        return results;
    }

    /**
     * Reports to jsApi's pending call: -1 for a missing path or a file of 20480 bytes or less;
     * otherwise the file is recompressed and uploaded under a loading indicator, reporting 0 on
     * success and -1 on any failure.
     */
    private void uploadPicture() {
        if (TextUtils.isEmpty(this.pendingImagePath)) {
            this.uploadName = null;
            if (this.jsApi != null) {
                this.jsApi.completePendingWithError(-1, "Picture invalid");
            }
        } else {
            File file = new File(this.pendingImagePath);
            if (file.length() <= 20480L) {
                this.pendingImagePath = null;
                this.uploadName = null;
                if (this.jsApi != null) {
                    this.jsApi.completePendingWithError(-1, "File length is too small");
                }
            } else {
                // Compression runs inside map, so an IOException from it also reaches onError and
                // reports "upload failed".
                Observable.just(this.pendingImagePath)
                        .map(path -> compressImageFile(path))
                        .flatMapCompletable(path -> buildUploadCompletable(path))
                        .compose(LoadingTransformer.withLoading(BaseWebActivity.this, true))
                        .subscribe(
                                new CompletableObserver() {
                                    @Override
                                    public void onSubscribe(Disposable disposable) {
                                    }

                                    @Override
                                    public void onComplete() {
                                        pendingImagePath = null;
                                        uploadName = null;
                                        if (jsApi != null) {
                                            jsApi.completePendingWithError(
                                                    0, "success");
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable error) {
                                        pendingImagePath = null;
                                        uploadName = null;
                                        if (jsApi != null) {
                                            jsApi.completePendingWithError(
                                                    -1, "upload failed");
                                        }
                                    }
                                });
            }
        }
    }

    /**
     * uploadName is read when flatMapCompletable calls this, which happens before onComplete or
     * onError clears it.
     */
    private CompletableSource buildUploadCompletable(String imagePath) {
        return FileUploader.uploadFile(
                this.uploadName, imagePath, "image/jpeg");
    }

    private String compressImageFile(String imagePath) throws IOException {
        return compressJpeg(imagePath);
    }

    /**
     * Loads the bitmap with the rotation applied by ImageUtil and writes it back over the same
     * file as JPEG at quality 60, returning the unchanged path.
     */
    private String compressJpeg(String imagePath) throws IOException {
        ImageUtil.saveBitmap(
                imagePath,
                ImageUtil.loadRotatedBitmap(imagePath),
                Bitmap.CompressFormat.JPEG,
                60);
        return imagePath;
    }
}
