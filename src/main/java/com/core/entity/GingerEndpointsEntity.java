/*
 * Parcelable set of endpoint address lists grouped by scheme: ws, wss, http and https. Each list
 * has a setter, but only wss has a getter. writeToParcel and the Parcel constructor move the four
 * lists in the order ws, wss, http, https, and reordering one side alone would load each list into
 * the wrong field.
 */
package com.core.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class GingerEndpointsEntity implements Parcelable {

    private ArrayList<String> ws;
    private ArrayList<String> wss;
    private ArrayList<String> http;
    private ArrayList<String> https;

    public GingerEndpointsEntity() {

    }

    public ArrayList<String> getWss() {
        return wss;
    }

    public void setHttps(ArrayList<String> https) {
        this.https = https;
    }

    public void setWs(ArrayList<String> ws) {
        this.ws = ws;
    }

    public void setWss(ArrayList<String> wss) {
        this.wss = wss;
    }

    @Override public String toString() {
        return "GingerEndpointsEntity{" +
            "ws=" + ws +
            ", wss=" + wss +
            ", http=" + http +
            ", https=" + https +
            '}';
    }

    @Override public int describeContents() {
        return 0;
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        // A null list is written as length -1 and comes back from createStringArrayList as null,
        // so an unset scheme stays null rather than becoming an empty list.
        dest.writeStringList(this.ws);
        dest.writeStringList(this.wss);
        dest.writeStringList(this.http);
        dest.writeStringList(this.https);
    }

    protected GingerEndpointsEntity(Parcel in) {
        // Each call builds a new ArrayList, so the rebuilt entity shares no list with the one that
        // was written.
        this.ws = in.createStringArrayList();
        this.wss = in.createStringArrayList();
        this.http = in.createStringArrayList();
        this.https = in.createStringArrayList();
    }

    public static final Parcelable.Creator<GingerEndpointsEntity> CREATOR =
        new Parcelable.Creator<GingerEndpointsEntity>() {
            @Override public GingerEndpointsEntity createFromParcel(Parcel source) {
                return new GingerEndpointsEntity(source);
            }

            @Override public GingerEndpointsEntity[] newArray(int size) {
                return new GingerEndpointsEntity[size];
            }
        };

    public void setHttp(ArrayList<String> http) {
        this.http = http;
    }
}
