/*
 * A Parcelable base for view-binding callbacks, so a listener can be stored in a saved-state
 * bundle. No fields are written, and CREATOR always rebuilds an anonymous instance whose
 * onBindView does nothing. A subclass's binding logic therefore does not survive a restore.
 */
package com.alvivel.android.library.dialog;

import android.os.Parcel;
import android.os.Parcelable;


public abstract class DialogListener implements Parcelable {

    public DialogListener() {}

    protected DialogListener(Parcel in) {}

    protected abstract void onBindView(DialogViewHolder holder, BaseDialogFragment dialog);

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {}

    public static final Creator<DialogListener> CREATOR = new Creator<DialogListener>() {
        @Override
        public DialogListener createFromParcel(Parcel in) {
            return new DialogListener(in) {
                @Override
                protected void onBindView(DialogViewHolder holder, BaseDialogFragment dialog) {}
            };
        }

        @Override
        public DialogListener[] newArray(int size) {
            return new DialogListener[size];
        }
    };
}
