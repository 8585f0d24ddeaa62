/*
 * Maps one row of the UnitPackageRel table through ORMLite, pairing a unit id with a package id,
 * both stored as string columns, under an integer key the database generates.
 */
package com.alvivel.android.student.model;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "UnitPackageRel")
public class UnitPackageRel extends BaseRel {
    public static final String FIELD_UNIT_ID = "unit_id";
    public static final String FIELD_PACKAGE_ID = "package_id";
    /**
     * Assigned by ORMLite on insert; it stays 0 on objects built by either constructor until they
     * are created in the database.
     */
    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField(columnName = FIELD_UNIT_ID, dataType = DataType.STRING)
    private String unitId;

    @DatabaseField(columnName = FIELD_PACKAGE_ID, dataType = DataType.STRING)
    private String packageId;

    /**
     * Takes the unit id first and the package id second.
     */
    public UnitPackageRel(String unitId, String packageId) {
        this.packageId = packageId;
        this.unitId = unitId;
    }

    public UnitPackageRel() {
    }

    public int getId() {
        return id;
    }

    public String getPackageId() {
        return packageId;
    }

    public String getUnitId() {
        return unitId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }
}
