/*
 * Shows a video album's introduction as a web page, loading the routed sourceUrl5 when it is
 * non-empty and otherwise the base class URL, with a loading indicator until the page starts.
 */
package com.alvivel.android.student.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alvivel.android.library.web.activity.UniversalWebViewActivity;

import jsbridge.JsBridge;

import com.alibaba.android.arouter.launcher.ARouter;

@Route(path = "/global/video/album/introduction")
public class VideoAlbumIntroductionActivity extends UniversalWebViewActivity {
	String albumId;

	String sourceUrl5;

	@Override
	protected String getUrl() {
		return !TextUtils.isEmpty(sourceUrl5) ? sourceUrl5 : super.getUrl();
	}

	@Override
	public void onPageStartedHook(JsBridge jsBridge, String url) {
		super.onPageStartedHook(jsBridge, url);
		// Hides the indicator that onCreate showed, as soon as any page starts loading.
		hideLoading();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Runs before super.onCreate so the extras are already in the fields when base setup reads
		// getUrl.
		ARouter.getInstance().inject(this);
		super.onCreate(savedInstanceState);

		showLoading();
	}
}
