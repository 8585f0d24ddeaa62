package com.alvivel.android.student.manager;

import com.alvivel.android.student.model.UnitUnitGroupRel;

import com.alvivel.android.library.manager.BaseDao;
import registry.ManagerRegistry;

import java.sql.SQLException;

/**
 * Data access for unit-to-unit-group link rows, keyed by Integer. Its constructor takes a raw
 * Class, so the entity type is not checked at compile time.
 */
public class UnitUnitGroupRelManager extends BaseDao<UnitUnitGroupRel, Integer> {
    public static UnitUnitGroupRelManager getInstance() {
        return (UnitUnitGroupRelManager) ManagerRegistry.get();
    }

    public UnitUnitGroupRelManager(Class cls) throws SQLException {
        super(cls);
    }
}
