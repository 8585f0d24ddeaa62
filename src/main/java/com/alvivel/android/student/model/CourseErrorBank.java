/*
 * Error-bank model for one course, stored by ORMLite in the CourseErrorBank table and read as
 * resources of type "course_error_banks", with static helpers that filter and order lists of these
 * banks. sortCourseErrorBankList first runs filterCourseErrorBanks, which drops banks whose course
 * is missing or hidden and trims and sorts each kept bank's unit error banks through
 * UnitErrorBank. It then orders the remaining banks by category position and course position. Both
 * helpers change lists they are given: the unit error bank lists of kept banks, and, in the sort,
 * the caller's bank list itself.
 */
package com.alvivel.android.student.model;

import app.util3.CollectionUtils;

import at.rags.morpheus.annotation.Relationship;
import at.rags.morpheus.annotation.Type;

import com.alvivel.android.library.model.BaseModel;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import com.google.gson.annotations.SerializedName;

@Type(value = "course_error_banks")
@DatabaseTable(tableName = "CourseErrorBank")
public class CourseErrorBank extends BaseModel {

    public static final String FIELD_ERROR_UNIT_CORRECTED_AMOUNT = "corrected_amount";

    public static final String FIELD_ERROR_UNIT_AMOUNT = "amount";

    public static final String TYPE_WHOLE = "whole";

    public static final String TYPE_NORMAL = "nomal";

    private static final long serialVersionUID = 5917688264068154766L;

    @DatabaseField(columnName = FIELD_ERROR_UNIT_CORRECTED_AMOUNT)
    @SerializedName(FIELD_ERROR_UNIT_CORRECTED_AMOUNT)
    private int correctedAmount;

    @DatabaseField(columnName = FIELD_ERROR_UNIT_AMOUNT)
    private int amount;

    @Relationship(value = "course")
    private CourseBook course;

    @SerializedName("course_unit_error_banks")
    @Relationship(value = "course_unit_error_banks")
    private List<UnitErrorBank> unitErrorBanks;

    @DatabaseField(dataType = DataType.STRING, id = true)
    private String id;

    private transient long uniqueId;

    /**
     * Returns a new list of kept banks in input order, but null or empty input comes back as the
     * same object; null entries and banks with a null or hidden course are dropped.
     */
    public static List<CourseErrorBank> filterCourseErrorBanks(List<CourseErrorBank> courseErrorBanks) {
        if (CollectionUtils.isEmpty(courseErrorBanks)) {
            return courseErrorBanks;
        }

        List<CourseErrorBank> mResultCourseErrorBanks = new ArrayList<>();

        for (CourseErrorBank courseErrorBank : courseErrorBanks) {
            if (courseErrorBank == null) {
                continue;
            }
            CourseBook course = courseErrorBank.getCourse();
            if (course != null && !course.isHidden()) {
                List<UnitErrorBank> unitErrorBanks = courseErrorBank.getUnitErrorBanks();
                if(CollectionUtils.isNotEmpty(unitErrorBanks)) {
                    // The filtered result is built before clear and copied back into the same list
                    // object, so anyone holding that list sees the change; the list must be
                    // mutable.
                    List<UnitErrorBank> filtedUnitErrorBanks = UnitErrorBank.filterUnitErrorBanks(
                            unitErrorBanks);
                    unitErrorBanks.clear();
                    unitErrorBanks.addAll(filtedUnitErrorBanks);
                }

                // Checked again after filtering, so a list that filtering emptied is not sorted.
                if (CollectionUtils.isNotEmpty(unitErrorBanks)) {
                    UnitErrorBank.sortUnitErrorBanks(unitErrorBanks);
                }

                mResultCourseErrorBanks.add(courseErrorBank);
            }
        }
        return mResultCourseErrorBanks;
    }

    public static List<CourseErrorBank> sortCourseErrorBankList(
            List<CourseErrorBank> courseErrorBanks) {
        if (CollectionUtils.isEmpty(courseErrorBanks)) {
            return courseErrorBanks;
        }

        // After filtering, every bank the comparator sees has a course that is present and not
        // hidden.
        List<CourseErrorBank> filteredCourseErrorBankList = filterCourseErrorBanks(
                courseErrorBanks);

        // The contents are replaced in place, so the caller's list ends up filtered and sorted,
        // and the return value is that same object.
        courseErrorBanks.clear();
        courseErrorBanks.addAll(filteredCourseErrorBankList);

        // At each level (bank, course, category) nulls go first; otherwise category position
        // decides, then course position. E.g. category positions 2 and 1 put the second bank first
        // whatever the course positions, and equal category positions with course positions 5 and
        // 3 put the course at 3 first; two banks whose categories are both null compare equal.
        Collections.sort(courseErrorBanks, new Comparator<CourseErrorBank>() {
            @Override
            public int compare(CourseErrorBank errorBank1, CourseErrorBank errorBank2) {
                if (errorBank1 == null && errorBank2 == null) {
                    return 0;
                } else if (errorBank1 == null || errorBank2 == null) {
                    return errorBank1 == null ? -1 : 1;
                }

                CourseBook course1 = errorBank1.getCourse();
                CourseBook course2 = errorBank2.getCourse();
                if (course1 == null && course2 == null) {
                    return 0;
                } else if (course1 == null || course2 == null) {
                    return course1 == null ? -1 : 1;
                }

                Category category1 = course1.getCategory();
                Category category2 = course2.getCategory();
                if (category1 == null && category2 == null) {
                    return 0;
                } else if (category1 == null || category2 == null) {
                    return category1 == null ? -1 : 1;
                }

                int positionCategory = category1.getPosition() - category2.getPosition();
                if (positionCategory != 0) {
                    return positionCategory;
                }
                return course1.getPosition() - course2.getPosition();
            }
        });

        return courseErrorBanks;
    }

    public int getAmount() {
        return amount;
    }

    public int getCorrectedAmount() {
        return correctedAmount;
    }

    public CourseBook getCourse() {
        return course;
    }

    @Override
    public String getId() {
        return id;
    }

    public long getUniqueId() {
        return uniqueId;
    }

    public List<UnitErrorBank> getUnitErrorBanks() {
        return unitErrorBanks;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setCorrectedAmount(int correctedAmount) {
        this.correctedAmount = correctedAmount;
    }

    public void setCourse(CourseBook course) {
        this.course = course;
    }

    @Override
    public void setId(String id) {
        this.id = id;
    }

    public void setUniqueId(long uniqueId) {
        this.uniqueId = uniqueId;
    }

    public void setUnitErrorBanks(List<UnitErrorBank> unitErrorBanks) {
        this.unitErrorBanks = unitErrorBanks;
    }
}
