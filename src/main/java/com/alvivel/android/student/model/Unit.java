/*
 * Represents a course unit that is mapped from JSON, stored as a row of the Unit table and linked
 * to its unit group and packages. Unit-type strings drive the checks for oral, self-study and
 * tamic extend units, and compareUnit orders units by type and position. setKejianUrl merges extra
 * server data into an existing list of units by matching ids, filling in the extend link and the
 * finish rate. sortPackages orders the unit's own packages in place, and shallowCloneUnit copies
 * the unit.
 */
package com.alvivel.android.student.model;

import app.util3.CollectionUtils;

import at.rags.morpheus.annotation.Relationship;
import at.rags.morpheus.annotation.Type;

import com.alvivel.android.library.model.BaseModel;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import com.google.gson.annotations.SerializedName;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import org.apache.commons.lang3.StringUtils;

import logging.ErrorLogger;

@Type("units")
@DatabaseTable(tableName = "Unit")
public class Unit extends BaseModel implements Cloneable{
    private static final long serialVersionUID = -6523969570691579827L;

    /**
     * JSON keys read from each entry of the extend_unit_infos array in setKejianUrl.
     */
    private static final String META_KEY_KEJIAN_URL = "url";
    private static final String META_KEY_KEJIAN_ID = "id";
    private static final String META_KEY_KEJIAN_FINISH_RATE = "finish_rate";

    /**
     * Public column names, shared by the DatabaseField annotations below and by any query that
     * names these columns.
     */
    public static final String FIELD_POSITION = "position";
    public static final String FIELD_UNIT_TYPE = "unit_type";
    public static final String FIELD_DISPLAY_NAME = "display_name";
    public static final String FIELD_NAME = "name";
    public static final String FIELD_IS_HIDDEN = "is_hidden";
    public static final String FIELD_ALL_EXERCISES_HIDDEN = "all_exercises_hidden";
    public static final String FIELD_EXTEND_UNIT_URL = "extend_unit_url";
    public static final String FIELD_FINISH_RATE = "finish_rate";
    public static final String FIELD_SCORE= "score";

    /**
     * Values held in unitType. Only normal, daily_oral, simulation_oral and tamic_unit are tested
     * by methods in this class.
     */
    public static final String TYPE_NORMAL = "normal";
    public static final String TYPE_ORAL_DAILY = "daily_oral";
    public static final String TYPE_ORAL_SIMULATION = "simulation_oral";
    public static final String TYPE_EXAM = "exam";
    public static final String TYPE_KEJIAN_UNIT = "kejian_unit";
    public static final String TYPE_TAMIC_KEJIAN_UNIT = "tamic_unit";
    public static final String TYPE_RECITE_TEXT = "recite_text";
    public static final String TYPE_MOVIE_UNIT = "movie_unit";
    public static final String TYPE_LIBRARY_BOOK_UNIT = "library_book_unit";

    /**
     * Primary key of the Unit table.
     */
    @DatabaseField(dataType = DataType.STRING, id = true)
    private String id;

    /**
     * Boxed Integer, so it can be null. compareUnit and UnitErrorBank's sort both subtract
     * positions, which unboxes them.
     */
    @DatabaseField(columnName = FIELD_POSITION, dataType = DataType.INTEGER_OBJ)
    private Integer position;

    @DatabaseField(columnName = FIELD_DISPLAY_NAME, dataType = DataType.STRING)
    @SerializedName("display_name")
    private String displayName;

    @DatabaseField(columnName = FIELD_NAME, dataType = DataType.STRING)
    private String name;

    @DatabaseField(columnName = FIELD_IS_HIDDEN, dataType = DataType.BOOLEAN)
    @SerializedName("is_hidden")
    private boolean isHidden;

    @DatabaseField(columnName = FIELD_ALL_EXERCISES_HIDDEN, dataType = DataType.BOOLEAN)
    @SerializedName("all_exercises_hidden")
    private boolean allExercisesHidden;

    @DatabaseField(columnName = FIELD_EXTEND_UNIT_URL, dataType = DataType.STRING)
    private String extendUnitUrl;

    @DatabaseField(columnName = FIELD_UNIT_TYPE, dataType = DataType.STRING)
    @SerializedName("unit_type")
    private String unitType;

    /**
     * getRoundedFinishRate floors this value to a multiple of ten, and setKejianUrl can overwrite
     * it.
     */
    @DatabaseField(columnName = FIELD_FINISH_RATE, dataType = DataType.INTEGER)
    @SerializedName("finish_rate")
    private int finishRate;

    @DatabaseField(columnName = FIELD_SCORE, dataType = DataType.FLOAT)
    private float score;

    /**
     * The relationship fields carry no DatabaseField, so they are filled by the JSON mapping and
     * are not stored as columns of the Unit table.
     */
    @Relationship("unit_group")
    @SerializedName("unit_group")
    private UnitGroup unitGroup;

    @Relationship("packages")
    private List<Package> packages;

    /**
     * Within the same type, sorts by ascending position; e.g. 3 and 5 give -2. Across types, a
     * tamic extend unit sorts after any other type. Positions are Integer objects, so a null
     * position throws on unboxing. When neither unit is tamic, units of different types are also
     * compared by ascending position.
     */
    public static int compareUnit(Unit unit1, Unit unit2) {
        int result;
        if (StringUtils.equals(unit1.getUnitType(), unit2.getUnitType())
                || unit1.isTamciExtendUnit() == unit2.isTamciExtendUnit()) {
            result = unit1.getPosition() - unit2.getPosition();
        } else {
            // Reached only when exactly one of the two units is tamic. It returns 1 when unit2 is
            // the tamic one, which places unit1 after it, and -1 when unit1 is tamic. For example,
            // unit1 normal and unit2 tamic_unit gives 1.
            result = unit2.isTamciExtendUnit() ? 1 : -1;
        }
        return result;
    }

    /**
     * Expects the map to hold an org.json JSONArray of objects under extend_unit_infos. It returns
     * at once for a null map, a missing key, or a null or empty unit list. Entries without a
     * non-empty id and url are skipped. Example: {"id":"u1","url":"x","finish_rate":40} sets unit
     * u1's link to x and its finish rate to 40. A later entry with the same id overwrites an
     * earlier one.
     */
    public static void setKejianUrl(List<Unit> unitList, Map<String, Object> extendUnitInfos) {
        if (extendUnitInfos == null || extendUnitInfos.get("extend_unit_infos") == null || !CollectionUtils.isNotEmpty(unitList)) {
            return;
        }

        JSONArray jsonArray = (JSONArray) extendUnitInfos.get("extend_unit_infos");
        if (jsonArray == null || jsonArray.length() < 0) {
            return;
        }

        for (int i = 0; i < jsonArray.length(); i++) {
            // A JSONException on one entry is logged and the loop moves on, so one bad entry does
            // not stop the rest.
            try {
                JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                String id = null;
                String url = null;
                if (jsonObject.has(META_KEY_KEJIAN_ID)) {
                    // toString lets a numeric id match a string unit id; for example, 12 becomes
                    // "12".
                    id = jsonObject.get(META_KEY_KEJIAN_ID).toString();
                }
                if (jsonObject.has(META_KEY_KEJIAN_URL)) {
                    url = jsonObject.get(META_KEY_KEJIAN_URL).toString();
                }

                if (!StringUtils.isNotEmpty(id) || !StringUtils.isNotEmpty(url)) {
                    continue;
                }

                for (Unit unit : unitList) {
                    // There is no break after a match, so every unit carrying this id is updated.
                    if (StringUtils.equals(unit.getId(), id)) {
                        unit.setExtendUnitUrl(url);
                        if (jsonObject.has(META_KEY_KEJIAN_FINISH_RATE)) {
                            // The value is cast to Integer, so finish_rate must be a whole JSON
                            // number.
                            unit.setFinishRate((Integer) jsonObject.get(META_KEY_KEJIAN_FINISH_RATE));
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                ErrorLogger.logError("Parse kejian url failure");
            }
        }
    }

    @Override
    public String getId() {
        return id;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getExtendUnitUrl() {
        return extendUnitUrl;
    }

    public int getFinishRate() {
        return finishRate;
    }

    public String getName() {
        return name;
    }

    public List<Package> getPackages() {
        return packages;
    }

    public Integer getPosition() {
        return position;
    }

    /**
     * Integer division drops the remainder in steps of ten: 47 gives 40, 100 gives 100 and 9 gives
     * 0.
     */
    public int getRoundedFinishRate() {
        return finishRate / 10 * 10;
    }

    public float getScore() {
        return score;
    }

    public UnitGroup getUnitGroup() {
        return unitGroup;
    }

    public @UnitType
    String getUnitType() {
        return unitType;
    }

    public boolean isAllExercisesHidden() {
        return allExercisesHidden;
    }

    public boolean isHidden() {
        return isHidden;
    }

    public boolean isOralUnit() {
        return StringUtils.equals(unitType, TYPE_ORAL_DAILY) || StringUtils.equals(unitType, TYPE_ORAL_SIMULATION);
    }

    /**
     * True for tamic extend units and normal units; any other type, including null, gives false.
     */
    public boolean isSelfStudySupported() {
        return isTamciExtendUnit() || StringUtils.equals(unitType, TYPE_NORMAL);
    }

    public boolean isTamciExtendUnit() {
        return StringUtils.equals(unitType, TYPE_TAMIC_KEJIAN_UNIT);
    }

    public void setAllExercisesHidden(boolean allExercisesHidden) {
        this.allExercisesHidden = allExercisesHidden;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setExtendUnitUrl(String extendUnitUrl) {
        this.extendUnitUrl = extendUnitUrl;
    }

    public void setFinishRate(int finishRate) {
        this.finishRate = finishRate;
    }

    public void setHidden(boolean isHidden) {
        this.isHidden = isHidden;
    }

    @Override
    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPackages(List<Package> packages) {
        this.packages = packages;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public void setUnitGroup(UnitGroup unitGroup) {
        this.unitGroup = unitGroup;
    }

    public void setUnitType(@UnitType String unitType) {
        this.unitType = unitType;
    }

    /**
     * Copies the unit through super.clone, which is allowed because Unit implements Cloneable.
     * With Object's field copy, the packages list and the unit group are shared with the original,
     * not duplicated.
     */
    public Unit shallowCloneUnit() throws CloneNotSupportedException {
        return (Unit) super.clone();
    }

    /**
     * Sorts packages in place, with null entries first and the rest by ascending position. A null
     * or empty list is left as is. Collections.sort is stable, so packages with equal positions
     * keep their order.
     */
    public void sortPackages() {
        if (CollectionUtils.isEmpty(packages)) {
            return;
        }
        Collections.sort(packages, new Comparator<Package>() {
            @Override
            public int compare(Package o1, Package o2) {
                if (o1 == null && o2 == null) {
                    return 0;
                }

                if (o1 == null || o2 == null) {
                    return o1 == null ? -1 : 1;
                }
                // The sign of the difference gives the order; for example, positions 2 and 5 give
                // -3, so o1 comes first.
                return o1.getPosition() - o2.getPosition();
            }
        });
    }

    /**
     * Marker annotation placed on getUnitType and setUnitType; it declares no members.
     */
    public @interface UnitType {
    }
}
