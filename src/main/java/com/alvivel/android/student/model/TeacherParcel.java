/*
 * Packs four teacher strings into an Android Parcel and rebuilds them through CREATOR, so the
 * object can be passed in an Intent or Bundle.
 */
package com.alvivel.android.student.model;

import android.os.Parcel;
import android.os.Parcelable;

public class TeacherParcel implements Parcelable {
    public String awjLessonId;
    public String name;
    public String gender;
    public String avatarUrl;

    public static final Parcelable.Creator<TeacherParcel> CREATOR = new Parcelable.Creator<TeacherParcel>() {

        @Override
        public TeacherParcel createFromParcel(Parcel source) {
            return new TeacherParcel(source);
        }

        @Override
        public TeacherParcel[] newArray(int size) {
            return new TeacherParcel[size];
        }
    };

    public TeacherParcel() {
    }

    /**
     * Reads the fields in the same order writeToParcel writes them. Changing the order or count in
     * one method but not the other would put values into the wrong fields.
     */
    public TeacherParcel(Parcel in) {
        awjLessonId = in.readString();
        name = in.readString();
        gender = in.readString();
        avatarUrl = in.readString();
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(awjLessonId);
        dest.writeString(name);
        dest.writeString(gender);
        dest.writeString(avatarUrl);
    }
}
