/*
 * Stores one row per class–school pair in table ClazzSchoolRel, holding the two string ids plus a
 * generated int key.
 */
package com.alvivel.android.student.model;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "ClazzSchoolRel")
public class ClazzSchoolRel extends BaseRel {
    public static final String FIELD_CLAZZ_ID = "clazz_id";
    public static final String FIELD_SCHOOL_ID = "school_id";

    @DatabaseField(columnName = FIELD_CLAZZ_ID, dataType = DataType.STRING)
    private String clazzId;
    /**
     * ORMLite assigns this on insert, so a new object holds 0 until it is created.
     */
    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField(columnName = FIELD_SCHOOL_ID, dataType = DataType.STRING)
    private String schoolId;

    /**
     * No-argument constructor for ORMLite, which builds rows reflectively before filling their
     * fields.
     */
    public ClazzSchoolRel() {
    }

    /**
     * Neither id is checked; nulls are stored as given.
     */
    public ClazzSchoolRel(String clazzId, String schoolId) {
        this.clazzId = clazzId;
        this.schoolId = schoolId;
    }

    public String getClazzId() {
        return clazzId;
    }

    public int getId() {
        return id;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public void setClazzId(String clazzId) {
        this.clazzId = clazzId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }
}
