package com.alvivel.android.student.demo;

import com.alvivel.android.library.web.activity.UniversalWebViewActivity;

/**
 * Developer page that opens the typed address in the system WebView host. It reads the same
 * extras as UniversalWebViewActivity: "sourceUrl" and "webview_host_append_params_to_url".
 */
public class TestSysWebViewActivity extends UniversalWebViewActivity {
}
