/*
 * Textbook summary whose units' names can be joined into one string with a caller-chosen divider.
 */
package com.alvivel.android.student.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class AOFCTextBook {
    /**
     * Gson reads course_cover_url and course_name into these fields; units uses its field name as
     * the key.
     */
    @SerializedName("course_cover_url")
    String coverUrl;
    @SerializedName("course_name")
    String courseName;
    List<Unit> units;

    public String getCourseName() {
        return courseName;
    }

    public String getUnitsNameWithDivider(String divider) {
        // Returns null, not an empty string, when there are no units.
        if (units == null || units.isEmpty()) {
            return null;
        }

        StringBuilder builder = new StringBuilder();
        int size = units.size();
        for (int i = 0; i < size; i++) {
            builder.append(units.get(i).name);
            // The divider goes after every name but the last, e.g. units A, B, C with " / " give
            // "A / B / C"; a null name appends "null".
            builder.append(size - 1 == i ? "" : divider);
        }

        return builder.toString();
    }

    public static class Unit {
        String cover;
        String name;
    }
}
