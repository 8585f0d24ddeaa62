/*
 * Shows the help page: the binding supplies the views, and onCreate sets the need_help title and
 * loads the common_qa_url string into the help_page_view WebView.
 */
package com.alvivel.android.student.activity;

import android.os.Bundle;
import android.webkit.WebView;

import app.base2.BaseBindingActivity;

import com.alvivel.android.student.R;
import com.alvivel.android.student.databinding.ActivityHelpBinding;

public class HelpActivity extends BaseBindingActivity<ActivityHelpBinding> {

    @Override
    protected ActivityHelpBinding createViewBinding() {
        return ActivityHelpBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title bar is initialised before its text is set.
        initTitleBar();
        setTitleText(getString(R.string.need_help));
        String url = getString(R.string.common_qa_url);
        WebView webView = findViewById(R.id.help_page_view);
        webView.loadUrl(url);
    }
}
