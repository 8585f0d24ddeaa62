/*
 * Wraps two API service calls: fetching a lesson's detail by section id and marking a knowledge
 * point as read. Both return the service's Observable unchanged.
 */
package com.alvivel.android.student.helper;

import io.reactivex.Observable;

public class AofcLessonHelper extends BaseApiHelper {

    public static AofcLessonHelper getInstance() {
        return (AofcLessonHelper) BaseHelper.getInstance();
    }

    public Observable fetchAofcLessonDetail(String sectionId) {
        return getApiService().getAOFCLessonDetail(sectionId);
    }

    public Observable markKnowledgePointRead(String knowledgePointId) {
        return getApiService().setKnowledgePointRead(knowledgePointId);
    }
}
