/*
 * Test screen with one URL field whose submit button opens that URL in the web host chosen by the
 * h5_type extra, which defaults to homework when the extra is absent. The type picks the target
 * activity and its extras: the landscape and share flags are copied from this screen's own intent,
 * and whether the host may append its parameters is either fixed or decided by the URL. The x5
 * types only show a toast, and a type not listed does nothing.
 */
package com.alvivel.android.student.demo;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import app.base2.BasePageActivity;

import com.alvivel.android.student.R;
import com.alvivel.android.student.activity.OperationWebViewActivity;
import com.alvivel.android.student.activity.homework.HomeworkWebViewActivity;
import com.alvivel.android.student.activity.videolesson.CourseReportActivity;

public class TestH5Activity extends BasePageActivity {
	EditText urlInput;
	/**
	 * Default used when the activity is started without an h5_type extra; a null extra never
	 * replaces it.
	 */
	private String h5Type = "homework";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_test_h5);
		urlInput = (EditText) findViewById(R.id.et_url);
		findViewById(R.id.btn_submit).setOnClickListener(this::onOpenClick);
		applyWhiteStatusBar();
		setTitleRes(R.string.test_name);

		if (getIntent() != null && getIntent().getStringExtra("h5_type") != null) {
			h5Type = getIntent().getStringExtra("h5_type");
		}
	}

	private void onOpenClick(View view) {
		openUrl();
	}

	void openUrl() {

		String url = urlInput.getText().toString();

		// Empty input only shows a toast; any other text is passed on as typed, without trimming
		// or checking.
		if (TextUtils.isEmpty(url)) {
			Toast.makeText(this, "没有输入url", Toast.LENGTH_SHORT).show();
			return;
		}

		if (h5Type.equals("homework")) {
			// Landscape mode is forwarded from this screen's intent, false when absent; no append
			// flag is set here.
			getIntentController().setTargetClass(HomeworkWebViewActivity.class)
				.putBoolean("webview_host_landscape_mode",
					getIntent().getBooleanExtra("webview_host_landscape_mode",
						false))
				.putString("sourceUrl", url)
				.start();
		} else if (h5Type.equals("homework_no_token")) {
			getIntentController().setTargetClass(HomeworkWebViewActivity.class).putBoolean("webview_host_append_params_to_url", false)
				.putString("sourceUrl", url)
				.putBoolean("webview_host_landscape_mode",
					getIntent().getBooleanExtra("webview_host_landscape_mode",
						false))
				.start();
		} else if (h5Type.equals("system")) {
			// Appending is turned off when the URL already contains accessToken: a URL ending in
			// ?accessToken=x gets false, a bare page URL gets true.
			getIntentController().putString("sourceUrl", url).putBoolean("webview_host_append_params_to_url",
				!(url.contains("accessToken")))
				.setTargetClass(TestSysWebViewActivity.class)
				.start();
		} else if (h5Type.equals("system_no_token")) {
			getIntentController().putString("sourceUrl", url).putBoolean("webview_host_append_params_to_url", false)
				.setTargetClass(TestSysWebViewActivity.class)
				.start();
		} else if (h5Type.equals("x5")) {
			Toast.makeText(this, "X5 webView已删除", Toast.LENGTH_SHORT).show();
		} else if (h5Type.equals("x5_no_token")) {
			Toast.makeText(this, "X5 webView已删除", Toast.LENGTH_SHORT).show();
		} else if (h5Type.equals("ai_report")) {
			// Same token rule as the system type, with report_type set to ai_report for
			// CourseReportActivity.
			getIntentController().putString("sourceUrl", url).putBoolean("webview_host_append_params_to_url",
				!(url.contains("accessToken"))).putString("sourceUrl", url)
				.putString("report_type", "ai_report")
				.setTargetClass(CourseReportActivity.class)
				.start();
		} else if (h5Type.equals("operation_act")) {
			// Sharing defaults to on; the no-share button in MainTestListActivity sends
			// operation_act_shareable as false.
			getIntentController().setTargetClass(OperationWebViewActivity.class)
				.putString("pageTitle", "title")
				.putString("sourceUrl", url)
				.putBoolean("shareable", getIntent().getBooleanExtra("operation_act_shareable", true))
				.putString("shareTitle", "share title")
				.putString("shareIconUrl",
					"http://www.edu"
						+ ".example/assest/images/logo_title.png")
				.putString("shareContent", "share content")
				.start();
		} else if (h5Type.equals("transparent_webview")) {
			getIntentController().setTargetClass(TransparentWebViewActivity.class).putBoolean("webview_host_append_params_to_url", false)
				.putString("sourceUrl", url)
				.start();
		}
	}

}
