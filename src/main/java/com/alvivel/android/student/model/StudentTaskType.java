/*
 * Describes one selectable kind of student task, holding its type string, icon, label text and a
 * checked flag. The static setChecked keeps a single checked entry across a list by clearing all
 * entries first, and typeToList splits a comma-joined type string into separate values.
 */
package com.alvivel.android.student.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StudentTaskType implements Serializable {
    public static final String STUDY_PLAN = "STUDY_PLAN";
    public static final String STUDY_PLAN_COURSE = "STUDY_PLAN_COURSE";
    public static final String HOMEWORK = "HOMEWORK";
    public static final String CUSTOM_TASK = "CUSTOM_TASK";

    private String type;

    private String icon;

    private String text;

    private boolean isChecked;

    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    /**
     * Makes the entry at index the only checked one. An index outside 0 to size-1 returns without
     * touching any entry, so an earlier selection survives.
     */
    public static void setChecked(List<StudentTaskType> studentTaskTypeList, int index) {
        if (index >= 0 && index < studentTaskTypeList.size()) {
            for (int i = 0; i < studentTaskTypeList.size(); i++) {
                studentTaskTypeList.get(i).setChecked(false);
            }
            studentTaskTypeList.get(index).setChecked(true);
        }
    }

    public String getIcon() {
        return icon;
    }

    public String getText() {
        return text;
    }

    public String getType() {
        return type;
    }

    public boolean isChecked() {
        return isChecked;
    }

    /**
     * A null or empty type gives a new empty list. Otherwise the type is split on commas, so
     * "HOMEWORK,CUSTOM_TASK" gives two items. String.split drops trailing empty pieces, so
     * "HOMEWORK," gives one item.
     */
    public ArrayList<String> typeToList() {
        if(TextUtils.isEmpty(type)) {
            return new ArrayList<>();
        } else {
          return new ArrayList<>(Arrays.asList(type.split(",")));
        }
    }
}
