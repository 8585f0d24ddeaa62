/*
 * Loads and saves the units of a unit group. Loading reads two relation tables, UnitGroupUnitRel
 * and UnitUnitGroupRel, both by unit_group_id, and splits the units into extend units
 * (isTamciExtendUnit) and ordinary ones. Saving writes only the UnitGroupUnitRel table, replacing
 * the group's rows there, and then saves the units through UnitManager.
 */
package com.alvivel.android.student.manager;

import com.alvivel.android.library.manager.BaseDao;
import com.alvivel.android.student.model.Unit;
import com.alvivel.android.student.model.UnitGroup;
import com.alvivel.android.student.model.UnitGroupUnitRel;
import com.alvivel.android.student.model.UnitUnitGroupRel;
import app.util3.CollectionUtils;
import provider.InstanceProvider;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class UnitGroupManager extends BaseDao<UnitGroup, String> {

    public UnitGroupManager(Class<UnitGroup> clazz) throws SQLException {
        super(clazz);
    }

    public static UnitGroupManager getInstance() {
        return InstanceProvider.get();
    }

    public void loadUnits(UnitGroup unitGroup) {
        if (unitGroup == null) {
            return;
        }

        // Units linked through UnitGroupUnitRel are read first; each UnitManager.queryForId call
        // also attaches that unit's own group and packages.
        List<UnitGroupUnitRel> unitGroupRelList = UnitGroupUnitRelManager.getInstance().queryForEq("unit_group_id", unitGroup.getId());
        List<Unit> tamciUnitList = new ArrayList<>();
        List<Unit> units = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(unitGroupRelList)) {
            for (UnitGroupUnitRel rel : unitGroupRelList) {
                Unit unit = UnitManager.getInstance().queryForId(rel.getUnitId());
                // A relation pointing to a missing unit is skipped, since queryForId returns
                // null then.
                if (unit == null) {
                    continue;
                }
                if (unit.isTamciExtendUnit()) {
                    tamciUnitList.add(unit);
                } else {
                    units.add(unit);
                }
            }
        }

        // The same split is repeated for units linked through UnitUnitGroupRel, the table that
        // UnitManager.saveUnitGroup writes.
        List<UnitUnitGroupRel> unitUnitGroupRelList = UnitUnitGroupRelManager.getInstance().queryForEq("unit_group_id", unitGroup.getId());
        List<Unit> unitListOld = new ArrayList<>();
        List<Unit> tamciUnitListOld = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(unitUnitGroupRelList)) {
            for (UnitUnitGroupRel rel : unitUnitGroupRelList) {
                Unit unit = UnitManager.getInstance().queryForId(rel.getUnitId());
                if (unit == null) {
                    continue;
                }
                if (unit.isTamciExtendUnit()) {
                    tamciUnitListOld.add(unit);
                } else {
                    unitListOld.add(unit);
                }
            }
        }
        // In each result list, units from the first table come before those from the second, and a
        // unit linked in both tables is added once for each table. Both lists are set even when
        // empty, replacing earlier values.
        units.addAll(unitListOld);
        tamciUnitList.addAll(tamciUnitListOld);

        unitGroup.setExtendUnits(tamciUnitList);
        unitGroup.setUnits(units);
    }

    public void saveUnits(UnitGroup unitGroup) {
        if (unitGroup == null) {
            return;
        }

        // Extend units are placed ahead of ordinary units in the combined list, so their relation
        // rows are created first.
        List<Unit> units = unitGroup.getUnits();
        List<Unit> tamciUnits = unitGroup.getExtendUnits();
        List<Unit> unitList = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(tamciUnits)) {
            unitList.addAll(tamciUnits);
        }
        if (CollectionUtils.isNotEmpty(units)) {
            unitList.addAll(units);
        }
        this.saveUnitsToGroup(unitList, unitGroup);
    }

    private void saveUnitsToGroup(List<Unit> units, UnitGroup unitGroup) {
        if (CollectionUtils.isNotEmpty(units)) {
            // When the combined list is empty nothing changes and existing rows stay; otherwise
            // all of the group's UnitGroupUnitRel rows are deleted and one is created per unit in
            // list order, without touching UnitUnitGroupRel.
            List<UnitGroupUnitRel> relList = UnitGroupUnitRelManager.getInstance().queryForEq("unit_group_id", unitGroup.getId());
            if (CollectionUtils.isNotEmpty(relList)) {
                UnitGroupUnitRelManager.getInstance().deleteEq("unit_group_id", unitGroup.getId());
            }

            for (Unit unit : units) {
                UnitGroupUnitRel newRel = new UnitGroupUnitRel(unitGroup.getId(), unit.getId());
                UnitGroupUnitRelManager.getInstance().create(newRel);
            }
            // The units themselves are saved only after their relation rows exist.
            UnitManager.getInstance().saveAll(units);
        }
    }
}
