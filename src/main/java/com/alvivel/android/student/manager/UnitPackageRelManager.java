/*
 * Data-access object for UnitPackageRel rows keyed by Integer; UnitManager reads, deletes and
 * creates them by unit_id to link units to packages.
 */
package com.alvivel.android.student.manager;

import com.alvivel.android.student.model.UnitPackageRel;
import provider.InstanceProvider;

import java.sql.SQLException;

public class UnitPackageRelManager extends StudentBaseManager<UnitPackageRel, Integer> {

    public UnitPackageRelManager(Class<UnitPackageRel> clazz) throws SQLException {
        super(clazz);
    }

    public static UnitPackageRelManager getInstance() {
        return InstanceProvider.get();
    }

}
