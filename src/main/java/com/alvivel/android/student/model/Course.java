/*
 * Models a course both as a JSON:API resource and as an ORMLite row, and holds static helpers that
 * build course lists from the locally stored classes. getMainCourses reads every Clazz through
 * ClazzDataManager and keeps the first visible course per id. filterOutMainCourses and its async
 * wrapper use that result. getSortedAllClazzCourses works the same way over a given class list,
 * adding each class's assist courses. getSortedUnitItemList turns this course's unit groups and
 * units into sorted UnitItemVO rows for one class id.
 */
package com.alvivel.android.student.model;

import at.rags.morpheus.annotation.Relationship;
import at.rags.morpheus.annotation.Type;

import com.alvivel.android.frameworkbase.manager.model.persister.AnyJsonType;
import com.alvivel.android.library.model.BaseModel;
import com.alvivel.android.student.m.ClazzDataManager;
import app.util3.CollectionUtils;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

import org.apache.commons.lang3.StringUtils;

@Type("courses")
@DatabaseTable(tableName = "Course")
public class Course extends BaseModel {

  private static final long serialVersionUID = 5836189078934160644L;
  public static final String FIELD_NAME = "name";
  public static final String FIELD_ICON = "icon";
  public static final String FIELD_IS_HIDDEN = "is_hidden";
  public static final String FIELD_TYPE = "type";
  public static final String FIELD_START_STATE = "start_state";
  public static final String FIELD_VISA_ICON_TYPE = "visa_icon_type";
  public static final String FIELD_HAS_PERMISSION = "has_permission";
  public static final String FIELD_POSITION = "position";
  public static final String FIELD_ACCESSIBLE_VISAS = "accessible_visas";
  public static final String FIELD_ACCESSIBLE_ADD_ON_VISAS = "accessible_add_on_visas";
  @Relationship("category")
  private Category category;
  @DatabaseField(dataType = DataType.STRING, id = true)
  private String id;
  @SerializedName("has_permission")
  @DatabaseField(columnName = FIELD_HAS_PERMISSION, dataType = DataType.BOOLEAN)
  private boolean hasPermission;
  @SerializedName("visa_icon_type")
  @DatabaseField(columnName = FIELD_VISA_ICON_TYPE, dataType = DataType.STRING)
  private String visaIconType;
  @DatabaseField(columnName = FIELD_ICON, dataType = DataType.STRING)
  private String icon;
  @DatabaseField(columnName = FIELD_TYPE, dataType = DataType.STRING)
  private String type;
  @DatabaseField(columnName = FIELD_NAME, dataType = DataType.STRING)
  private String name;
  @DatabaseField(columnName = FIELD_IS_HIDDEN, dataType = DataType.BOOLEAN)
  private boolean isHidden;
  /**
   * Sort key for sortCourses, ascending.
   */
  @DatabaseField(columnName = FIELD_POSITION, dataType = DataType.INTEGER)
  private int position;
  @SerializedName(FIELD_START_STATE)
  @DatabaseField(columnName = FIELD_START_STATE, dataType = DataType.BOOLEAN)
  private boolean startState;
  @Relationship("units")
  private List<Unit> units;
  @Relationship("unit_groups")
  @SerializedName("unit_groups")
  private List<UnitGroup> unitGroups;
  /**
   * Kept in one column through the AnyJsonType persister, not in a separate table; the same holds
   * for accessibleAddOnVisas.
   */
  @SerializedName(FIELD_ACCESSIBLE_VISAS)
  @DatabaseField(columnName = FIELD_ACCESSIBLE_VISAS,
      persisterClass = AnyJsonType.class)
  private List<String> accessibleVisas;
  @SerializedName(FIELD_ACCESSIBLE_ADD_ON_VISAS)
  @DatabaseField(columnName = FIELD_ACCESSIBLE_ADD_ON_VISAS,
      persisterClass = AnyJsonType.class)
  private List<String> accessibleAddOnVisas;

  public Category getCategory() {
    return category;
  }

  public void setCategory(Category category) {
    this.category = category;
  }

  /**
   * Deferred: getMainCourses and its database query run only when the Observable is subscribed, on
   * whatever scheduler the subscriber picks.
   */
  public static Observable<List<Course>> asyncGetMainCourses() {
    return Observable.fromCallable(new Callable<List<Course>>() {
      @Override public List<Course> call() {
        return getMainCourses();
      }
    });
  }

  /**
   * Same deferral; the given list is still modified in place when the Observable runs.
   */
  public static Observable<List<Course>> asyncFilterOutMainCourses(final List<Course> courses) {
    return Observable.fromCallable(new Callable<List<Course>>() {
      @Override public List<Course> call() {
        return filterOutMainCourses(courses);
      }
    });
  }

  /**
   * Removes from the given list every course that is also one of the main courses.
   *
   * @param courses to be filteredOut
   * @return lists of filtered courses
   */
  public static List<Course> filterOutMainCourses(List<Course> courses) {
    // The list passed in is edited in place and returned. Null or empty input comes back unchanged
    // without touching the database.
    if (CollectionUtils.isEmpty(courses)) {
      return courses;
    }
    // Queries all stored classes on every call.
    List<Course> filteredCourses = getMainCourses();

    if (CollectionUtils.isEmpty(filteredCourses)) {
      return courses;
    }

    // Removal goes through Iterator.remove, because removing while looping with for-each would
    // throw ConcurrentModificationException. A null entry in courses is never removed.
    // StringUtils.equals treats two null ids as equal. Example: courses [1, 2, 5] with main
    // courses [2, 9] leaves [1, 5].
    for (Iterator<Course> iterator = courses.iterator(); iterator.hasNext(); ) {
      Course course = iterator.next();
      for (Course filteredCourse : filteredCourses) {
        if (null == course || null == filteredCourse) {
          continue;
        }
        if (StringUtils.equals(course.getId(), filteredCourse.getId())) {
          iterator.remove();
          break;
        }
      }
    }

    return courses;
  }

  /**
   * Different clazzs may have the same course, so duplicated courses and hidden courses
   * are removed.
   *
   * @return lists of main courses
   */
  public static List<Course> getMainCourses() {
    // After Clazz.sortClazzs, the order of the classes decides which instance of a shared course
    // is kept.
    List<Clazz> allClazzes =
        ClazzDataManager.getDao().queryForAll();

    Clazz.sortClazzs(allClazzes);

    List<Course> courseList = new ArrayList<Course>();
    List<String> courseIds = new ArrayList<String>();
    for (Clazz clazz : allClazzes) {
      Course course = clazz.getCourse();
      // filter out repeat course
      if (course == null || courseIds.contains(course.getId())) {
        continue;
      }

      if (!course.isHidden()) {
        courseIds.add(course.getId());
        courseList.add(course);
      }
    }
    return courseList;
  }

  /**
   * Returns a new list and copies the caller's list before sorting, so the caller's order is not
   * changed. Each class contributes its main course and its assist courses, and the first visible
   * instance of each id wins. A class with no main course contributes nothing, not even its assist
   * courses.
   */
  public static List<Course> getSortedAllClazzCourses(List<Clazz> clazzes) {
    List<Course> courseList = new ArrayList<Course>();
    if (CollectionUtils.isEmpty(clazzes)) {
      return courseList;
    }
    List<Clazz> clazzList = new ArrayList<Clazz>(clazzes);
    Clazz.sortClazzs(clazzList);
    List<String> courseIds = new ArrayList<String>();
    for (Clazz clazz : clazzList) {
      List<Course> clazzCourseList = new ArrayList<Course>();
      Course course = clazz.getCourse();
      List<Course> assistCourses = clazz.getAssistCourses();
      if (course == null) {
        continue;
      } else {
        clazzCourseList.add(course);
        if (CollectionUtils.isNotEmpty(assistCourses)) {
          clazzCourseList.addAll(assistCourses);
        }
        if (CollectionUtils.isNotEmpty(clazzCourseList)) {
          for (Course course1 : clazzCourseList) {
            if (!courseIds.contains(course1.getId()) && !course1.isHidden()) {
              courseIds.add(course1.getId());
              courseList.add(course1);
            }
          }
          // Runs after every class that had a main course, so the final list is in numeric id
          // order rather than class order.
          sortCoursesById(courseList);
        }
      }
    }
    return courseList;
  }

  /**
   * Sorts in place by ascending position and returns the same list; null or empty input is
   * returned as it is.
   */
  public static List<Course> sortCourses(List<Course> courses) {
    if (CollectionUtils.isNotEmpty(courses)) {
      Collections.sort(courses, new Comparator<Course>() {
        @Override
        public int compare(Course o1, Course o2) {
          return o1.getPosition() - o2.getPosition();
        }
      });
    }
    return courses;
  }

  public static List<Course> sortCoursesById(List<Course> courses) {
    if (CollectionUtils.isNotEmpty(courses)) {
      Collections.sort(courses, new Comparator<Course>() {
        @Override
        public int compare(Course o1, Course o2) {
          // Null courses and courses with empty ids sort first. Other ids are parsed as ints, so
          // "10" comes after "9". A non-numeric id makes Integer.valueOf throw
          // NumberFormatException out of Collections.sort.
          if (o1 == null && o2 == null) {
            return 0;
          } else if (o1 == null || StringUtils.isEmpty(o1.getId())) {
            return -1;
          } else if (o2 == null || StringUtils.isEmpty(o2.getId())) {
            return 1;
          }
          return Integer.valueOf(o1.getId()) - Integer.valueOf(o2.getId());
        }
      });
    }
    return courses;
  }

  /**
   * Defers getSortedUnitItemList until subscription, as the static wrappers do.
   */
  public Observable<List<UnitItemVO>> asyncGetSortedUnitItemList(final String clazzId) {
    return Observable.fromCallable(new Callable<List<UnitItemVO>>() {
      @Override public List<UnitItemVO> call() throws Exception {
        return getSortedUnitItemList(clazzId);
      }
    });
  }

  /**
   * Returns a new, possibly empty list and never null. Along the way it calls setUnitGroup on the
   * units it places.
   */
  public List<UnitItemVO> getSortedUnitItemList(String clazzId) {
    List<UnitItemVO> unitItems = new ArrayList<>();
    List<Unit> uniqueUnits = new ArrayList<>();
    if (CollectionUtils.isEmpty(units) && CollectionUtils.isEmpty(unitGroups)) {
      return unitItems;
    }
    // Group pass: each unit for which isKejianOrMovieUnit is true, under a non-null group, becomes
    // an item tagged with that group's position and name. Hidden and self-study checks are not
    // applied in this pass.
    if (CollectionUtils.isNotEmpty(unitGroups)) {
      // unit groups
      for (UnitGroup unitGroup : unitGroups) {
        if (null == unitGroup || !CollectionUtils.isNotEmpty(unitGroup.getExtendUnits())) {
          continue;
        }
        for (Unit extendUnit : unitGroup.getExtendUnits()) {
          if (!extendUnit.isKejianOrMovieUnit()) {
            continue;
          }
          // ensureUnitInstance hands back a copy when this unit was already used, so setUnitGroup
          // here does not retag an item built earlier.
          Unit addUnit = ensureUnitInstance(uniqueUnits, extendUnit);
          addUnit.setUnitGroup(unitGroup);
          unitItems.add(new UnitItemVO(addUnit, clazzId, unitGroup.getPosition(), unitGroup.getName()));
        }
      }
    }
    // units: courseware and movie units, plus units having an objective package
    if (CollectionUtils.isNotEmpty(units)) {
      // Units pass: units that are null, not self-study supported or hidden are skipped. A unit
      // passing isKejianOrMovieUnit gets one item; if it has no group, the item gets position 0
      // and a null group name.
      for (Unit unit : units) {
        if (null == unit || !unit.isSelfStudySupported()) {
          continue;
        }
        if (unit.isHidden()) {
          continue;
        }
        UnitGroup unitGroup = unit.getUnitGroup();
        if (unit.isKejianOrMovieUnit()) {
          Unit addUnit = ensureUnitInstance(uniqueUnits, unit);
          addUnit.setUnitGroup(unitGroup);
          unitItems.add(new UnitItemVO(addUnit, clazzId, null == unitGroup ? 0 : unitGroup.getPosition(),
                  null == unitGroup ? null : unitGroup.getName()));
        }
        // Separately, a unit with at least one non-null, non-subjective package gets one more item
        // built on the unit itself. The break keeps this to one item however many such packages
        // exist, so a unit passing both checks appears twice.
        List<Package> packages = unit.getPackages();
        if (CollectionUtils.isNotEmpty(packages)) {
          for (Package packageItem : packages) {
            if (null == packageItem || packageItem.isSubjective()) {
              continue;
            }
            unitItems.add(new UnitItemVO(unit, clazzId, null == unitGroup ? 0 : unitGroup.getPosition(),
                    null == unitGroup ? null : unitGroup.getName()));
            break;
          }
        }
      }
    }
    // Null items sort first, then items whose unit is null. The rest sort by group position
    // ascending, with ties settled by Unit.compareUnit; ungrouped units from the units pass sort
    // as position 0.
    Collections.sort(unitItems, new Comparator<UnitItemVO>() {
      @Override
      public int compare(UnitItemVO o1, UnitItemVO o2) {
        if (null == o1 && null == o2) {
          return 0;
        } else if (null == o1) {
          return -1;
        } else if (null == o2) {
          return 1;
        }
        Unit u1 = o1.getUnit();
        Unit u2 = o2.getUnit();
        if (null == u1 && null == u2) {
          return 0;
        } else if (null == u1) {
          return -1;
        } else if (null == u2) {
          return 1;
        }
        int o1Order = o1.getUgPosition();
        int o2Order = o2.getUgPosition();
        if (o1Order == o2Order) {
          return Unit.compareUnit(u1, u2);
        }
        return o1Order - o2Order;
      }
    });
    // Each item records the group name of the previous item's unit, and the first item records its
    // own. Example: sorted units in groups A, A, B record A, A, A. For the third item, the
    // recorded A differs from its own B, which shows where a new group begins.
    for (int i = 0; i < unitItems.size(); i++) {
      UnitItemVO vo = unitItems.get(i);
      Unit tempUnit = i == 0 ? vo.getUnit() : unitItems.get(i - 1).getUnit();
      UnitGroup unitGroup = tempUnit.getUnitGroup();
      vo.setLastUnitGroupName(null == unitGroup ? null : unitGroup.getName());
    }
    return unitItems;
  }

  /**
   * Adds unit to units on every call, even when it is already present. If an equal unit by equals
   * is already recorded, it returns the result of shallowCloneUnit. If cloning throws
   * CloneNotSupportedException, the original comes back. On first use the unit itself is returned.
   */
  private Unit ensureUnitInstance(List<Unit> units, Unit unit) {
    Unit result = unit;
    if (units.indexOf(result) != -1) {
      try {
        result = unit.shallowCloneUnit();
      } catch (CloneNotSupportedException cloneNotSupportedException) {
        // fall back to the original unit
      }
    }
    units.add(unit);
    return result;
  }

  public String getIcon() {
    return icon;
  }

  public String getType() {
    return type;
  }

  public String getName() {
    return name;
  }

  public boolean isHidden() {
    return isHidden;
  }

  @Override
  public String getId() {
    return id;
  }

  @Override
  public void setId(String id) {
    this.id = id;
  }

  public boolean isStartState() {
    return startState;
  }

  public void setStartState(boolean startState) {
    this.startState = startState;
  }

  public String getVisaIconType() {
    return visaIconType;
  }

  public void setVisaIconType(String visaIconType) {
    this.visaIconType = visaIconType;
  }

  public void setIcon(String icon) {
    this.icon = icon;
  }

  public void setType(String type) {
    this.type = type;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setHidden(boolean hidden) {
    isHidden = hidden;
  }

  public List<Unit> getUnits() {
    return units;
  }

  public void setUnits(List<Unit> units) {
    this.units = units;
  }

  public List<UnitGroup> getUnitGroups() {
    return unitGroups;
  }

  public void setUnitGroups(List<UnitGroup> unitGroups) {
    this.unitGroups = unitGroups;
  }

  public boolean hasPermission() {
    return hasPermission;
  }

  public void setHasPermission(boolean hasPermission) {
    this.hasPermission = hasPermission;
  }

  public int getPosition() {
    return position;
  }

  public void setPosition(int position) {
    this.position = position;
  }

  public List<String> getAccessibleVisas() {
    return accessibleVisas;
  }

  public void setAccessibleVisas(List<String> accessibleVisas) {
    this.accessibleVisas = accessibleVisas;
  }

  public List<String> getAccessibleAddOnVisas() {
    return accessibleAddOnVisas;
  }

  public void setAccessibleAddOnVisas(List<String> accessibleAddOnVisas) {
    this.accessibleAddOnVisas = accessibleAddOnVisas;
  }
}
