/*
 * Hosts a study report web page, adds the user's access token to its URL, shows a loading view
 * while each page loads, and logs share actions. A click on the report share control starts a
 * share through the JS API, hides the progress indicator once the share is prepared, and logs
 * which platform was used.
 */
package com.alvivel.android.student.mine.activity;

import android.view.View;
import android.widget.ImageView;

import jsbridge.JsBridge;

import com.alvivel.android.alo7share.BaseShareResp;
import com.alvivel.android.alo7share.model.ShareModel;
import com.alvivel.android.alo7share.platform.Platform;
import com.alvivel.android.library.web.CommJsAPI;
import com.alvivel.android.library.web.activity.UniversalWebViewActivity;
import com.alvivel.android.student.R;
import com.alvivel.android.student.util.CurrentUserUtil;
import com.alvivel.logcollector.LogCollector;

import org.apache.commons.lang3.StringUtils;
import common.StringChecks;

public class StudyReportActivity extends UniversalWebViewActivity {

	private ImageView shareButton;
	private View loadingView;

	@Override
	public void onPageStartedHook(JsBridge webView, String url) {
		super.onPageStartedHook(webView, url);
		loadingView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onPageFinished(Object webView, String url) {
		// Hides the loading view once the page has finished loading.
		loadingView.setVisibility(View.GONE);
	}

	@Override
	protected String buildUrl(String url) {
		// Appends the token as a query parameter, joining with "&" if the URL already has a query,
		// e.g. "report" becomes "report?token=" followed by the token.
		return StringChecks.concat(new String[]{
				url,
				url.contains("?")?"&":"?",
				"token",
				"=",
				CurrentUserUtil.getAccessToken()
		});
	}

	public void onReportShareClick(View view) {
		LogCollector.event(getPageName() + ".share_button_click", null);
		showLoading();
		jsApi.startShare(new CommJsAPI.ShareCallback() {
			@Override
			public void onComplete(Platform platform, BaseShareResp baseShareResp) {
				// Platforms other than the three named are logged with an empty item.
				String item = "";
				if ("wechatSession".equals(platform.getName()))
					item = "wechat";
				else if ("qq".equals(platform.getName()))
					item = "qq";
				else if ("wechatMoment".equals(platform.getName())) {
					item = "moments";
				}
				LogCollector.event(getPageName() + ".share", item);
			}

			@Override
			public void prepareShare(ShareModel shareModel) {
				// Hides the loading shown in onReportShareClick once the share content is ready.
				hideLoading();
			}
		});
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_study_report;
	}

	@Override
	public void onLayoutReady() {
		loadingView = findViewById(R.id.loading_view);
		shareButton = (ImageView) findViewById(R.id.share_button);
		shareButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		setAppBarVisibility(View.GONE);
		hideToolbar();
		applyStatusBarColor(R.color.ffffff);
		// Closes the screen when there is no URL to load.
		if (StringUtils.isEmpty(sourceUrl))
			finish();
	}
}
