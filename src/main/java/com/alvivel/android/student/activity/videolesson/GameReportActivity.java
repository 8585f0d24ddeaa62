/*
 * Shows a game report web page in full screen inside the shared web-view activity.
 * generateGameReportUrl builds the page address from a lesson's report URL plus the current access
 * token. onCreate calls finish when the inherited url is empty, hides the app bar and sets
 * full-screen window flags. Before the web view is set up, both the playback label and the back
 * button are made to act as the back key.
 */
package com.alvivel.android.student.activity.videolesson;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import com.alvivel.android.student.R;
import com.alvivel.android.student.model.AwjLesson;
import com.alvivel.android.student.util.CurrentUserUtil;
import com.alvivel.android.student.web.activity.CommonWebViewActivity;

import org.apache.commons.lang3.StringUtils;

public class GameReportActivity extends CommonWebViewActivity {

	TextView videoPlayback;
	ImageButton backBut;


	@Override
	protected int getLayoutResId() {
		return R.layout.activity_game_report;
	}

	/**
	 * Returns null when the lesson or its report URL is null. The token is joined with "&", so the
	 * report URL is expected to carry a query already: "...?id=5" becomes
	 * "...?id=5&accessToken=<token>".
	 */
	public static String generateGameReportUrl(AwjLesson lesson) {
		if (lesson != null && lesson.getInterestPreviewReportUrl() != null) {
			return lesson.getInterestPreviewReportUrl() + "&accessToken=" + CurrentUserUtil.getAccessToken();
		}
		return null;
	}

	@Override
	public void beforeSetUpWebView() {
		super.beforeSetUpWebView();
		// Both views come from GameReportActivity_ViewBinding and must be bound before this hook
		// runs.
		videoPlayback.setOnClickListener(view -> onBackPressed());
		backBut.setOnClickListener(view -> onBackPressed());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (StringUtils.isEmpty(url)) {
			finish();
		}

		setAppbarVisibility(View.GONE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}
}
