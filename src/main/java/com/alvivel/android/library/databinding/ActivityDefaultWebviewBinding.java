/*
 * Wraps the activity_default_webview layout, whose root view is itself the BridgeWebView. rootView
 * and webView therefore hold the same object, and no children are looked up. inflate builds the
 * tree, and bind rejects a null root before casting it.
 */
package com.alvivel.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alvivel.android.frameworkbase.jsbridge.BridgeWebView;
import com.alvivel.android.library.R;

import androidx.viewbinding.ViewBinding;

public final class ActivityDefaultWebviewBinding implements ViewBinding {
  private final BridgeWebView rootView;

  public final BridgeWebView webView;

  private ActivityDefaultWebviewBinding(BridgeWebView rootView,
      BridgeWebView webView) {
    this.rootView = rootView;
    this.webView = webView;
  }

  @Override
  public BridgeWebView getRoot() {
    return rootView;
  }

  public static ActivityDefaultWebviewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityDefaultWebviewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_default_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityDefaultWebviewBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There is no child lookup because the root is the web view, so a root of another type fails
    // here with ClassCastException rather than with a missing-id error.
    BridgeWebView webView = (BridgeWebView) rootView;

    return new ActivityDefaultWebviewBinding((BridgeWebView) rootView, webView);
  }
}
