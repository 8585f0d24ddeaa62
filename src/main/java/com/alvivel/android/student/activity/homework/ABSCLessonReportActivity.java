/*
 * A web view screen that takes all of its behaviour from UniversalWebViewActivity, with no
 * overrides.
 */
package com.alvivel.android.student.activity.homework;

import com.alvivel.android.library.web.activity.UniversalWebViewActivity;

public class ABSCLessonReportActivity extends UniversalWebViewActivity {
}
