/*
 * Routes clicks on the back icon of a ScanQrCodeActivity layout to the activity's titleClick
 * handler. No view is stored in the activity and the binder keeps no state, so unbind has nothing
 * to clear.
 */
package com.alvivel.android.student.mine.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvivel.android.student.R;

public class ScanQrCodeActivity_ViewBinding implements Unbinder {
  @UiThread
  public ScanQrCodeActivity_ViewBinding(final ScanQrCodeActivity target, View source) {
    View view;
    // findRequiredView throws IllegalStateException naming 'titleClick' if R.id.icon_back is not
    // under source.
    view = Utils.findRequiredView(source, R.id.icon_back, "method 'titleClick'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.titleClick();
          }
        });
  }

  @Override
  public void unbind() {
  }
}
