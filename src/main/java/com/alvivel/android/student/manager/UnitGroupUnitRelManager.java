/*
 * Data-access object for UnitGroupUnitRel rows keyed by Integer; UnitGroupManager reads, deletes
 * and creates them by unit_group_id.
 */
package com.alvivel.android.student.manager;

import com.alvivel.android.student.model.UnitGroupUnitRel;
import provider.InstanceProvider;

import java.sql.SQLException;

public class UnitGroupUnitRelManager extends StudentBaseManager<UnitGroupUnitRel, Integer> {

    public UnitGroupUnitRelManager(Class<UnitGroupUnitRel> clazz) throws SQLException {
        super(clazz);
    }

    public static UnitGroupUnitRelManager getInstance() {
        return InstanceProvider.get();
    }

}
