/*
 * Persists one link between a homework id and a teacher id as a row of the HomeworkTeacherRel
 * table, keyed by a generated integer rather than by the pair itself.
 */
package com.alvivel.android.student.model;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "HomeworkTeacherRel")
public class HomeworkTeacherRel extends BaseRel {
    private static final long serialVersionUID = 1353883068066445316L;
    /**
     * Set by the database when the row is created; no accessor reads it here.
     */
    @DatabaseField(generatedId = true)
    private int id;

    @DatabaseField(dataType = DataType.STRING, columnName = FIELD_HOMEWORK_ID)
    private String homeworkId;

    @DatabaseField(dataType = DataType.STRING, columnName = FIELD_TEACHER_ID)
    private String teacherId;

    /**
     * Column names shared by the annotations above and any query that filters on these columns.
     */
    public static final String FIELD_HOMEWORK_ID = "homework_id";
    public static final String FIELD_TEACHER_ID = "teacher_id";

    /**
     * No-argument constructor for ORMLite reflection.
     */
    public HomeworkTeacherRel() {
    }

    public HomeworkTeacherRel(String homeworkId, String teacherId) {
        this.homeworkId = homeworkId;
        this.teacherId = teacherId;
    }

    public String getHomeworkId() {
        return homeworkId;
    }

    public String getTeacherId() {
        return teacherId;
    }

    public void setHomeworkId(String homeworkId) {
        this.homeworkId = homeworkId;
    }

    public void setTeacherId(String teacherId) {
        this.teacherId = teacherId;
    }
}
