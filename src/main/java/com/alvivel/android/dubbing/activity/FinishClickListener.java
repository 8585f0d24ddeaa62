/*
 * Dialog button that closes the dialog and finishes the given activity; DubbingActivity uses it
 * when its player can't be set up.
 */
package com.alvivel.android.dubbing.activity;

import android.app.Activity;
import android.content.DialogInterface;

class FinishClickListener implements DialogInterface.OnClickListener {
  private final Activity activity;

  FinishClickListener(Activity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
    activity.finish();
  }
}
