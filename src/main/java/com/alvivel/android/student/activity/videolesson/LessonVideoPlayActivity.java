/*
 * Video player that, when launched with a "lessonId" extra, measures the time from onCreate to
 * onDestroy. It then logs a "quit" event with the lesson id and the duration in milliseconds.
 */
package com.alvivel.android.student.activity.videolesson;

import android.os.Bundle;

import com.alvivel.android.commonlib.activity.VideoPlayActivity;
import com.alvivel.logcollector.LogCollector;
import com.alvivel.logcollector.model.LogDataMap;
import org.apache.commons.lang3.StringUtils;

public class LessonVideoPlayActivity extends VideoPlayActivity {
    private String lessonId;
    private long startTimeMillis;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lessonId = getIntent().getStringExtra("lessonId");

        // The start time is set under the same non-empty check that onDestroy uses, so a duration
        // is computed only when a start time exists.
        if (StringUtils.isNotEmpty(lessonId)) {
            startTimeMillis = System.currentTimeMillis();
        }
    }

    @Override
    protected void onDestroy() {
        if (StringUtils.isNotEmpty(lessonId)) {
            long endTimeMillis = System.currentTimeMillis();

            LogDataMap dataMap = new LogDataMap();
            dataMap.put("awj_lesson_id", lessonId);
            // Example: created at 1000 ms and destroyed at 61000 ms gives a duration of 60000.
            dataMap.put("duration", endTimeMillis - startTimeMillis);

            LogCollector.event("quit", getPageName() + ".replay_lesson_click", dataMap);
        }
        super.onDestroy();
    }
}
