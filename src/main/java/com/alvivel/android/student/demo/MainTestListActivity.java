/*
 * Test menu screen that sends each button to a test destination. Most buttons open TestH5Activity
 * with an "h5_type" string, sometimes with a landscape or share flag, and that type decides which
 * web host later opens the URL typed there. The others launch a fixed activity or page directly,
 * show a gold reward, or open a lesson list. One button first shows a dialog with a task-list URL
 * that has the current access token appended, and opens it only if confirmed.
 */
package com.alvivel.android.student.demo;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import app.base2.BasePageActivity;
import gold.GoldRewardHelper;
import app.ui.Dialogs;

import com.alvivel.android.library.web.activity.UniversalWebViewActivity;
import com.alvivel.android.student.R;
import com.alvivel.android.student.activity.ReportListActivity;
import com.alvivel.android.student.activity.course.StudyPlanLessonListActivity;
import com.alvivel.android.student.activity.homework.HomeworkWebViewActivity;
import com.alvivel.android.student.customtask.CustomTaskListActivity;
import app.util.GenderFormatter;

public class MainTestListActivity extends BasePageActivity {

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		applyWhiteStatusBar();
		setContentView(R.layout.activity_main_test_list);
		setTitleText(getString(R.string.test_name));

	}

	/**
	 * Dispatches on the clicked view's id; ids not listed reach default and do nothing. Every
	 * launch goes through the base class's intent controller, which collects extras and starts the
	 * class set with setTargetClass.
	 */
	public void clickHandler(View view) {
		switch (view.getId()) {
			case R.id.btn_test_h5_home_no_token:
				// TestH5Activity.openUrl reads this value back; its no_token variants set
				// webview_host_append_params_to_url to false.
				getIntentController().putString("h5_type", "homework_no_token")
					.setTargetClass(TestH5Activity.class)
					.start();
				break;
			case R.id.btn_test_h5_home:
				getIntentController().putString("h5_type", "homework")
					.setTargetClass(TestH5Activity.class)
					.start();
				break;
			case R.id.btn_test_h5_home_landscape_no_token:
				// Same as the homework_no_token case, plus the landscape extra, which
				// TestH5Activity forwards to HomeworkWebViewActivity.
				getIntentController().putString("h5_type", "homework_no_token")
					.putBoolean("webview_host_landscape_mode", true)
					.setTargetClass(TestH5Activity.class)
					.start();
				break;
			case R.id.btn_test_h5_home_landscape:
				getIntentController().putString("h5_type", "homework")
					.putBoolean("webview_host_landscape_mode", true)
					.setTargetClass(TestH5Activity.class)
					.start();
				break;
			case R.id.btn_test_h5_ai_report:
				getIntentController().putString("h5_type", "ai_report")
					.setTargetClass(TestH5Activity.class)
					.start();
				break;
			case R.id.btn_test_h5_url_home:
				// The token is read once here, so the dialog shows exactly the string that will be
				// opened.
				final String etUrl =
					"https://sandbox-h5.edu.example/pb/pb_ai_student/#/task_list?accessToken="
						+ GenderFormatter.getAccessToken();
				// The positive button opens the URL and the negative one only dismisses; both
				// lambdas receive the dialog so they can close it.
				Dialogs.showTwoButtons(this, "跳转至：", etUrl, "go", "cancel",
					(dialog, which) -> openHomeworkUrl(etUrl, dialog, which),
					(dialog, which) -> onDialogCancel(dialog, which));
				break;
			case R.id.btn_test_h5_system_no_token:
				getIntentController().putString("h5_type", "system_no_token")
					.setTargetClass(TestH5Activity.class)
					.start();
				break;
			case R.id.btn_test_h5_system:
				getIntentController().putString("h5_type", "system")
					.setTargetClass(TestH5Activity.class)
					.start();
				break;
			case R.id.btn_test_h5_transparent_webview:
				getIntentController().putString("h5_type", "transparent_webview")
					.setTargetClass(TestH5Activity.class)
					.start();
				break;
			case R.id.btn_test_h5_operation_act:
				getIntentController().putString("h5_type", "operation_act")
					.setTargetClass(TestH5Activity.class)
					.start();
				break;
			case R.id.btn_test_h5_operation_act_no_share:
				// operation_act with sharing switched off; TestH5Activity reads this flag with a
				// default of true.
				getIntentController().putString("h5_type", "operation_act")
					.putBoolean("operation_act_shareable", false)
					.setTargetClass(TestH5Activity.class)
					.start();
				break;
			case R.id.btn_test_report_list:
				getIntentController().setTargetClass(ReportListActivity.class)
					.start();
				break;
			case R.id.btn_test_live_streaming:
				getIntentController().setTargetClass(TestLiveStreamingActivity.class).start();
				break;
			case R.id.btn_test_asc_lesson_enter:
				getIntentController().setTargetClass(TestASCLessonEntranceActivity.class).start();
				break;
			case R.id.btn_test_pdf:
				getIntentController().setTargetClass(TestPDFActivity.class)
					.start();
				break;
			case R.id.btn_test_gold_reward:
				// Shows the reward directly with fixed test arguments instead of opening a screen.
				GoldRewardHelper.showGoldReward(this, "2797", 100, null, "homework");
				break;
			case R.id.btn_test_custom_task:
				getIntentController().setTargetClass(CustomTaskListActivity.class)
					.start();
				break;
			case R.id.btn_test_asc_transfer:
				getIntentController().setTargetClass(TestSysWebViewActivity.class)
					.putString("sourceUrl", "https://s3.cn-north-1.amazonaws.com.cn/web-s3.app"
						+ ".example/public/studentapp/temp/upload2.html")
					.start();
				break;
			case R.id.btn_test_universal_webview:
				getIntentController().setTargetClass(UniversalWebViewActivity.class)
					.putString("pageTitle", getString(R.string.ht_navigation_close))
					.putString("sourceUrl", "https://s3.cn-north-1.amazonaws"
						+ ".com.cn/web-s3.app.example/public/studentapp/temp/upload2.html")
					.start();
				break;
			case R.id.btn_test_share:
				getIntentController().setTargetClass(TestShareActivity.class)
					.start();
				break;
			case R.id.btn_test_navigator:
				// Opens the router test page with webview_host_append_params_to_url set to false.
				getIntentController().setTargetClass(HomeworkWebViewActivity.class).putBoolean("webview_host_append_params_to_url", false)
					.putString("sourceUrl", "https://s3.cn-north-1.amazonaws"
						+ ".com.cn/web-s3.app.example/public/studentapp/temp/test_router.html")
					.start();
				break;
			case R.id.btn_test_webview_jsb:
				// Passes the page title, source URL and share extras, with shareable set to true.
				getIntentController().setTargetClass(UniversalWebViewActivity.class)
					.putString("pageTitle", "title")
					.putString("sourceUrl", "https://s3.cn-north-1.amazonaws"
						+ ".com.cn/web-s3.app.example/public/studentapp/temp/test_jsbridge.html")
					.putBoolean("shareable", true)
					.putString("shareTitle", "share title")
					.putString("shareIconUrl",
						"http://www.edu"
							+ ".example/assest/images/logo_title.png")
					.putString("shareContent", "share content")
					.start();
				break;
			case R.id.btn_test_ai_course: {
				// Fixed test values; the numeric id is turned into a string for launch.
				int subject_area_id = 19603;
				String courseId = "1538";
				StudyPlanLessonListActivity
					.launch(this, "ONLINE", String.valueOf(subject_area_id), courseId);
				break;
			}
			default:
				break;
		}
	}

	/**
	 * Positive dialog action: opens the URL with parameter appending off, since the URL already
	 * carries the token, then closes the dialog.
	 */
	private void openHomeworkUrl(String etUrl, DialogInterface dialog, int which) {
		getIntentController().setTargetClass(HomeworkWebViewActivity.class).putBoolean("webview_host_append_params_to_url", false)
			.putString("sourceUrl", etUrl).start();
		dialog.dismiss();
	}

	/**
	 * Negative dialog action: only dismisses.
	 */
	private static void onDialogCancel(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
