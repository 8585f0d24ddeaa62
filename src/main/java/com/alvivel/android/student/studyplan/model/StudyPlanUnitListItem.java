/*
 * A JSON-backed model for a unit list entry whose getId override returns null.
 */
package com.alvivel.android.student.studyplan.model;

import com.alvivel.android.library.model.BaseJsonModel;

public class StudyPlanUnitListItem extends BaseJsonModel {

    @Override
    public String getId() {
        return null;
    }
}
