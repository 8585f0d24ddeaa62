/*
 * Test screen that loads a web page into the JsBridgeView from its own layout, taking the address
 * from the sourceUrl intent extra.
 */
package com.alvivel.android.student.demo;

import android.os.Bundle;

import com.alvivel.android.frameworkbase.jsbridge.JsBridgeView;
import com.alvivel.android.student.R;
import com.alvivel.android.student.web.activity.WebViewDsrActivity;

public class TestX5WebViewActivity extends WebViewDsrActivity<JsBridgeView> {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_test_x5_webview);
    // setupAndLoad receives webView, so it has to be assigned from the layout first.
    this.webView = findViewById(R.id.webview_x5);

    setUpHelpers();
    setupAndLoad(webView, getSourceUrl());
  }

  @Override
  protected String getSourceUrl() {
    // Null when the intent carries no sourceUrl extra.
    return getIntent().getStringExtra("sourceUrl");
  }
}
