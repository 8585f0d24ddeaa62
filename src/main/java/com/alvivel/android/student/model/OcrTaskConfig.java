/*
 * Holds one flag, read through hasTask(), that stays false unless parsed data sets it.
 */
package com.alvivel.android.student.model;

import com.alvivel.android.library.model.BaseJsonModel;

public class OcrTaskConfig extends BaseJsonModel {

    private boolean hasTask;

    public boolean hasTask() {
        return hasTask;
    }
}
