/*
 * Data-access object for units that also reads and writes two relations of each unit: its group
 * through UnitUnitGroupRel and its packages through UnitPackageRel. The queryForId override loads
 * both relations on every fetch, and saveRelations writes both. Each save deletes the unit's
 * existing relation rows, creates new ones, and then saves the related objects.
 */
package com.alvivel.android.student.manager;

import com.alvivel.android.library.manager.BaseDao;
import com.alvivel.android.student.model.Package;
import com.alvivel.android.student.model.Unit;
import com.alvivel.android.student.model.UnitGroup;
import com.alvivel.android.student.model.UnitPackageRel;
import com.alvivel.android.student.model.UnitUnitGroupRel;
import app.util3.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import provider.InstanceProvider;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class UnitManager extends BaseDao<Unit, String> {

    public UnitManager(Class<Unit> clazz) throws SQLException {
        super(clazz);
    }

    public static UnitManager getInstance() {
        return InstanceProvider.get();
    }

    public void loadRelations(Unit unit) {
        if (unit == null) {
            return;
        }

        this.loadUnitGroup(unit);
        this.loadPackages(unit);
    }

    public void saveRelations(Unit unit) {
        if (unit == null) {
            return;
        }

        this.saveUnitGroup(unit);
        this.savePackages(unit);
    }

    public void loadUnitGroup(Unit unit) {
        if (unit == null) {
            return;
        }

        // Only the first relation row is used, so a unit gets at most one group; with no rows the
        // current group is left unchanged. The group comes from UnitGroupManager.queryForId, which
        // does not attach its units.
        List<UnitUnitGroupRel> unitGroupRelList = UnitUnitGroupRelManager.getInstance().queryForEq("unit_id", unit.getId());
        if (CollectionUtils.isNotEmpty(unitGroupRelList)) {
            unit.setUnitGroup(UnitGroupManager.getInstance().queryForId(unitGroupRelList.get(0).getUnitGroupId()));
        }
    }

    public void loadPackages(Unit unit) {
        if (unit == null) {
            return;
        }

        // Package ids are collected in relation order and fetched in one queryForIds call; with no
        // relation rows the current package list is left unchanged.
        List<UnitPackageRel> unitPackageRelList = UnitPackageRelManager.getInstance().queryForEq("unit_id", unit.getId());
        if (CollectionUtils.isNotEmpty(unitPackageRelList)) {
            List<String> planIds = new ArrayList<>();
            List<Package> planList = new ArrayList<>();
            for (UnitPackageRel rel : unitPackageRelList) {
                planIds.add(rel.getPackageId());
            }
            planList.addAll(PackageManager2.getInstance().queryForIds(planIds));
            unit.setPackages(planList);
        }
    }

    public void saveUnitGroup(Unit unit) {
        if (unit == null) {
            return;
        }

        UnitGroup unitGroup = unit.getUnitGroup();
        if (unitGroup != null) {
            // A null group leaves the relation table alone; otherwise all of the unit's
            // UnitUnitGroupRel rows are deleted and exactly one is created, keeping at most one
            // group per unit, before the group is created or updated.
            List<UnitUnitGroupRel> relList = UnitUnitGroupRelManager.getInstance().queryForEq("unit_id", unit.getId());
            if (CollectionUtils.isNotEmpty(relList)) {
                UnitUnitGroupRelManager.getInstance().deleteEq("unit_id", unit.getId());
            }
            UnitUnitGroupRel newRel = new UnitUnitGroupRel(unitGroup.getId(), unit.getId());
            UnitUnitGroupRelManager.getInstance().create(newRel);
            UnitGroupManager.getInstance().createOrUpdate(unitGroup);
        }
    }

    public void savePackages(Unit unit) {
        if (unit == null) {
            return;
        }

        List<Package> packageList = unit.getPackages();
        if (CollectionUtils.isNotEmpty(packageList)) {
            // A null or empty package list leaves existing rows in place; otherwise the unit's
            // UnitPackageRel rows are replaced by one per package in list order, so a package
            // listed twice gets two rows, and then the packages are saved.
            List<UnitPackageRel> relList = UnitPackageRelManager.getInstance().queryForEq("unit_id", unit.getId());
            if (CollectionUtils.isNotEmpty(relList)) {
                UnitPackageRelManager.getInstance().deleteEq("unit_id", unit.getId());
            }
            for (Package plan : packageList) {
                UnitPackageRel newRel = new UnitPackageRel(unit.getId(), plan.getId());
                UnitPackageRelManager.getInstance().create(newRel);
            }
            PackageManager2.getInstance().saveAll(packageList);
        }
    }

    @Override
    public Unit queryForId(String id) {
        // A null or empty id returns null without querying; a unit that is found has its group and
        // packages attached before it is returned.
        if (StringUtils.isEmpty(id)) {
            return null;
        }
        Unit unit = super.queryForId(id);
        if (unit != null) {
            loadRelations(unit);
        }
        return unit;
    }

}
