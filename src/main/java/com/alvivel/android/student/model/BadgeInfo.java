/*
 * Carries a badge record between screens as a Parcelable. writeToParcel and the Parcel constructor
 * move the same seven fields in the same order, and CREATOR lets Android rebuild the object from
 * an Intent.
 */
package com.alvivel.android.student.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One badge as the claim and share screens show it, made by BadgeType.transform and handed
 * between screens in an Intent.
 */
public class BadgeInfo implements Parcelable {

    public String id;
    public String iconUrl;
    public String badgeName;
    public int count;
    public boolean isAcquired;
    public String detail;
    /** yyyy-MM-dd, set only for an acquired badge. */
    public String acquireDate;

    public BadgeInfo() {
    }

    protected BadgeInfo(Parcel in) {
        id = in.readString();
        iconUrl = in.readString();
        badgeName = in.readString();
        count = in.readInt();
        // The boolean travels as one byte: 1 for true, 0 for false. Any nonzero byte reads back as
        // true.
        isAcquired = in.readByte() != 0;
        detail = in.readString();
        acquireDate = in.readString();
    }

    public String getAcquireDate() {
        return acquireDate;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the Parcel constructor exactly. A new field goes at the same place
        // on both sides, or every later value is read into the wrong field.
        dest.writeString(id);
        dest.writeString(iconUrl);
        dest.writeString(badgeName);
        dest.writeInt(count);
        dest.writeByte((byte) (isAcquired ? 1 : 0));
        dest.writeString(detail);
        dest.writeString(acquireDate);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BadgeInfo> CREATOR = new Creator<BadgeInfo>() {
        @Override
        public BadgeInfo createFromParcel(Parcel in) {
            return new BadgeInfo(in);
        }

        @Override
        public BadgeInfo[] newArray(int size) {
            return new BadgeInfo[size];
        }
    };
}
