/*
 * Hosts a bridged web view, either the platform WebView or the X5 engine, inside a shared layout
 * that can show a loading placeholder in front of the page. A subclass hands its web view to
 * setupWebView or setupAndLoadUrl, which picks clients and settings by the settings object's
 * class, creates the timeout watcher, then builds the JS bridge handler in afterSetupWebView. When
 * the placeholder is enabled, loadUrl shows it and posts WebViewWatcher on a main-thread Handler;
 * loadingFinished, called directly, through notifyLoadingFinished or by the watcher after 5000 ms,
 * switches to the page. File chooser requests from either engine store a callback and start a
 * chooser under one request code, and onActivityResult hands the picked Uris to whichever callback
 * is pending. setContentView wraps the subclass view in rootView, which onConfigurationChanged
 * inflates again and re-attaches.
 */
package com.alvivel.android.student.web.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.appcompat.app.ActionBar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.alvivel.android.alo7share.Alo7Share;
import com.alvivel.android.alo7share.model.ShareModel;
import com.alvivel.android.alo7share.model.WechatModel;
import com.alvivel.android.frameworkbase.jsbridge.BridgeWebView;
import com.alvivel.android.frameworkbase.jsbridge.IBridgeWebView;
import com.alvivel.android.frameworkbase.jsbridge.x5.BridgeX5WebView;
import com.alvivel.android.library.activity.BaseCompatActivity;
import app.router.Router;
import com.alvivel.android.library.util.AppMarketUtils;
import com.alvivel.android.library.wechat.MiniProgramTypes;
import com.alvivel.android.student.App;
import com.alvivel.android.student.R;
import com.alvivel.android.student.webview.AppWebViewClient;
import com.alvivel.android.student.webview.FileChooserListener;
import com.alvivel.android.student.webview.JsBridgeHandler;
import com.alvivel.android.student.webview.LoadingFinishedListener;
import com.alvivel.android.student.webview.WebViewHost;
import com.alvivel.android.student.webview.WebViewStateListener;
import com.alvivel.android.student.webview.x5.AppX5WebChromeClient;
import com.alvivel.android.student.webview.x5.AppX5WebViewClient;
import com.alvivel.android.student.webview.x5.X5FileChooserListener;
import app.ui.ViewUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewExtension;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;

import java.lang.ref.WeakReference;

import org.apache.commons.lang3.StringUtils;

/**
 * T is the concrete bridge web view a subclass supplies; the activity itself is passed as the
 * state, loading, host and both file chooser listeners to the clients and bridge handler it
 * creates.
 */
public abstract class BaseWebViewActivity<T extends IBridgeWebView> extends
        BaseCompatActivity implements WebViewStateListener<IBridgeWebView>, LoadingFinishedListener, WebViewHost,
        FileChooserListener, X5FileChooserListener {

    private static final int FILECHOOSER_RESULTCODE = 0x100;
    /**
     * Index passed to showView and stored in currentDisplayingView for the page; any non-zero
     * value is treated as the page.
     */
    protected static final int VIEW_INDEX_WEB = 1;
    /**
     * Index for the loading or failure placeholder; only 0 hides the web container.
     */
    protected static final int VIEW_INDEX_PLACE_HOLDER = 0;
    private static final int FILE_CHOOSER_RESULT_CODE = FILECHOOSER_RESULTCODE;
    /**
     * Delay in milliseconds before WebViewWatcher forces the placeholder away if the page has not
     * reported finishing.
     */
    protected static final long WEBVIEW_FILL_TIMEOUT = 5000;

    protected View rootView;
    protected FrameLayout webContentContainer;
    protected RelativeLayout placeholderLayout;
    protected ImageView placeholderBack;
    protected ImageView loadingImage;
    protected TextView loadingText;
    protected Button loadAgainButton;
    protected BaseWebViewActivity.WebViewWatcher timeoutWatcher;
    protected Handler handler;
    protected T webView;
    protected View contentView;
    protected JsBridgeHandler bridgeHandler;

    /**
     * Starts at 1 (page) and only becomes 0 when loadUrl runs with the placeholder enabled; the
     * watcher and onConfigurationChanged read it.
     */
    protected int currentDisplayingView = 1;

    /**
     * Pending chooser callbacks, one per engine and API style; each is set by its chooser entry
     * point and cleared in onActivityResult once a result is delivered.
     */
    private ValueCallback<Uri[]> x5FilePathCallback;
    private android.webkit.ValueCallback<Uri[]> filePathCallback;
    private android.webkit.ValueCallback<Uri> uploadMessage;
    /**
     * Set in onCreate when the source URL is an in-app route; loadUrl then does nothing while the
     * activity finishes.
     */
    private boolean redirected = false;

    /**
     * 传递进 IBridgeWebView, 自行在继承类中实例化
     */
    protected void setupWebView(T webView){
        // A null web view returns at once, so webView, timeoutWatcher and bridgeHandler keep their
        // previous values.
        if(webView == null) return;

        this.webView = webView;

        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);


        // Disables remote content debugging for both engines on KitKat and above, whichever engine
        // this activity uses.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            android.webkit.WebView.setWebContentsDebuggingEnabled(false);
            com.tencent.smtt.sdk.WebView.setWebContentsDebuggingEnabled(false);
        }

        // The settings object's class decides the engine; the casts of getActualView in each
        // branch rely on it matching. If the settings are neither type, no clients or settings are
        // applied but the watcher and afterSetupWebView still run.
        if(webView.getSettings() instanceof WebSettings){

            com.alvivel.android.student.webview.AppWebChromeClient e = new com.alvivel.android.student.webview.AppWebChromeClient((android.webkit.WebView)webView.getActualView());
            e.setFileChooserListener(this);
            webView.setWebChromeClient(e);


            webView.setWebViewClient(new AppWebViewClient((BridgeWebView) webView.getActualView(), this));

            WebSettings webSettings = (WebSettings) webView.getSettings();
            webSettings.setDefaultTextEncodingName("utf-8");
            webSettings.setDomStorageEnabled(true);
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            // A zoom of 100 keeps page text at its CSS size regardless of the system font scale.
            webSettings.setTextZoom(100);
            webSettings.setJavaScriptEnabled(true);
            webSettings.setMediaPlaybackRequiresUserGesture(false);
            webSettings.setUseWideViewPort(true);
            webSettings.setDisplayZoomControls(false);
            webSettings.setSupportZoom(false);
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                // Compatibility mode lets an HTTPS page load some HTTP subresources instead of
                // blocking all of them.
                webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }

        }else if(webView.getSettings() instanceof com.tencent.smtt.sdk.WebSettings){

            AppX5WebChromeClient e = new AppX5WebChromeClient((com.tencent.smtt.sdk.WebView)webView.getActualView());
            e.setFileChooserListener(this);
            webView.setWebChromeClient(e);

            webView.setWebViewClient(new AppX5WebViewClient((BridgeX5WebView) webView.getActualView(), this));

            com.tencent.smtt.sdk.WebSettings webSettings = (com.tencent.smtt.sdk.WebSettings) webView.getSettings();
            webSettings.setDefaultTextEncodingName("utf-8");
            webSettings.setDomStorageEnabled(true);
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            webSettings.setTextZoom(100);
            webSettings.setJavaScriptEnabled(true);
            webSettings.setMediaPlaybackRequiresUserGesture(false);
            webSettings.setUseWideViewPort(true);
            webSettings.setDisplayZoomControls(false);
            webSettings.setSupportZoom(false);
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                // The X5 settings call receives the int value of the platform WebSettings
                // constant.
                webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }
        }

        // Created after the clients so loadUrl, onConfigurationChanged, onError and onDestroy can
        // post or cancel it; the activity is both the listener and the host.
        timeoutWatcher = new WebViewWatcher(this, this);

        // Runs last so overrides see fully configured clients and settings.
        afterSetupWebView(webView);
    }


    public void afterSetupWebView(T webView) {
        // bridgeHandler is used by the lifecycle callbacks and onShareClick; subclasses overriding
        // this method must call super for it to exist.
        bridgeHandler = new JsBridgeHandler(this, webView, this);
        setupX5VideoParams();
    }

    /**
     * Setup must come before loading so the clients, watcher and handler exist when the first
     * navigation starts.
     */
    protected void setupAndLoadUrl(T webView, String urlSource) {
        setupWebView(webView);
        loadUrl(webView, urlSource);
    }

    protected void showView(int viewIndex){

        // Index 0 uses INVISIBLE rather than GONE for the web container, so it keeps its layout
        // size while the placeholder covers it.
        if(viewIndex ==0){
            webContentContainer.setVisibility(View.INVISIBLE);
            placeholderLayout.setVisibility(View.VISIBLE);
        }else{
            if(shouldShowPlaceHolder()){
                int animTime = getResources().getInteger(android.R.integer.config_mediumAnimTime);
                webContentContainer.setVisibility(View.VISIBLE);
                // The page starts 300 pixels to the right and slides to 0 while the placeholder
                // fades, both over the platform medium animation time.
                webContentContainer.setTranslationX(300);
                // Passing null clears any listener left on this view's property animator by an
                // earlier call.
                webContentContainer.animate().translationX(0).setDuration(animTime).setListener(null);

                placeholderLayout.animate().alpha(0).setDuration(animTime).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        placeholderLayout.setVisibility(View.GONE);
                        // Alpha is restored to 1 after hiding, otherwise the placeholder would
                        // stay transparent the next time it is made visible.
                        placeholderLayout.setAlpha(1);
                    }
                });
            }else{
                webContentContainer.setVisibility(View.VISIBLE);
                placeholderLayout.setVisibility(View.GONE);
            }

        }

    }

    public int getCurrentDisplayingView() {
        return currentDisplayingView;
    }

    protected void initViews() {
        // Inflates a fresh root each call; onCreate and onConfigurationChanged both call it, so
        // every view field here is replaced and listeners set again.
        rootView = View.inflate(this, R.layout.activity_base_webview, null);

        webContentContainer = (FrameLayout) rootView.findViewById(R.id.web_content_container);
        placeholderLayout = (RelativeLayout) rootView.findViewById(R.id.web_content_placeholder);
        placeholderBack = rootView.findViewById(R.id.placeholder_back);
        loadingImage = rootView.findViewById(R.id.loading_image);
        loadingText = rootView.findViewById(R.id.loading_text);
        loadAgainButton = rootView.findViewById(R.id.load_again);

        placeholderBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPlaceHolderBackPressed();
            }
        });

        loadAgainButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry goes through loadUrl, which restarts the placeholder animation and the
                // timeout for the same source URL.
                loadUrl(webView, getSourceUrl());
            }
        });
    }

    /**
     * Runnable posted with the fill timeout; weak references keep a pending post from holding the
     * activity alive after it is closed.
     */
    protected static class WebViewWatcher implements Runnable {

        private WeakReference<LoadingFinishedListener> a;
        private WeakReference<BaseWebViewActivity> b;

        public WebViewWatcher(LoadingFinishedListener webView, BaseWebViewActivity activity) {
            a = new WeakReference<>(webView);
            b = new WeakReference<>(activity);
        }

        @Override
        public void run() {
            Log.e("WebViewWatcher", "WebView timeout!");

            LoadingFinishedListener webView;
            BaseWebViewActivity activity;

            activity = b.get();
            if(activity != null){
                // Nothing to do when the page is already shown; if the activity has been collected
                // the check is skipped and only the listener reference decides.
                if(activity.getCurrentDisplayingView() == VIEW_INDEX_WEB){
                    return;
                }
            }

            webView = a.get();

            if(webView != null){
                // Forces the finished path so the placeholder is dismissed even when the page
                // never reports completion.
                webView.loadingFinished();
            }
        }
    };

    @Override
    public boolean isShowingTitleBar() {
        return  titleBarLayout != null && titleBarLayout.getVisibility() == View.VISIBLE;
    }

    @Override
    public void loadingFinished() {
        // Title bar visibility is reapplied each time loading finishes, from shouldShowTitleBar.
        setAppbarVisibility(shouldShowTitleBar() ? View.VISIBLE : View.GONE);

        // Marking the page first lets a late watcher run see VIEW_INDEX_WEB and return.
        currentDisplayingView = VIEW_INDEX_WEB;
        if(shouldShowPlaceHolder()){
            showView(VIEW_INDEX_WEB);
        }
    }

    @Override
    public void notifyLoadingFinished() {
        loadingFinished();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);


        Uri uri = null;

        // A URI counts only when the result is RESULT_OK and the intent carries one through
        // getData; cancellation or no data leaves uri null.
        if(intent != null && resultCode == RESULT_OK){
            uri = intent.getData();
        }

        if(requestCode == FILE_CHOOSER_RESULT_CODE){

            // Only the first non-null callback, in order X5, platform multi-file, legacy
            // single-file, receives this result.
            if(x5FilePathCallback != null){
                if(uri != null){
                    x5FilePathCallback.onReceiveValue(parseResultUris(intent));
                    x5FilePathCallback = null;
                }else{
                    // Cancellation delivers an empty array rather than nothing, which completes
                    // the page's file request without a file.
                    x5FilePathCallback.onReceiveValue(new Uri[0]);
                }

                x5FilePathCallback = null;
            }else if(filePathCallback != null){
                if(uri != null){
                    filePathCallback.onReceiveValue(parseResultUris(intent));
                    filePathCallback = null;
                }else{
                    filePathCallback.onReceiveValue(new Uri[0]);
                }
                filePathCallback = null;
            }else if(uploadMessage != null){
                if(uri != null){
                    uploadMessage.onReceiveValue(uri);
                }else{
                    // The legacy single-file callback gets Uri.EMPTY instead of null on
                    // cancellation.
                    uploadMessage.onReceiveValue(Uri.EMPTY);
                }

                uploadMessage = null;
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Rebuilds the wrapper views and moves the existing contentView into the new container
        // before setting it as content again with null params.
        initViews();
        attachContentView();
        super.setContentView(rootView, null);

        // If the page was still loading, the new placeholder restarts its animation and the
        // timeout counts a fresh 5000 ms from now.
        if(shouldShowPlaceHolder() && currentDisplayingView == VIEW_INDEX_PLACE_HOLDER){
            showLoadingPlaceholder();
            if(handler != null){
                // Removing before posting keeps at most one watcher pending on the handler.
                handler.removeCallbacks(timeoutWatcher);
                handler.postDelayed(timeoutWatcher, WEBVIEW_FILL_TIMEOUT);
            }
        }
    }
   @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Main-looper handler used only to post and cancel the timeout watcher.
        handler = new Handler(Looper.getMainLooper());

        initViews();
        // An app route URL is handed to Router and this screen finishes; redirected stops any
        // loadUrl a subclass calls later in its own onCreate.
        if(Router.isAppUrl(getSourceUrl())){
            redirected = true;
            Router.dispatchUrl(this, getSourceUrl());
            finish();
        }
    }


    @Override
    protected void onDestroy() {
        if(bridgeHandler != null){
            bridgeHandler.onDestroy();
        }

        if(handler != null){
            // Cancels a pending watcher so it cannot run loadingFinished on a destroyed activity.
            handler.removeCallbacks(timeoutWatcher);
        }

        if(webView != null){
            webView.stopLoading();
            // The actual view is detached from its parent before destroy; the cast and removal are
            // wrapped because the parent may not be a ViewGroup.
            ViewParent v = webView.getParent();
            if(v != null){
                try {
                    ((ViewGroup) v).removeView((webView).getActualView());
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
        if(bridgeHandler != null){
            bridgeHandler.onPause();
        }

        super.onPause();
    }

    public void onPlaceHolderBackPressed() {
        // Back from the placeholder behaves like the system back action.
        onBackPressed();
    }

    @Override
    protected void onResume() {
        if(bridgeHandler != null){
            bridgeHandler.onResume();
        }

        super.onResume();
    }

    @Override
    public void onShowFileChooser(com.tencent.smtt.sdk.WebView webView,
                                  ValueCallback<Uri[]> valueCallback,
                                  WebChromeClient.FileChooserParams fileChooserParams) {

        // Stored before the chooser starts; onActivityResult delivers to it under the shared
        // request code.
        x5FilePathCallback = valueCallback;

        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);

        if(fileChooserParams != null && fileChooserParams.getAcceptTypes() != null && fileChooserParams.getAcceptTypes().length > 0){
            // Only the first accept type is used; with no types the chooser allows any type.
            intent.setType(fileChooserParams.getAcceptTypes()[0]);
        }else{
            intent.setType("*/*");
        }


        startActivityForResult(Intent.createChooser(intent, getString(R.string.select_file)), FILE_CHOOSER_RESULT_CODE);

    }


    @Override
    protected void onStop() {
        if(bridgeHandler != null){
            bridgeHandler.onStop();
        }

        super.onStop();

    }


    @Override
    public void openActivity(String activity) {
        // Null or empty names are ignored without navigating.
        if (StringUtils.isEmpty(activity)) {
            return;
        }
        StringBuilder builder = new StringBuilder();
        builder.append(getString(R.string.student_scheme)).append("://").append(getString(R.string.student_host));
        if (!activity.startsWith("/")) {
            builder.append("/");
        }
        Router.dispatchUrl(this, builder.append(activity).toString());
    }


    @Override
    public void openAppStore(String packageName) {
        // Null or empty falls back to this app's own package name.
        if(packageName == null || packageName.length() == 0) {
            packageName = App.getContext().getPackageName();
        }
        AppMarketUtils.openAppStore(this, packageName);
    }

    public void openFileChooser(android.webkit.ValueCallback<Uri> valueCallback,
                                String acceptType, String capture) {

        // Legacy single-file entry; the chosen URI, or Uri.EMPTY, arrives in onActivityResult.
        uploadMessage = valueCallback;

        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(TextUtils.isEmpty(acceptType) ? "*/*" : acceptType);
        startActivityForResult(Intent.createChooser(intent, getString(R.string.select_file)), FILE_CHOOSER_RESULT_CODE);
    }

    @Override
    public void openWXMiniApp(String wxUserName, String wxPath, int wxMiniProgramType) {
        // The int program type is converted through MiniProgramTypes.fromInt before building the
        // model.
        WechatModel model = new WechatModel.WechatMiniProgramBuilder()
                .setWxUserName(wxUserName)
                .setWxPath(wxPath)
                .setWxMiniProgramType(MiniProgramTypes.fromInt(wxMiniProgramType))
                .build();
        Alo7Share.create(this).openWeChatMiniProgram(model);
    }

    protected void attachContentView() {

        // Parent stays null when contentView has none, and also if reading it throws, since the
        // exception is caught.
        ViewGroup parent = null;

        try {
            parent = (ViewGroup) contentView.getParent();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if(parent != null){
            // removeAllViews clears the old parent entirely, siblings included, so contentView can
            // be re-added here.
            parent.removeAllViews();
        }

        webContentContainer.removeAllViews();
        webContentContainer.addView(contentView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        setAppbarVisibility(shouldShowTitleBar() ? View.VISIBLE : View.GONE);

        if(shouldShowPlaceHolder()){
            // A previous parent means this is a re-attach, as after a configuration change, so the
            // current view is kept; a first attach starts on the placeholder.
            if(parent != null){
                showView(currentDisplayingView);
            }else{
                showView(VIEW_INDEX_PLACE_HOLDER);
            }

        }else{
            showView(VIEW_INDEX_WEB);
        }
    }

    /**
     * Used by onCreate to detect app routes and by the retry button to reload.
     */
    protected abstract String getSourceUrl();

    protected void setupX5VideoParams() {
        // Only the X5 engine receives these video options, and only when it exposes an extension
        // object.
        if (webView instanceof BridgeX5WebView) {
            Bundle data = new Bundle();
            // The three keys are passed to the X5 extension through invokeMiscMethod with the name
            // setVideoParams.
            data.putBoolean("standardFullScreen", true);// true表示标准全屏，false表示X5全屏
            data.putBoolean("supportLiteWnd", false);// false：关闭小窗；true：开启小窗
            data.putInt("DefaultVideoScreen", 1);// 1：以页面内开始播放，2：以全屏开始播放
            IX5WebViewExtension x5WebViewExtension = ((BridgeX5WebView) webView).getX5WebViewExtension();
            if (x5WebViewExtension != null) {
                x5WebViewExtension.invokeMiscMethod("setVideoParams", data);
            }
        }

    }


    public boolean shouldShowTitleBar() {
        // Default keeps the app bar visible; loadingFinished and attachContentView both apply this
        // value.
        return true;
    }


    /**
     * 默认无幕布动画，如实现，重写本方法
     */
    public boolean shouldShowPlaceHolder() {
        // With false, loadUrl marks the page shown at once and no timeout watcher is posted.
        return false;
    }

    protected void showLoadingPlaceholder() {
        // Resets the placeholder to its loading state, hiding the retry button onError may have
        // shown.
        loadingText.setText(getString(R.string.h5_loading_text));
        ViewUtils.setGone(loadAgainButton);
        loadingImage.setImageResource(R.drawable.pencil);
        // Moves the image horizontally from -35 to 35 pixels in 300 ms, reversing forever until
        // onError clears it.
        TranslateAnimation anim = new TranslateAnimation(-35, 35, 0, 0);
        anim.setRepeatMode(Animation.REVERSE);
        anim.setDuration(300);
        anim.setFillAfter(false);
        anim.setRepeatCount(Animation.INFINITE);
        loadingImage.startAnimation(anim);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        // The subclass view is kept as contentView and placed inside rootView, which becomes the
        // real content view.
        contentView = view;
        attachContentView();
        super.setContentView(rootView, params);
    }

    @Override
    public void setNaviBarStyle(@ColorInt int backgroundColor, boolean isForeLight) {
        // Background color is set here, then applyNaviBarStyle receives the same color with the
        // foreground flag.
        naviBar.setBackgroundColor(backgroundColor);
        applyNaviBarStyle(backgroundColor, isForeLight);
    }

    @Override
    public void setPageTitle(String title, @ColorInt int foreColor) {
        setAlo7Title(title);
        setAlo7TitleColor(foreColor);
    }

    @Override
    public void toggleShareButton(boolean isShow) {
        // Showing sets the share icon and routes clicks to onShareClick; hiding passes 0 and
        // removes the click handler.
        if (isShow) {
            makeRightButtonToIconButton(R.drawable.share_icon);
            setAlo7RightContainerClick(this::onShareClick);
        } else {
            makeRightButtonToIconButton(0);
            setAlo7RightContainerClick(null);
        }
    }

    @Override
    public void toggleTitleBar(boolean shouldShowTitle) {
        CoordinatorLayout.LayoutParams contentLayoutParams = null;

        try {
            // The cast is guarded because the content layout's params may not be CoordinatorLayout
            // params.
            contentLayoutParams = (CoordinatorLayout.LayoutParams) contentLayout.getLayoutParams();
        } catch (Exception e) {
            e.printStackTrace();

        }

        if (shouldShowTitle) {
            setAppbarVisibility(View.VISIBLE);
            if (contentLayoutParams != null) {
                // The scrolling behavior places content below the app bar; removing it when hidden
                // lets content use the full height.
                contentLayoutParams.setBehavior(new AppBarLayout.ScrollingViewBehavior());
            }

            ActionBar supportActionBar = getSupportActionBar();

            if(supportActionBar != null) {
                supportActionBar.show();
            }
        } else {
            hideToolbar();

            if (contentLayoutParams != null) {
                contentLayoutParams.setBehavior(null);
            }
            setAppbarVisibility(View.GONE);
        }

    }

    @Override
    public void onPageStarted(IBridgeWebView view, String url) {

    }

    @Override
    public void onPageFinished(IBridgeWebView view, String url) {

    }

    @Override
    public void onError(IBridgeWebView view, int errorCode, String description, String failingUrl) {
        // Switches the placeholder to its failed state with a visible retry button.
        loadingImage.clearAnimation();
        loadingText.setText(getString(R.string.h5_load_failed));
        loadingImage.setImageResource(R.drawable.h5_load_failed);
        ViewUtils.setVisible(loadAgainButton);

        if(handler != null){
            // Cancels the timeout so the watcher cannot dismiss the error placeholder and reveal
            // the failed page.
            handler.removeCallbacks(timeoutWatcher);
        }
    }

    protected void onShareClick(android.view.View v) {
        // The progress dialog stays up until the bridge handler reports the share model ready.
        showProgressDialog();
        bridgeHandler.share(new JsBridgeHandler.ShareCallback() {
            @Override
            public void onShareReady(ShareModel shareModel) {
                hideProgressDialog();
            }
        });
    }

    @TargetApi(21)
    @Override
    public void onShowFileChooser(WebView webView,
                                  android.webkit.ValueCallback<Uri[]> valueCallback,
                                  android.webkit.WebChromeClient.FileChooserParams fileChooserParams) {

        // The callback is stored before the version check, so onActivityResult can still find it.
        filePathCallback = valueCallback;

        if(android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP){
            return;
        }

        //notify user select files
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // Falls back to any type also when the first accept type is an empty string.
        if(fileChooserParams != null && fileChooserParams.getAcceptTypes() != null && fileChooserParams.getAcceptTypes().length > 0 && !TextUtils.isEmpty(fileChooserParams.getAcceptTypes()[0])){
            intent.setType(fileChooserParams.getAcceptTypes()[0]);
        }else{
            intent.setType("*/*");
        }
        startActivityForResult(Intent.createChooser(intent,
                getString(R.string.select_file)), FILE_CHOOSER_RESULT_CODE);
    }

    /**
     * 加载url
     * @param webView
     * @param url
     */
    protected void loadUrl(T webView, String url) {
        // Navigation is skipped after an app-route redirect; otherwise the URL passes through
        // processUrl first.
        if (redirected) {
            return;
        }

        webView.loadUrl(processUrl(url));
        if(shouldShowPlaceHolder()) {
            // With the placeholder enabled the page counts as hidden until loadingFinished, and
            // the 5000 ms timer restarts on each load, retries included.
            currentDisplayingView = VIEW_INDEX_PLACE_HOLDER;
            showLoadingPlaceholder();
            if(handler != null){
                handler.removeCallbacks(timeoutWatcher);
                handler.postDelayed(timeoutWatcher, WEBVIEW_FILL_TIMEOUT);
            }
        }else{
            currentDisplayingView = VIEW_INDEX_WEB;
        }
    }

    private Uri[] parseResultUris(Intent intent) {
        Uri[] results = null;
        // Returns null when the intent is null or carries neither ClipData nor a data string.
        if (intent != null) {
            String dataString = intent.getDataString();
            ClipData clipData = intent.getClipData();
            if (clipData != null) {
                results = new Uri[clipData.getItemCount()];
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    ClipData.Item item = clipData.getItemAt(i);
                    results[i] = item.getUri();
                }
            }
            // A data string replaces the ClipData list, so three clip items plus a data URI give a
            // one-element array.
            if (dataString != null) {
                results = new Uri[]{Uri.parse(dataString)};
            }
        }
        return results;
    }

    /**
     * 用于子类处理url
     */
    protected String processUrl(String url) {
        // Returns the URL unchanged; loadUrl calls it before every navigation.
        return url;
    }
}
