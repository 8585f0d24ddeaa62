/*
 * Carries three string fields between Android components as a Parcelable, rebuilt through CREATOR
 * from a Parcel.
 */
package com.alvivel.android.student.audio.model;

import android.os.Parcel;
import android.os.Parcelable;

public class AudioTaskEntity implements Parcelable {

	public static final String STUDY_PLAN = "study_plan";

	public String entityId;

	public String teachPlanTaskId;

	public String sourceType;

	public AudioTaskEntity() {
	}

	protected AudioTaskEntity(Parcel in) {
		// Parcel values are positional, so this read order must match the write order in
		// writeToParcel; swapping either side silently exchanges field values.
		entityId = in.readString();
		teachPlanTaskId = in.readString();
		sourceType = in.readString();
	}

	public static final Creator<AudioTaskEntity> CREATOR = new Creator<AudioTaskEntity>() {
		@Override
		public AudioTaskEntity createFromParcel(Parcel in) {
			return new AudioTaskEntity(in);
		}

		@Override
		public AudioTaskEntity[] newArray(int size) {
			return new AudioTaskEntity[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(entityId);
		dest.writeString(teachPlanTaskId);
		dest.writeString(sourceType);
	}
}
