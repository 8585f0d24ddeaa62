/*
 * Gson-mapped course with a name, a cover URL and units, which can give the unit names joined into
 * one string.
 */
package com.alvivel.android.student.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AOFCCourse {
    @SerializedName("course_cover_url")
    String coverUrl;

    @SerializedName("course_name")
    String courseName;

    List<Unit> units;

    public static class Unit {
        String name;
        String cover;
    }

    public String getCourseName() {
        return courseName;
    }

    /**
     * Returns null when there are no units; otherwise the divider goes only between names, so
     * names A, B, C with " / " give "A / B / C".
     */
    public String getUnitsNameWithDivider(String divider) {

        if (units == null || units.isEmpty()) {
            return null;
        }

        StringBuilder unitsNameString = new StringBuilder();

        int size = units.size();
        for (int i = 0; i < size; i++) {
            unitsNameString.append(units.get(i).name).append(i == (size -1) ? "" : divider);
        }

        return unitsNameString.toString();
    }


}
