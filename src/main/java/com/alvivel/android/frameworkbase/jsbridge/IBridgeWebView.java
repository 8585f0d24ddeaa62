package com.alvivel.android.frameworkbase.jsbridge;

import jsbridge.JsBridge;

/** A bridge web view as the web screens hold it: either the view itself or a holder of one. */
public interface IBridgeWebView extends JsBridge {
}
