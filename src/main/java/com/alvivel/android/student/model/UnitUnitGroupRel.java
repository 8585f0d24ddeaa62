/*
 * Maps one row of the UnitUnitGroupRel table through ORMLite, pairing a unit group id with a unit
 * id as string columns under a generated integer key.
 */
package com.alvivel.android.student.model;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "UnitUnitGroupRel")
public class UnitUnitGroupRel extends BaseRel {
    public static final String FIELD_UNIT_GROUP_ID = "unit_group_id";
    public static final String FIELD_UNIT_ID = "unit_id";

    /**
     * Filled in by ORMLite when the row is created; it is 0 before that.
     */
    @DatabaseField(generatedId = true)
    private int id;


    @DatabaseField(columnName = FIELD_UNIT_GROUP_ID, dataType = DataType.STRING)
    private String unitGroupId;

    @DatabaseField(columnName = FIELD_UNIT_ID, dataType = DataType.STRING)
    private String unitId;

    public UnitUnitGroupRel() {
    }

    /**
     * Takes the group id first and the unit id second, the reverse of the order UnitPackageRel's
     * constructor uses for its unit id.
     */
    public UnitUnitGroupRel(String unitGroupId, String unitId) {
        this.unitGroupId = unitGroupId;
        this.unitId = unitId;
    }

    public int getId() {
        return id;
    }

    public String getUnitGroupId() {
        return unitGroupId;
    }

    public String getUnitId() {
        return unitId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setUnitGroupId(String unitGroupId) {
        this.unitGroupId = unitGroupId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }
}
