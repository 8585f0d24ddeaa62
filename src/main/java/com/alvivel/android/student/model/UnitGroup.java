/*
 * Models a named, ordered group of units stored in the UnitGroup table, with a hidden flag and two
 * unit lists, regular and extend, that come from JSON relationships.
 */
package com.alvivel.android.student.model;

import at.rags.morpheus.annotation.Relationship;
import at.rags.morpheus.annotation.Type;

import com.alvivel.android.library.model.BaseModel;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.List;

import com.google.gson.annotations.SerializedName;

@Type("unit_groups")
@DatabaseTable(tableName = "UnitGroup")
public class UnitGroup extends BaseModel {

	private static final long serialVersionUID = -197373578947155429L;

	public static final String FIELD_POSITION = "position";
	public static final String FIELD_NAME = "name";
	public static final String FIELD_IS_HIDDEN = "is_hidden";

	@DatabaseField(dataType = DataType.STRING, id = true)
	private String id;

	/**
	 * Primitive int, unlike Unit's Integer position, so it reads 0 when absent and is never null.
	 */
	@DatabaseField(columnName = FIELD_POSITION, dataType = DataType.INTEGER)
	private int position;

	@DatabaseField(columnName = FIELD_NAME, dataType = DataType.STRING)
	private String name;

	@DatabaseField(columnName = FIELD_IS_HIDDEN, dataType = DataType.BOOLEAN)
	@SerializedName("is_hidden")
	private boolean isHidden;

	/**
	 * Neither unit list has a DatabaseField, so the UnitGroup table keeps only id, position, name
	 * and the hidden flag. The lists come only from the JSON mapping.
	 */
	@Relationship("units")
	private List<Unit> units;

	/**
	 * Its getter returns the stored list itself, so a caller that changes it changes this group.
	 */
	@Relationship("extend_units")
	@SerializedName("extend_units")
	private List<Unit> extendUnits;

	public List<Unit> getExtendUnits() {
		return extendUnits;
	}

	@Override
	public String getId() {
		return this.id;
	}

	public String getName() {
		return this.name;
	}

	public int getPosition() {
		return this.position;
	}

	public List<Unit> getUnits() {
		return this.units;
	}

	public boolean isHidden() {
		return this.isHidden;
	}

	public void setExtendUnits(List<Unit> extendUnits) {
		this.extendUnits = extendUnits;
	}

	public void setHidden(boolean medHidden) {
		this.isHidden = medHidden;
	}

	@Override
	public void setId(String id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPosition(int medPosition) {
		this.position = medPosition;
	}

	public void setUnits(List<Unit> medUnits) {
		this.units = medUnits;
	}

}
