/*
 * Course model that ORMLite stores in the Course table and that is also read as JSON:API resources
 * of type "courses", plus static helpers that pick and order courses across classes.
 * getMainCourses reads every Clazz through ClazzManager, and filterOutMainCourses and the static
 * async wrappers build on it. getSortedAllClazzCourses gathers main and assist courses from the
 * classes it is given and orders them by numeric id. getSortedUnitItemList turns the course's
 * units and unit groups into UnitItemVO rows, sorts them by group position and then by
 * Unit.compareUnit, and gives each row the group name of the row before it.
 */
package com.alvivel.android.student.model;

import app.util3.CollectionUtils;

import at.rags.morpheus.annotation.Relationship;
import at.rags.morpheus.annotation.Type;

import com.alvivel.android.frameworkbase.manager.model.persister.AnyJsonType;
import com.alvivel.android.library.model.BaseModel;
import com.alvivel.android.student.manager.ClazzManager;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.StringUtils;

import io.reactivex.Observable;

@Type(value = "courses")
@DatabaseTable(tableName = "Course")
public class CourseBook extends BaseModel {
    public static final String FIELD_NAME = "name";
    public static final String FIELD_START_STATE = "start_state";
    public static final String FIELD_IS_HIDDEN = "is_hidden";
    public static final String FIELD_POSITION = "position";
    public static final String FIELD_ICON = "icon";
    public static final String FIELD_TYPE = "type";
    public static final String FIELD_HAS_PERMISSION = "has_permission";
    public static final String FIELD_VISA_ICON_TYPE = "visa_icon_type";
    public static final String FIELD_ACCESSIBLE_VISAS = "accessible_visas";
    public static final String FIELD_ACCESSIBLE_ADD_ON_VISAS = "accessible_add_on_visas";
    private static final long serialVersionUID = 5836189078934160644L;
    @DatabaseField(columnName = FIELD_NAME, dataType = DataType.STRING)
    private String name;

    @DatabaseField(columnName = FIELD_START_STATE, dataType = DataType.BOOLEAN)
    @SerializedName("start_state")
    private boolean startState;

    @DatabaseField(columnName = FIELD_IS_HIDDEN, dataType = DataType.BOOLEAN)
    private boolean isHidden;

    @DatabaseField(columnName = FIELD_POSITION, dataType = DataType.INTEGER)
    private int position;

    @DatabaseField(columnName = FIELD_ICON, dataType = DataType.STRING)
    private String icon;

    @DatabaseField(columnName = FIELD_TYPE, dataType = DataType.STRING)
    private String type;

    @DatabaseField(columnName = FIELD_HAS_PERMISSION, dataType = DataType.BOOLEAN)
    @SerializedName("has_permission")
    private boolean hasPermission;

    @DatabaseField(columnName = FIELD_VISA_ICON_TYPE, dataType = DataType.STRING)
    @SerializedName("visa_icon_type")
    private String visaIconType;

    /**
     * Not a column; getSortedUnitItemList reads this together with unitGroups, and when both are
     * null or empty it returns an empty list.
     */
    @Relationship("units")
    private List<Unit> units;

    @Relationship("unit_groups")
    @SerializedName("unit_groups")
    private List<UnitGroup> unitGroups;

    /**
     * String primary key of the Course table; the filters compare courses by this value, and
     * sortCoursesById parses it as an integer.
     */
    @DatabaseField(dataType = DataType.STRING, id = true)
    private String id;

    /**
     * A List<String> has no plain ORMLite column type, so this field and the next one are stored
     * through the AnyJsonType persister class.
     */
    @DatabaseField(columnName = FIELD_ACCESSIBLE_VISAS, persisterClass = AnyJsonType.class)
    @SerializedName("accessible_visas")
    private List<String> accessibleVisas;
    @DatabaseField(columnName = FIELD_ACCESSIBLE_ADD_ON_VISAS, persisterClass = AnyJsonType.class)
    @SerializedName("accessible_add_on_visas")
    private List<String> accessibleAddOnVisas;

    @Relationship(value = "category")
    private Category category;

    /**
     * Nothing runs at this call; on each subscription filterOutMainCourses changes the given list
     * in place and emits that same list, on whatever scheduler the subscriber uses.
     */
    public static Observable<List<CourseBook>> asyncFilterOutMainCourses(
            final List<CourseBook> list) {
        return Observable.fromCallable(new Callable<List<CourseBook>>() {
            @Override
            public List<CourseBook> call() {
                return filterOutMainCourses(list);
            }
        });
    }

    /**
     * Deferred the same way; every subscription runs getMainCourses again and so queries
     * ClazzManager again.
     */
    public static Observable<List<CourseBook>> asyncGetMainCourses() {
        return Observable.fromCallable(new Callable<List<CourseBook>>() {
            @Override
            public List<CourseBook> call() {
                return getMainCourses();
            }
        });
    }

    // Records the unit and returns a shallow copy when it was already recorded before.
    private Unit ensureUnitInstance(List<Unit> unitList, Unit unit) {
        // Starts as the given instance, so the first time a unit is seen the caller gets its own
        // object back.
        Unit instance = unit;
        // indexOf matches by equals, so a different object that equals an earlier unit also counts
        // as already seen.
        int index = unitList.indexOf(unit);
        if (index != -1) {
            try {
                // A repeat gets a copy so the caller's later setUnitGroup leaves the first
                // instance's group alone; e.g. a unit listed in groups A and B keeps A on its
                // first row and gets B on the copy.
                instance = unit.shallowCloneUnit();
            } catch (CloneNotSupportedException e) {
                // keep the shared instance
            }
        }
        // Added on every call, repeats included, so the list only grows and just its membership
        // matters.
        unitList.add(unit);
        return instance;
    }

    /**
     * Removes in place every entry whose id equals a main course's id and returns the same list,
     * so the list must support Iterator.remove; null or empty input comes back untouched.
     */
    public static List<CourseBook> filterOutMainCourses(List<CourseBook> list) {
        if (CollectionUtils.isEmpty(list)) {
            return list;
        }
        // Each call reruns the full ClazzManager query through getMainCourses.
        List<CourseBook> mainCourses = getMainCourses();
        if (CollectionUtils.isEmpty(mainCourses)) {
            return list;
        }
        Iterator<CourseBook> iterator = list.iterator();
        while (iterator.hasNext()) {
            CourseBook course2 = iterator.next();
            // StringUtils.equals treats two null ids as equal, so a course with a null id is
            // removed when some main course also has a null id.
            for (CourseBook course1 : mainCourses) {
                // Skips null entries and compares the two ids through StringUtils.e.
                if (course2 != null && course1 != null && StringUtils.equals(course2.getId(), course1.getId())) {
                    iterator.remove();
                    // Stops at the first match, because Iterator.remove may be called only once
                    // for each next.
                    break;
                }
            }
        }
        return list;
    }

    /**
     * Visits every stored Clazz in the order Clazz.sortClazzs leaves them and keeps the first
     * visible main course for each id.
     */
    public static List<CourseBook> getMainCourses() {
        List<Clazz> clazzList = ClazzManager.getInstance().queryForAll();
        Clazz.sortClazzs(clazzList);
        List<CourseBook> mainCourses = new ArrayList<>();
        List<String> courseIds = new ArrayList<>();
        for (Clazz clazz : clazzList) {
            CourseBook mainCourse = clazz.getCourse();
            // A hidden course's id is not recorded, so a later visible course with the same id can
            // still be added.
            if (mainCourse != null && !courseIds.contains(mainCourse.getId()) && !mainCourse.isHidden()) {
                courseIds.add(mainCourse.getId());
                mainCourses.add(mainCourse);
            }
        }
        return mainCourses;
    }

    /**
     * Sorts a copy of the given classes, so the caller's list keeps its order; null or empty input
     * gives a new empty list.
     */
    public static List<CourseBook> getSortedAllClazzCourses(List<Clazz> clazzs) {
        List<CourseBook> sortedCourses = new ArrayList<>();

        if (CollectionUtils.isEmpty(clazzs)) {
            return sortedCourses;
        }

        List<Clazz> sortedClazzList = new ArrayList<>(clazzs);
        Clazz.sortClazzs(sortedClazzList);

        List<String> courseIds = new ArrayList<>();
        for (Clazz clazz : sortedClazzList) {
            List<CourseBook> allCourses = new ArrayList<>();

            CourseBook mainCourse = clazz.getCourse();
            List<CourseBook> assistCourses = clazz.getAssistCourses();
            // A class without a main course is skipped entirely, its assist courses included.
            if (mainCourse != null) {
                allCourses.add(mainCourse);

                if (CollectionUtils.isNotEmpty(assistCourses)) {
                    allCourses.addAll(assistCourses);
                }
            } else {
                continue;
            }

            if (CollectionUtils.isEmpty(allCourses)) {
                continue;
            }

            for (CourseBook course : allCourses) {
                // The first visible course for each id wins, in class order, with the main course
                // ahead of the assist courses.
                if (!courseIds.contains(course.getId()) && !course.isHidden()) {
                    courseIds.add(course.getId());
                    sortedCourses.add(course);
                }
            }

            // Re-sorting after each class keeps the result in numeric id order, so class order
            // decides only which instance of a duplicate id is kept, not where it ends up.
            sortedCourses = sortCoursesById(sortedCourses);
        }

        return sortedCourses;
    }

    /**
     * Orders in place by ascending position, e.g. positions 3, 1, 2 become 1, 2, 3;
     * Collections.sort is stable, so equal positions keep their input order.
     */
    public static List<CourseBook> sortCourses(List<CourseBook> originalCourseBooks) {
        if (CollectionUtils.isNotEmpty(originalCourseBooks)) {
            Collections.sort(originalCourseBooks, new Comparator<CourseBook>() {
                @Override
                public int compare(CourseBook course1, CourseBook course2) {
                    return course1.getPosition() - course2.getPosition();
                }
            });
        }

        return originalCourseBooks;
    }

    /**
     * Sorts in place by numeric id, with nulls and ids that StringUtils.i flags coming first. Every other
     * id must parse as an integer, or Integer.valueOf throws NumberFormatException.
     */
    public static List<CourseBook> sortCoursesById(List<CourseBook> originalCourseBooks) {
        if (CollectionUtils.isNotEmpty(originalCourseBooks)) {
            Collections.sort(originalCourseBooks, new Comparator<CourseBook>() {
                @Override
                public int compare(CourseBook course1, CourseBook course2) {
                    if (course1 == null && course2 == null) {
                        return 0;
                    } else if (course1 == null || StringUtils.isEmpty(course1.getId())) {
                        return -1;
                    } else if (course2 == null || StringUtils.isEmpty(course2.getId())) {
                        return 1;
                    }
                    // Numeric order rather than string order: ids "12", "3" and "" sort as "",
                    // "3", "12", where string order would give "", "12", "3".
                    Integer id1 = Integer.valueOf(course1.getId());
                    Integer id2 = Integer.valueOf(course2.getId());
                    return id1 - id2;
                }
            });
        }

        return originalCourseBooks;
    }

    /**
     * Defers getSortedUnitItemList until subscription; the string given here is passed unchanged
     * into every UnitItemVO it builds.
     */
    public Observable<List<UnitItemVO>> asyncGetSortedUnitItemList(final String courseId) {
        return Observable.fromCallable(new Callable<List<UnitItemVO>>() {
            @Override
            public List<UnitItemVO> call() throws Exception {
                return getSortedUnitItemList(courseId);
            }
        });
    }

    public List<String> getAccessibleAddOnVisas() {
        return accessibleAddOnVisas;
    }

    public List<String> getAccessibleVisas() {
        return accessibleVisas;
    }

    public Category getCategory() {
        return category;
    }

    @Override
    public String getId() {
        return id;
    }

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public int getPosition() {
        return position;
    }

    /**
     * Collects rows first from unit groups, then from the course's own units, then sorts them and
     * fills in each row's previous group name; homeworkId goes unchanged into every row.
     */
    public List<UnitItemVO> getSortedUnitItemList(String homeworkId) {
        List<UnitItemVO> unitItemList = new ArrayList<>();
        // Shared by both loops, so a unit met in a group and again in units gets its own copy the
        // second time.
        List<Unit> mNotDeDuplicatedExtendTamciUnits = new ArrayList<>();
        if (CollectionUtils.isEmpty(units) && CollectionUtils.isEmpty(unitGroups)) {
            return unitItemList;
        }

        if (CollectionUtils.isNotEmpty(unitGroups)) {
            for (UnitGroup unitGroup : unitGroups) {
                if (unitGroup == null || !CollectionUtils.isNotEmpty(unitGroup.getExtendUnits())) {
                    continue;
                }
                for (Unit unit : unitGroup.getExtendUnits()) {
                    // From a group, only units for which isTamciExtendUnit is true become rows,
                    // and they take that group's position and name.
                    if (unit.isTamciExtendUnit()) {
                        unit = ensureUnitInstance(mNotDeDuplicatedExtendTamciUnits, unit);
                        // The group is set on the returned instance, which is a copy on a repeat,
                        // so rows built earlier keep their group.
                        unit.setUnitGroup(unitGroup);
                        unitItemList.add(new UnitItemVO(unit, homeworkId, unitGroup.getPosition(), unitGroup.getName()));
                    }
                }
            }
        }

        if (CollectionUtils.isNotEmpty(units)) {
            for (Unit unit : units) {
                // A null or hidden unit, or one without self-study support, produces no row at
                // all, neither an extend row nor a package row.
                if (unit == null || !unit.isSelfStudySupported() || unit.isHidden()) {
                    continue;
                }
                // A unit without a group sorts at position 0 and carries a null group name.
                UnitGroup ug = unit.getUnitGroup();
                if (unit.isTamciExtendUnit()) {
                    // An extend unit gets a row built on a copy if it was already seen, and the
                    // same unit can still add a second row below through its packages.
                    Unit extendUnit = ensureUnitInstance(mNotDeDuplicatedExtendTamciUnits, unit);
                    extendUnit.setUnitGroup(ug);
                    unitItemList.add(new UnitItemVO(extendUnit, homeworkId, ug != null ? ug.getPosition() : 0, ug != null ? ug.getName() : null));
                }
                List<Package> packages = unit.getPackages();
                if (CollectionUtils.isNotEmpty(packages)) {
                    // This loop adds at most one row per unit, built on the original unit: the
                    // first non-null, non-subjective package adds it, and a unit whose packages
                    // are all subjective or null adds none.
                    for (Package pkg : packages) {
                        if (pkg != null && !pkg.isSubjective()) {
                            unitItemList.add(new UnitItemVO(unit, homeworkId, ug != null ? ug.getPosition() : 0, ug != null ? ug.getName() : null));
                            break;
                        }
                    }
                }
            }
        }

        // Rows order by group position and, within one position, by Unit.compareUnit; e.g.
        // positions 2, 0, 2 give 0, 2, 2, with the two position-2 rows ordered by compareUnit, and
        // groups that share a position mix together.
        Collections.sort(unitItemList, new Comparator<UnitItemVO>() {
            @Override
            public int compare(UnitItemVO unitItem1, UnitItemVO unitItem2) {
                if (unitItem1 == null && unitItem2 == null) {
                    return 0;
                } else if (unitItem1 == null || unitItem2 == null) {
                    return unitItem1 == null ? -1 : 1;
                }

                Unit unit1 = unitItem1.getUnit();
                Unit unit2 = unitItem2.getUnit();
                if (unit1 == null && unit2 == null) {
                    return 0;
                } else if (unit1 == null || unit2 == null) {
                    return unit1 == null ? -1 : 1;
                }

                int position1 = unitItem1.getUgPosition();
                int position2 = unitItem2.getUgPosition();

                if (position1 == position2) {
                    return Unit.compareUnit(unit1, unit2);
                }
                return position1 - position2;
            }
        });

        // Each row gets the group name of the row before it, read from that row's unit, and the
        // first row gets its own; e.g. rows in groups A, A, B store A, A, A, so only the third
        // row's own group differs from its stored value.
        for (int i = 0; i < unitItemList.size(); i++) {
            UnitItemVO unitGroupHeaderVO = unitItemList.get(i);
            Unit lastUnit = (i == 0) ? unitGroupHeaderVO.getUnit() : unitItemList.get(i - 1).getUnit();
            UnitGroup lastUnitGroup = lastUnit.getUnitGroup();
            String lastUGName = lastUnitGroup == null ? null : lastUnitGroup.getName();
            unitGroupHeaderVO.setLastUnitGroupName(lastUGName);
        }

        return unitItemList;
    }

    public String getType() {
        return type;
    }

    public List<UnitGroup> getUnitGroups() {
        return unitGroups;
    }

    public List<Unit> getUnits() {
        return units;
    }

    public String getVisaIconType() {
        return visaIconType;
    }

    public boolean hasPermission() {
        return hasPermission;
    }

    public boolean isHidden() {
        return isHidden;
    }

    public boolean isStartState() {
        return startState;
    }

    public void setAccessibleAddOnVisas(List<String> accessibleAddOnVisas) {
        this.accessibleAddOnVisas = accessibleAddOnVisas;
    }

    public void setAccessibleVisas(List<String> accessibleVisas) {
        this.accessibleVisas = accessibleVisas;
    }

    public void setCategory(Category category) {
        this.category = category;
    }

    public void setHasPermission(boolean hasPermission) {
        this.hasPermission = hasPermission;
    }

    public void setHidden(boolean isHidden) {
        this.isHidden = isHidden;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    @Override
    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setStartState(boolean startState) {
        this.startState = startState;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUnitGroups(List<UnitGroup> unitGroups) {
        this.unitGroups = unitGroups;
    }

    public void setUnits(List<Unit> units) {
        this.units = units;
    }

    public void setVisaIconType(String visaIconType) {
        this.visaIconType = visaIconType;
    }
}
