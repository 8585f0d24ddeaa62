package webview;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;

/**
 * Fits the view that holds a web page to the window's system bars: when the page's screen draws
 * behind the status bar (immersive and full-screen pages), the holder is padded so the page
 * starts below it; otherwise the insets are empty and nothing moves.
 */
public final class WebViewDecorator {

    private WebViewDecorator() {
    }

    public static void decorate(Activity activity, ViewGroup webViewRoot) {
        webViewRoot.setFitsSystemWindows(true);
        ViewCompat.requestApplyInsets(webViewRoot);
    }
}
