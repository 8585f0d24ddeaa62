/*
 * Groups the app config, ginger endpoints and logger endpoints into one Parcelable so the whole
 * set can be passed between Android components. writeToParcel and the Parcel constructor handle
 * the three nested entities in the same fixed order. Only the ginger endpoints have a getter and
 * setter.
 */
package com.core.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class BasicUrlsEntity implements Parcelable {

    private AppConfigEntity appConfig;
    private GingerEndpointsEntity gingerEndpoints;
    private LoggerEndpointsEntity loggerEndpoints;

    public BasicUrlsEntity() {
    }

    public GingerEndpointsEntity getGingerEndpoints() {
        return gingerEndpoints;
    }

    public void setGingerEndpoints(GingerEndpointsEntity gingerEndpoints) {
        this.gingerEndpoints = gingerEndpoints;
    }

    @Override public String toString() {
        return "BasicUrlsEntity{" +
            "appConfig=" + appConfig +
            ", gingerEndpoints=" + gingerEndpoints +
            ", loggerEndpoints=" + loggerEndpoints +
            '}';
    }

    @Override public int describeContents() {
        return 0;
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable stores each child's class name before its contents, and a null child is
        // written as a null marker that readParcelable turns back into null.
        dest.writeParcelable(this.appConfig, flags);
        dest.writeParcelable(this.gingerEndpoints, flags);
        dest.writeParcelable(this.loggerEndpoints, flags);
    }

    protected BasicUrlsEntity(Parcel in) {
        // Each read passes the nested type's class loader so that the recorded class name can be
        // resolved when the child is rebuilt.
        this.appConfig = in.readParcelable(AppConfigEntity.class.getClassLoader());
        this.gingerEndpoints = in.readParcelable(GingerEndpointsEntity.class.getClassLoader());
        this.loggerEndpoints = in.readParcelable(LoggerEndpointsEntity.class.getClassLoader());
    }

    public static final Parcelable.Creator<BasicUrlsEntity> CREATOR =
        new Parcelable.Creator<BasicUrlsEntity>() {
            @Override public BasicUrlsEntity createFromParcel(Parcel source) {
                return new BasicUrlsEntity(source);
            }

            @Override public BasicUrlsEntity[] newArray(int size) {
                return new BasicUrlsEntity[size];
            }
        };
}
