package jsbridge;

import android.content.Context;
import android.view.View;
import android.view.ViewParent;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;

/**
 * A web view that pages talk to through the JS bridge: native handlers are registered by name,
 * and native code calls the page's handlers with a JSON string and a callback for the answer.
 */
public interface JsBridge {

    void registerHandler(String handlerName, JsApiHandler handler);

    void callHandler(String handlerName, String data, ResultCallback callback);

    void setUserAgent(String userAgent);

    /** The view that really shows the page. */
    View getActualView();

    /** The settings of the engine behind this view (android.webkit.WebSettings here). */
    Object getSettings();

    Context getContext();

    ViewParent getParent();

    int getId();

    String getUrl();

    void loadUrl(String url);

    void stopLoading();

    void destroy();

    void clearCache(boolean includeDiskFiles);

    void setVisibility(int visibility);

    void setVerticalScrollBarEnabled(boolean enabled);

    void setHorizontalScrollBarEnabled(boolean enabled);

    void setWebViewClient(WebViewClient client);

    void setWebChromeClient(WebChromeClient client);
}
