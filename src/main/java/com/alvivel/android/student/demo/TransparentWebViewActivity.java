package com.alvivel.android.student.demo;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.alvivel.android.library.web.activity.UniversalWebViewActivity;

/**
 * Web host whose window and web view are transparent, so a page with a transparent background
 * shows the screen below it.
 */
public class TransparentWebViewActivity extends UniversalWebViewActivity {

    @Override
    protected void onLayoutReady() {
        super.onLayoutReady();
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        if (webView instanceof View) {
            ((View) webView).setBackgroundColor(Color.TRANSPARENT);
        }
    }
}
