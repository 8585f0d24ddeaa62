package com.alvivel.android.student.model;

import at.rags.morpheus.annotation.Type;

import com.alvivel.android.library.model.BaseModel;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * The school of a class: JSON:API type "schools", kept in the ORMLite table "School" that
 * ClazzSchoolRel links to a class.
 */
@Type("schools")
@DatabaseTable(tableName = "School")
public class School extends BaseModel {
    private static final long serialVersionUID = 1L;

    public static final String FIELD_NAME = "name";

    @DatabaseField(id = true, dataType = DataType.STRING)
    private String id;

    @DatabaseField(columnName = FIELD_NAME, dataType = DataType.STRING)
    private String name;

    @Override
    public String getId() {
        return id;
    }

    @Override
    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }
}
