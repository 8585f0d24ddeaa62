/*
 * Tracks one unit's error bank: how many errors there are, how many were corrected, and a link for
 * reviewing them. Each bank is stored in the UnitErrorBank table and linked to its unit. One
 * static helper keeps only banks whose unit is present and not hidden, and the other sorts a list
 * in place by each unit's position.
 */
package com.alvivel.android.student.model;

import app.util3.CollectionUtils;

import at.rags.morpheus.annotation.Relationship;
import at.rags.morpheus.annotation.Type;

import com.alvivel.android.library.model.BaseModel;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import com.google.gson.annotations.SerializedName;

@Type("course_unit_error_banks")
@DatabaseTable(tableName = "UnitErrorBank")
public class UnitErrorBank extends BaseModel {
    private static final long serialVersionUID = 8100455029736481283L;

    public static final String FIELD_ERROR_UNIT_AMOUNT = "amount";
    public static final String FIELD_ERROR_BANK_CORRECT_AMOUNT = "corrected_amount";
    public static final String FIELD_ERROR_BANK_URL = "error_bank_url";

    @DatabaseField(dataType = DataType.STRING, id = true)
    private String id;

    /**
     * No dataType is given, so ORMLite picks the column type from the int field.
     */
    @DatabaseField(columnName = FIELD_ERROR_UNIT_AMOUNT)
    private int amount;

    @DatabaseField(columnName = FIELD_ERROR_BANK_CORRECT_AMOUNT)
    @SerializedName("corrected_amount")
    private int correctedAmount;

    @DatabaseField(columnName = FIELD_ERROR_BANK_URL, dataType = DataType.STRING)
    @SerializedName("error_bank_url")
    private String errorBankUrl;

    /**
     * Filled by the JSON mapping. It has no DatabaseField, so the table does not store the link to
     * the unit.
     */
    @Relationship("unit")
    private Unit unit;

    /**
     * transient keeps this out of Java serialization, and Gson skips transient fields by default.
     * With no DatabaseField, it exists only in memory.
     */
    private transient long uniqueId;

    /**
     * Returns a new list that keeps the original order but drops null banks, banks without a unit
     * and banks whose unit is hidden. A null or empty input is returned unchanged, so null in
     * gives null out.
     */
    public static List<UnitErrorBank> filterUnitErrorBanks(List<UnitErrorBank> unitErrorBanks) {
        if (CollectionUtils.isEmpty(unitErrorBanks)) {
            return unitErrorBanks;
        }

        List<UnitErrorBank> retList = new ArrayList<UnitErrorBank>();
        for (UnitErrorBank unitErrorBank : unitErrorBanks) {
            if (unitErrorBank == null) {
                continue;
            }
            Unit unit = unitErrorBank.getUnit();
            if (unit != null && !unit.isHidden()) {
                retList.add(unitErrorBank);
            }
        }

        return retList;
    }

    /**
     * Sorts the given list in place and returns that same list. Null banks come first, then banks
     * whose unit is null, then the rest by ascending unit position; positions 1 and 3 give -2. A
     * unit with a null position throws NullPointerException when unboxed.
     */
    public static List<UnitErrorBank> sortUnitErrorBanks(List<UnitErrorBank> unitErrorBanks) {
        if (CollectionUtils.isEmpty(unitErrorBanks)) {
            return unitErrorBanks;
        }

        Collections.sort(unitErrorBanks, new Comparator<UnitErrorBank>() {
            @Override
            public int compare(UnitErrorBank o1, UnitErrorBank o2) {
                if (o1 == null && o2 == null) {
                    return 0;
                }

                if (o1 == null || o2 == null) {
                    return o1 == null ? -1 : 1;
                }

                Unit unit1 = o1.getUnit();
                Unit unit2 = o2.getUnit();

                if (unit1 == null && unit2 == null) {
                    return 0;
                }
                if (unit1 == null || unit2 == null) {
                    return unit1 == null ? -1 : 1;
                }

                return unit1.getPosition() - unit2.getPosition();
            }
        });
        return unitErrorBanks;
    }

    @Override
    public String getId() {
        return this.id;
    }

    public int getAmount() {
        return amount;
    }

    public int getCorrectedAmount() {
        return correctedAmount;
    }

    public String getErrorBankUrl() {
        return errorBankUrl;
    }

    public long getUniqueId() {
        return uniqueId;
    }

    public Unit getUnit() {
        return unit;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setCorrectedAmount(int correctedAmount) {
        this.correctedAmount = correctedAmount;
    }

    public void setErrorBankUrl(String errorBankUrl) {
        this.errorBankUrl = errorBankUrl;
    }

    @Override
    public void setId(String id) {
        this.id = id;
    }

    public void setUniqueId(long uniqueId) {
        this.uniqueId = uniqueId;
    }

    public void setUnit(Unit unit) {
        this.unit = unit;
    }
}
