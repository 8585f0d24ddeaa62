/*
 * Bundles a unit with its course id and its group's name and position as one Serializable item,
 * plus a lastUnitGroupName that only its setter fills.
 */
package com.alvivel.android.student.model;

import java.io.Serializable;

public class UnitItemVO implements Serializable {
	private static final long serialVersionUID = 3259726119794402584L;

	private Unit unit;
	private String unitGroupName;
	private String lastUnitGroupName;
	private int ugPosition;
	private String courseId;

	/**
	 * The no-argument and one-argument constructors leave courseId and unitGroupName null and
	 * ugPosition at 0.
	 */
	public UnitItemVO() {
	}

	public UnitItemVO(Unit unit) {
		this.unit = unit;
	}

	/**
	 * Takes the group name from ugName and the group position from ugPosition; lastUnitGroupName
	 * stays null until setLastUnitGroupName is called.
	 */
	public UnitItemVO(Unit unit, String courseId, int ugPosition, String ugName) {
		this.unit = unit;
		this.courseId = courseId;
		unitGroupName = ugName;
		this.ugPosition = ugPosition;
	}

	public String getCourseId() {
		return courseId;
	}

	public String getLastUnitGroupName() {
		return lastUnitGroupName;
	}

	public int getUgPosition() {
		return ugPosition;
	}

	public Unit getUnit() {
		return unit;
	}

	public String getUnitGroupName() {
		return unitGroupName;
	}

	public void setCourseId(String courseId) {
		this.courseId = courseId;
	}

	public void setLastUnitGroupName(String lastUnitGroupName) {
		this.lastUnitGroupName = lastUnitGroupName;
	}

	public void setUgPosition(int ugPosition) {
		this.ugPosition = ugPosition;
	}

	public void setUnit(Unit unit) {
		this.unit = unit;
	}

	public void setUnitGroupName(String unitGroupName) {
		this.unitGroupName = unitGroupName;
	}
}
