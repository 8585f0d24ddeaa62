/*
 * A video item that can be passed between Android components as a Parcelable, using fields
 * inherited from BaseVideoUnit. writeToParcel and the Parcel constructor handle the same nine
 * fields in the same order. CREATOR is the factory Android uses to rebuild instances.
 */
package com.alvivel.android.student.quavanix.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alvivel.android.student.model.BaseVideoUnit;

public class QuavaNixVideoUnit extends BaseVideoUnit implements Parcelable {
    public QuavaNixVideoUnit() {
    }

    /**
     * The write order must match the read order in the Parcel constructor. Adding, removing or
     * reordering a field on only one side shifts every value that follows it.
     */
    @Override
    public void writeToParcel(Parcel dest, final int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(url);
        dest.writeString(cover);
        dest.writeInt(albumId);
        dest.writeInt(position);
        dest.writeString(moduleUrl);
        dest.writeInt(readingCount);
        dest.writeInt(readingStatisticsId);
    }

    public static final Creator<QuavaNixVideoUnit> CREATOR = new Creator<QuavaNixVideoUnit>() {
        @Override
        public QuavaNixVideoUnit createFromParcel(Parcel source) {
            return new QuavaNixVideoUnit(source);
        }

        @Override
        public QuavaNixVideoUnit[] newArray(final int size) {
            return new QuavaNixVideoUnit[size];
        }
    };

    /**
     * Reads fields back in exactly the order writeToParcel wrote them.
     */
    protected QuavaNixVideoUnit(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.url = in.readString();
        this.cover = in.readString();
        this.albumId = in.readInt();
        this.position = in.readInt();
        this.moduleUrl=in.readString();
        this.readingCount=in.readInt();
        this.readingStatisticsId=in.readInt();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }
}
