/*
 * Parcelable holder for a single string, so it can travel inside a Bundle or Intent and be rebuilt
 * through CREATOR.
 */
package com.core.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class AppConfigEntity implements Parcelable {

    private String basic;

    public AppConfigEntity() {
    }

    @Override public String toString() {
        return "AppConfigEntity{" +
            "baseic='" + basic + '\'' +
            '}';
    }

    @Override public int describeContents() {
        return 0;
    }

    /**
     * The protected Parcel constructor reads back exactly what is written here, so any added field
     * must be written and read at the same position in both.
     */
    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.basic);
    }

    protected AppConfigEntity(Parcel in) {
        this.basic = in.readString();
    }

    public static final Parcelable.Creator<AppConfigEntity> CREATOR =
        new Parcelable.Creator<AppConfigEntity>() {
            @Override public AppConfigEntity createFromParcel(Parcel source) {
                return new AppConfigEntity(source);
            }

            @Override public AppConfigEntity[] newArray(int size) {
                return new AppConfigEntity[size];
            }
        };
}
