/*
 * Shows the ability evaluation page in a bridge WebView, taking its address from the
 * "key_evaluation_url" extra through getEvaluationUrl.
 */
package com.alvivel.android.student.activity.mine;

import android.content.Intent;
import android.os.Bundle;

import com.alvivel.android.frameworkbase.jsbridge.BridgeWebView;
import com.alvivel.android.student.R;
import com.alvivel.android.student.activity.BaseWebActivity;
import com.alvivel.android.student.util.StatusBarUtils;

public class AbilityEvaluationActivity extends BaseWebActivity {
    @Override
    protected String getEvaluationUrl() {
        Intent intent = getIntent();
        // Returns null when the extra is absent.
        return intent.getStringExtra("key_evaluation_url");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Sets the window background before the base onCreate runs.
        getWindow().setBackgroundDrawableResource(R.color.alo7_white);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ability_evaluation);
        StatusBarUtils.setup(this);
        // webView must be assigned before bindHandler, which receives it along with the inherited
        // evaluationUrl.
        webView = (BridgeWebView)findViewById(R.id.web_view);
        bindBasicHandler();
        bindHandler(webView, evaluationUrl);
    }
}
