/*
 * Adds nothing to UniversalWebViewActivity and inherits all its behaviour.
 */
package com.alvivel.android.student.activity.videolesson;

import com.alvivel.android.library.web.activity.UniversalWebViewActivity;

public class StudyPlanLessonReportActivity extends UniversalWebViewActivity {
}
