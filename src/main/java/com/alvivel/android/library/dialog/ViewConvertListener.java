/*
 * Abstract callback that fills in a dialog's views through convert, made Parcelable so it can be
 * put in a Bundle. No state is written to the parcel, so CREATOR rebuilds a plain anonymous
 * subclass whose convert does nothing, and the behavior of the original subclass is not carried
 * across.
 */
package com.alvivel.android.library.dialog;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class ViewConvertListener implements Parcelable {

  public ViewConvertListener() {
  }

  protected ViewConvertListener(Parcel in) {
  }

  protected abstract void convert(DialogViewHolder holder, BaseDialogFragment dialogFragment);

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
  }

  public static final Creator<ViewConvertListener> CREATOR = new Creator<ViewConvertListener>() {
    @Override
    public ViewConvertListener createFromParcel(Parcel in) {
      return new ViewConvertListener(in) {
        @Override
        protected void convert(DialogViewHolder holder,
            BaseDialogFragment dialogFragment) {
        }
      };
    }

    @Override
    public ViewConvertListener[] newArray(int size) {
      return new ViewConvertListener[size];
    }
  };
}
