/*
 * Asks the AI API to create a guide lesson for the current user, then maps the response to the
 * first lesson's id.
 */
package com.alvivel.android.student.helper;

import com.alvivel.android.asc.model.ASCResponse;
import com.alvivel.android.student.model.ASCGuideLesson;
import com.alvivel.android.student.util.CurrentUserUtil;

import app.util3.CollectionUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

public class GuideLessonHelper extends AiApiHelper {

    public static GuideLessonHelper getInstance() {
        return (GuideLessonHelper) BaseHelper.getInstance();
    }

    public Observable fetchGuideLessonId() {
        Map<String, Object> params = new HashMap<>();
        // The user ids go as a one-element list that holds only the current user's uuid.
        params.put("userIds", Collections.singletonList(CurrentUserUtil.getUuid()));
        return getAiApiService().createASCGuideLesson(params).map(new Function<ASCResponse, String>() {
            @Override
            public String apply(ASCResponse response) {
                List<ASCGuideLesson> guideLessons = (List<ASCGuideLesson>) response.getResult();
                // A null or empty result list, a null first entry or a null lesson id all end as
                // an empty string. RxJava 2's map may not return null, and this avoids it.
                String lessonId = CollectionUtils.isNotEmpty(guideLessons) && guideLessons.get(0) != null ? guideLessons.get(0).getLessonId() : null;
                return lessonId == null ? "" : lessonId;
            }
        });
    }
}
