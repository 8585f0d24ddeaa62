package com.alvivel.android.student.helper;

import y7.n_2;

public class AofcLessonHelper extends BaseApiHelper {

    public static AofcLessonHelper getInstance() {
        return (AofcLessonHelper) BaseHelper.getSharedInstance();
    }

    /**
     * Both calls return the service observable unchanged.
     */
    public n_2 fetchAofcLessonDetail(String sectionId) {
        return getApiService().getAOFCLessonDetail(sectionId);
    }

    public n_2 markKnowledgePointRead(String knowledgePointId) {
        return getApiService().setKnowledgePointRead(knowledgePointId);
    }
}
