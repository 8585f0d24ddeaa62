package com.alvivel.android.library.update;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The texts of an update dialog that replace the default ones: title, message and button labels.
 */
public class UpdateDialogModel implements Parcelable {
    private final String title;
    private final String message;
    private final String positiveText;
    private final String negativeText;

    public UpdateDialogModel(String title, String message, String positiveText, String negativeText) {
        this.title = title;
        this.message = message;
        this.positiveText = positiveText;
        this.negativeText = negativeText;
    }

    protected UpdateDialogModel(Parcel in) {
        title = in.readString();
        message = in.readString();
        positiveText = in.readString();
        negativeText = in.readString();
    }

    public static final Creator<UpdateDialogModel> CREATOR = new Creator<UpdateDialogModel>() {
        @Override
        public UpdateDialogModel createFromParcel(Parcel in) {
            return new UpdateDialogModel(in);
        }

        @Override
        public UpdateDialogModel[] newArray(int size) {
            return new UpdateDialogModel[size];
        }
    };

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getPositiveText() {
        return positiveText;
    }

    public String getNegativeText() {
        return negativeText;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(message);
        dest.writeString(positiveText);
        dest.writeString(negativeText);
    }
}
