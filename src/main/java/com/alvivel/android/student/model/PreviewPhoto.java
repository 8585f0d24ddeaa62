/*
 * Wraps a single photo Uri so it can be passed between Android components as a Parcelable.
 */
package com.alvivel.android.student.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class PreviewPhoto implements Parcelable {

    private Uri PhotoUri;

    public PreviewPhoto() {
    }

    protected PreviewPhoto(Parcel in) {
        // Reads the Uri with Uri's class loader. The read order must mirror writeToParcel, so any
        // new field has to be written and read at the same position.
        this.PhotoUri = in.readParcelable(Uri.class.getClassLoader());
    }

    public Uri getPhotoUri() {
        return PhotoUri;
    }

    /**
     * Returns this so that calls can be chained onto the constructor.
     */
    public PreviewPhoto setPhotoUri(Uri photoUri) {
        PhotoUri = photoUri;
        return this;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {

        parcel.writeParcelable(PhotoUri, flags);
    }

    public static final Creator<PreviewPhoto> CREATOR = new Creator<PreviewPhoto>() {
        @Override
        public PreviewPhoto createFromParcel(Parcel in) {
            return new PreviewPhoto(in);
        }
        @Override
        public PreviewPhoto[] newArray(int size) {
            return new PreviewPhoto[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
