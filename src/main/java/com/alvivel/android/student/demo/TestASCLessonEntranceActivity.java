/*
 * Test form that reads a lesson id, a play URL, an interactive layer URL and a mode number, and
 * starts a streaming class through ASCSDK with them. An empty lesson id only shows a toast;
 * otherwise the id and mode are parsed with fallbacks, the two URLs and the app user agent go into
 * a custom parameter map, and the session carries the current user id and access token.
 */
package com.alvivel.android.student.demo;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import app.base2.BasePageActivity;

import com.alvivel.android.asc.ASCLessonMode;
import com.alvivel.android.asc.ASCSDK;
import com.alvivel.android.asc.ASCSession;
import com.alvivel.android.student.R;
import app.util.GenderFormatter;
import com.alvivel.android.student.util.CommonUtil;

import java.util.HashMap;
import java.util.Map;

public class TestASCLessonEntranceActivity extends BasePageActivity {
	EditText lessonIdInput;

	EditText playUrlInput;

	EditText interactiveLayerUrlInput;

	EditText modeInput;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_asc_lesson_enter);
		lessonIdInput = (EditText) findViewById(R.id.lesson_id);
		playUrlInput = (EditText) findViewById(R.id.play_url);
		interactiveLayerUrlInput = (EditText) findViewById(R.id.interactive_layer_url);
		modeInput = (EditText) findViewById(R.id.mode);

		findViewById(R.id.btn_submit).setOnClickListener(this::onSubmitClick);
		applyWhiteStatusBar();
		setTitleRes(R.string.test_name);

		lessonIdInput.requestFocus();
	}

	private void onSubmitClick(View view) {
		launchLesson();
	}

	void launchLesson() {
		String lessonIdStr = lessonIdInput.getText().toString();

		if (TextUtils.isEmpty(lessonIdStr)) {
			Toast.makeText(this, "没有输入lessonId", Toast.LENGTH_SHORT).show();
			return;
		}

		// Fallback when the text is not a number: the parse exception is only logged and lesson 1
		// is used, so "abc" launches lesson 1, while " 42 " is trimmed and gives 42.
		long lessonId = 1;

		try {
			lessonId = Long.parseLong(lessonIdStr.trim());
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}

		String modeStr = modeInput.getText().toString();
		int mode = 0;
		if (!TextUtils.isEmpty(modeStr)) {
			// Non-numeric mode text is only logged and keeps mode 0, as with the lesson id.
			try {
				mode = Integer.parseInt(modeStr);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
			// Out-of-range values fall back to 0; the upper bound follows the number of
			// ASCLessonMode constants.
			if (mode < 0 || mode > (ASCLessonMode.values().length - 1)) {
				mode = 0;
			}
		}

		// Empty URL fields are still sent, as empty strings.
		Map<String, String> customParams = new HashMap<>();
		customParams.put("interactive_layer_url", interactiveLayerUrlInput.getText().toString());
		customParams.put("play_url", playUrlInput.getText().toString());
		customParams.put("user-agent", CommonUtil.getUserAgent());

		ASCLessonMode ascLessonMode = ASCLessonMode.NORMAL;

		// 0 and any other unmatched value keep NORMAL; 1 to 4 select the other modes.
		switch (mode) {
			case 1:
				ascLessonMode = ASCLessonMode.VOD;
				break;
			case 2:
				ascLessonMode = ASCLessonMode.REPLAY;
				break;
			case 3:
				ascLessonMode = ASCLessonMode.PLAN;
				break;
			case 4:
				ascLessonMode = ASCLessonMode.PLAN_REPLAY;
				break;
			default:
		}

		// The id is turned back into a string from the parsed number, so input "007" reaches the
		// session as "7".
		ASCSDK.startStreamingClass(this, ASCSession.forLesson(String.valueOf(lessonId)).setMode(ascLessonMode)
			.setUserId(GenderFormatter.getUserId()).setToken(GenderFormatter.getAccessToken()), null, customParams);
	}
}
