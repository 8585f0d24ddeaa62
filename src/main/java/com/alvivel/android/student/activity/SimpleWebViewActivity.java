/*
 * Shows a titled page whose content is read from an app asset and loaded into a bridge web view.
 * The title and its size in pixels come from the intent, and the size defaults to the small title
 * dimension. A missing asset path shows the network error toast and closes the screen before the
 * web view is looked up.
 */
package com.alvivel.android.student.activity;

import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.util.TypedValue;

import com.alvivel.android.frameworkbase.jsbridge.BridgeWebView;
import com.alvivel.android.student.R;
import com.alvivel.android.student.util.AssetReader;
import com.alvivel.android.student.util.ToastUtil;

import org.apache.commons.lang3.StringUtils;

public class SimpleWebViewActivity extends BaseReportActivity {

    /**
     * Intent extra keys read in onCreate; the size extra is read as an int number of pixels.
     */
    public static String titleExtraKey = "extra_key_title";
    public static String titleSizeExtraKey = "extra_key_title_size";

    protected BridgeWebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_webview_layout);

        String title = getIntent().getStringExtra(titleExtraKey);
        if (StringUtils.isNotEmpty(title)) {
            titleText.setText(title);
            // The size extra is only read when a non-empty title was given, and the default
            // applies when no size extra was put.
            int titleSize = getIntent().getIntExtra(titleSizeExtraKey, getResources().getDimensionPixelSize(R.dimen.alo7_title_small));
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
        }

        setStatusBarColor(R.color.alo7_white, true);
        statusBar.setBackgroundColor(ContextCompat.getColor(this, R.color.alo7_white));

        // Despite its key, the extra holds an asset path: AssetReader reads that file, and
        // loadWebView receives the file's content rather than a URL.
        final String assetPath = getIntent().getStringExtra("key_webview_url");
        if (StringUtils.isEmpty(assetPath)) {
            ToastUtil.showToast(getString(R.string.net_err));
            finish();
            return;
        }

        webView = (BridgeWebView) findViewById(R.id.result_web_view);
        String assetPathContent = AssetReader.read(this, assetPath);
        loadWebView(webView, assetPathContent);
    }
}
