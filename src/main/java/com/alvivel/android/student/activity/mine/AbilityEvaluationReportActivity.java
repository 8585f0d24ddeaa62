/*
 * Shows an evaluation report page in a bridge WebView and offers a share button. onCreate sets up
 * the title, takes the URL from the "key_webview_url" extra, builds it, sets the WebView user
 * agent, loads the page, and then registers a "getUserAgent" JavaScript handler that returns the
 * same string. Sharing asks the page's JavaScript for a share model and opens the share dialog
 * with it. Back can be redirected to MainActivity through an intent flag.
 */
package com.alvivel.android.student.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alvivel.android.alo7share.ShareSDKHelper;
import com.alvivel.android.frameworkbase.jsbridge.BridgeWebView;
import jsbridge.JsApiHandler;
import jsbridge.ResultCallback;
import com.alvivel.android.student.R;
import com.alvivel.android.student.activity.BaseReportActivity;
import com.alvivel.android.student.activity.MainActivity;
import com.alvivel.android.student.util.AssetReader;
import com.alvivel.android.student.util.ToastUtil;
import com.alvivel.android.student.view.util.ShareDialogUtils;

import org.apache.commons.lang3.StringUtils;

public class AbilityEvaluationReportActivity extends BaseReportActivity {
    /**
     * Intent extra key; when the extra is true, back opens MainActivity instead of returning to
     * the previous screen.
     */
    public static String JUMP_TO_MAIN_KEY = "extra_key_jump_to_main";
    @BindView(R.id.share_button_container)
    protected LinearLayout buttonContainer;

    @BindView(R.id.btn_share_evaluation_report)
    protected Button shareButton;

    @BindView(R.id.result_web_view)
    protected BridgeWebView webView;

    /**
     * Page scripts that call "getUserAgent" get AssetReader's user agent, the same value set on
     * the WebView settings.
     */
    protected void registerUserAgentHandler() {
        webView.registerHandler("getUserAgent", new JsApiHandler() {
            @Override
            public void handle(String data, ResultCallback callBackFunction) {
                callBackFunction.onResult(AssetReader.getUserAgent());
            }
        });
    }

    @Override
    public void onBackPressed() {
        // A missing extra means ordinary back behaviour.
        if (getIntent().getBooleanExtra(JUMP_TO_MAIN_KEY, false)) {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitleBar();
        headerView.setBackgroundColor(
                androidx.core.content.ContextCompat.getColor(this, R.color.alo7_bar_background));

        setContentView(R.layout.activity_ability_evaluation_result);

        // Sizes the title text in raw pixels from the small-title dimension.
        titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                getResources().getDimensionPixelSize(R.dimen.alo7_title_small));
        titleText.setText(R.string.evaluation_result);

        setLogKey("my_ability_report_report");

        String url = getIntent().getStringExtra("key_webview_url");
        // Unlike the entry screen, this branch returns, so nothing is loaded when the URL is
        // empty.
        if (StringUtils.isEmpty(url)) {
            ToastUtil.show(getString(R.string.net_err));
            finish();
            return;
        }
        url = AssetReader.buildUrl(url);

        // Looks up the same view directly that the binding class also stores in webView.
        webView = (BridgeWebView)findViewById(R.id.result_web_view);
        // The user agent is set before loading, so the first page request already carries it.
        webView.getSettings().setUserAgentString(AssetReader.getUserAgent());
        loadWebPage(webView, url);

        registerUserAgentHandler();
    }

    @OnClick
    protected void setShareUploadUrl() {
        // Calls the page handler "getAbilityTestShareModel" with empty data; the reply string is
        // then converted into a ShareModel.
        webView.callHandler("getAbilityTestShareModel", "", new ResultCallback() {
            @Override
            public void onResult(String data) {
                try {
                    ShareSDKHelper.ShareModel shareModel =
                            ShareSDKHelper.convert2ShareModel(data);
                    // With no image URL, the bundled ability-test picture is used as the share
                    // icon.
                    if (StringUtils.isEmpty(shareModel.imgUrl)) {
                        shareModel.icon = R.drawable.pic_share_abilitytest;
                    }
                    ShareDialogUtils.show(AbilityEvaluationReportActivity.this, shareModel);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
