/*
 * Shows a web page whose URL, title, share info and display options come from intent extras.
 * onCreate applies the immersive theme and landscape orientation, inflates the layout, finds the
 * web view and calls setupAndLoadUrl. afterSetupWebView appends the app user agent, prepares the
 * parent container, lets the base class create the bridge handler, then passes it the share
 * extras.
 */
package com.alvivel.android.student.web.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;

import androidx.annotation.LayoutRes;

import com.alvivel.android.frameworkbase.jsbridge.IBridgeWebView;
import com.alvivel.android.student.R;
import com.alvivel.android.student.util.UserAgentUtils;
import com.alvivel.android.student.view.WebContainerHelper;

import org.apache.commons.lang3.StringUtils;

public class CommonWebViewActivity extends BaseWebViewActivity<IBridgeWebView> {

    protected String sourceUrl;
    protected String pageTitle;

    @Override
    public void afterSetupWebView(IBridgeWebView webView) {
        if (webView.getSettings() instanceof WebSettings) {
            WebSettings settings = (WebSettings) webView.getSettings();
            String userAgentString = settings.getUserAgentString();

            // Joining gives the engine's existing user agent, a space, then the app's own agent
            // string.
            userAgentString = StringUtils.join(new String[]{userAgentString, " ", UserAgentUtils.getAppUserAgent()});

            settings.setUserAgentString(userAgentString);
        } else if (webView.getSettings() instanceof com.tencent.smtt.sdk.WebSettings) {
            com.tencent.smtt.sdk.WebSettings settings = (com.tencent.smtt.sdk.WebSettings) webView.getSettings();
            String userAgentString = settings.getUserAgentString();

            userAgentString = StringUtils.join(new String[]{userAgentString, " ", UserAgentUtils.getAppUserAgent()});

            settings.setUserAgentString(userAgentString);
        }

        ViewGroup webParentView = null;
        try {
            // The cast is guarded; the container helper runs only when the parent is a ViewGroup.
            webParentView = (ViewGroup) webView.getParent();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (webParentView != null) {
            WebContainerHelper.setup(this, webParentView);
        }

        // Must run before setShareInfo because the base class creates bridgeHandler here.
        super.afterSetupWebView(webView);

        bridgeHandler.setShareInfo(
                getIntent().getStringExtra("shareIconUrl"),
                getIntent().getStringExtra("shareTitle"),
                getIntent().getStringExtra("shareContent"),
                sourceUrl
        );
    }

    public void beforeSetUpWebView() {

    }

    @Override
    protected String getSourceUrl() {
        return getIntent().getStringExtra("sourceUrl");
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        // Final so subclasses cannot bypass the base class wrapping of content into rootView.
        super.setContentView(view, params);
    }

    @Override
    public boolean shouldShowPlaceHolder() {
        return getIntent().getBooleanExtra(
                "webview_host_show_loading_anim", false
        );
    }

    @Override
    public boolean shouldShowTitleBar() {
        // Immersive mode hides the title bar whatever the show_title_bar extra says.
        if (getIntent().getBooleanExtra("webview_host_immersive_mode", false)) {
            return false;
        }


        return getIntent().getBooleanExtra(
                "webview_host_show_title_bar",
                true
        );
    }

    @LayoutRes
    protected int getLayoutId() {
        return R.layout.activity_pure_x5_webview;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (getIntent().getBooleanExtra("webview_host_immersive_mode", false)) {
            // The theme is set before super.onCreate so it applies before any view is inflated.
            setTheme(R.style.AppTheme_FullScreen);
        }

        super.onCreate(savedInstanceState);

        sourceUrl = getSourceUrl();

        if (getIntent().getBooleanExtra("webview_host_landscape_mode", false)
                || StringUtils.contains(sourceUrl, "h5Screen=hor")
        ) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        setContentView(getLayoutId());

        // The layout must contain a bridge web view with id web_view.
        webView = findViewById(R.id.web_view);
        pageTitle = getIntent().getStringExtra("pageTitle");

        boolean shareable = getIntent().getBooleanExtra("shareable", false);

        if (StringUtils.isNotEmpty(pageTitle)) {
            setAlo7Title(pageTitle);

        }

        initTitleBar();
        setToolbarBackground(R.color.alo7_white);

        beforeSetUpWebView();


        // Share button toggling comes after setup so the click handler can reach bridgeHandler.
        setupAndLoadUrl(webView, sourceUrl);
        toggleShareButton(shareable);
    }
}
