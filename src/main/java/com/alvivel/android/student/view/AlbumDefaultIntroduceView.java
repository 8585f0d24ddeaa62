/*
 * Shows an album or resource introduction as a web page in an embedded bridge web view, with a
 * container view that is hidden once loading ends. The constructor inflates the layout, turns off
 * scroll bars and registers this view as the page lifecycle listener of a CustomWebViewClient. The
 * client's callbacks arrive as plain Objects and are cast to JsBridge before they reach the public
 * handlers. loadAlbum and loadResource build the detail-page URL from a string resource plus query
 * parameters, and each returns this for chaining.
 */
package com.alvivel.android.student.view;

import jsbridge.JsBridge;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.alvivel.android.frameworkbase.jsbridge.BridgeWebView;
import com.alvivel.android.library.web.CustomWebViewClient;
import com.alvivel.android.library.web.PageLifecycleListener;
import com.alvivel.android.student.R;
import com.alvivel.android.student.model.MediaAlbum;
import com.alvivel.android.student.model.MediaItem;

import org.apache.commons.lang3.StringUtils;
import common.StringChecks;

public class AlbumDefaultIntroduceView extends FrameLayout implements PageLifecycleListener {
    JsBridge webView;
    LinearLayout container;

    public AlbumDefaultIntroduceView(Context context) {
        this(context, null);
    }

    public AlbumDefaultIntroduceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AlbumDefaultIntroduceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        View v = LayoutInflater.from(context).inflate(R.layout.view_album_default_introduce, this);

        webView = v.findViewById(R.id.webview);
        container = v.findViewById(R.id.container);

        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        // The client is attached only when getSettings returns a WebSettings instance, and
        // getActualView must then be a BridgeWebView or the cast throws.
        if (webView.getSettings() instanceof WebSettings) {
            webView.setWebViewClient(new CustomWebViewClient((BridgeWebView) webView.getActualView(), this));
        }
    }

    @Override
    public void onReceivedError(Object view, int errorCode, String description, String failingUrl) {
        hideContainer(((JsBridge) view), errorCode, description, failingUrl);
    }

    public void hideContainer(JsBridge view, int errorCode, String description, String failingUrl) {
        container.setVisibility(GONE);
    }

    @Override
    public void onPageStarted(Object view, String url) {
        handlePageStarted(((JsBridge) view), url);
    }

    @Override
    public void onPageFinished(Object view, String url) {
        // The container is hidden after every finished load as well as on errors, so it ends up
        // gone whichever callback arrives.
        hideContainerOnError(((JsBridge) view), url);
    }

    public void hideContainerOnError(JsBridge view, String url) {
        container.setVisibility(GONE);
    }

    public void handlePageStarted(JsBridge view, String url) {

    }

    public AlbumDefaultIntroduceView loadAlbum(MediaAlbum album) {
        // A null album, a null resource list or an empty list loads nothing. For album code "A1"
        // whose first resource has id 7, the URL is the base string followed by
        // "?albumCode=A1&resourceId=7".
        if (album != null && album.getResources() != null && !album.getResources().isEmpty()) {
            webView.loadUrl(StringChecks.concat(getContext().getString(R.string.aoc_url_media_library_detail),
                    "?", "albumCode", "=", album.getCode(),
                    "&", "resourceId", "=", album.getResources().get(0).getId()));
        }
        return this;
    }

    public AlbumDefaultIntroduceView loadResource(MediaItem item) {
        // The item must be non-null. The URL carries only resourceId, so an item with id 7 loads
        // the base string plus "?resourceId=7".
        webView.loadUrl(StringChecks.concat(getContext().getString(R.string.aoc_url_media_library_detail),
                "?", "resourceId", "=", item.getId()));
        return this;
    }

}
