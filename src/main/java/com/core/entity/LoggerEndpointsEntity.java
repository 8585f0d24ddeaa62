/*
 * Parcelable pair of http and https address lists with no getters or setters, so in the shown code
 * its fields change only through the Parcel constructor.
 */
package com.core.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class LoggerEndpointsEntity implements Parcelable {
    private ArrayList<String> http;
    private ArrayList<String> https;

    public LoggerEndpointsEntity() {
    }

    @Override public String toString() {
        return "LoggerEndpointsEntity{" +
            "http=" + http +
            ", https=" + https +
            '}';
    }

    @Override public int describeContents() {
        return 0;
    }

    /**
     * http is written before https, and the Parcel constructor reads them in that same order; a
     * null list round-trips as null.
     */
    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(this.http);
        dest.writeStringList(this.https);
    }

    protected LoggerEndpointsEntity(Parcel in) {
        this.http = in.createStringArrayList();
        this.https = in.createStringArrayList();
    }

    /**
     * CREATOR is what readParcelable in BasicUrlsEntity uses to rebuild this type.
     */
    public static final Parcelable.Creator<LoggerEndpointsEntity> CREATOR =
        new Parcelable.Creator<LoggerEndpointsEntity>() {
            @Override public LoggerEndpointsEntity createFromParcel(Parcel source) {
                return new LoggerEndpointsEntity(source);
            }

            @Override public LoggerEndpointsEntity[] newArray(int size) {
                return new LoggerEndpointsEntity[size];
            }
        };
}
