/*
 * Shared parent of the homework, unit and package result models, holding the column and JSON key
 * names for the rate fields that the subclasses declare.
 */
package com.alvivel.android.student.model;

import com.alvivel.android.library.model.BaseModel;

public class HomeworkResultBase extends BaseModel {
    private static final long serialVersionUID = 8571608622649137595L;
    public static final String FIELD_CORRECT_RATE = "correct_rate";
    public static final String FIELD_FINISH_RATE = "finish_rate";
    public static final String FIELD_FIRST_CORRECT_RATE = "first_correct_rate";
}
