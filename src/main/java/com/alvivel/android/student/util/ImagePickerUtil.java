/*
 * Shows a two-option image choice dialog and starts ImageControllerActivity through
 * ActivityLauncher.startForResult, passing a Bundle with the chosen operation type (0 or 1), the
 * caller's flags and the target. selectLimit is shared static state: the WithLimit entry points
 * set it, and each launch passes its current value. Entry points without a limit reuse whatever
 * value was set last.
 */
package com.alvivel.android.student.util;

import com.alvivel.android.utils.NetworkUtil;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;

import app.ui.Dialogs;

import com.alvivel.android.student.R;
import com.alvivel.android.student.activity.image.ImageControllerActivity;

import launcher.ActivityLauncher;

public abstract class ImagePickerUtil {
  /**
   * 0 until a WithLimit method sets it; the value persists across later calls.
   */
  private static int selectLimit;

  static int getSelectLimit() {
    return selectLimit;
  }

  /**
   * Without a network connection it shows a notice and does not run the callback.
   */
  public static void runIfNetworkAvailable(Activity activity, Runnable callback) {
    if (NetworkUtil.isNetworkConnected()) {
      callback.run();
    } else {
      Dialogs.showNotice(activity, activity.getString(R.string.error_no_internet_message));
    }
  }

  public static void showImageSelectorWithLimit(Activity activity, final boolean isCorp, final boolean multiSelect, String target, int limit) {
    String title = activity.getResources().getString(R.string.dialog_image_choice);

    // Stored before the dialog opens, because the click handler reads it later through
    // getSelectLimit.
    ImagePickerUtil.selectLimit = limit;
    ImagePickerUtil.showImageDialog(title, activity, isCorp, multiSelect, target);
  }

  public static void showImageSelector(String title, Activity activity, boolean isCorp, boolean multiSelect, Bundle extraBundle, String target, int chosenPicNum) {
    // -1 for chosenPicNum means no chosen count is sent.
    ImagePickerUtil.showImageOptionsDialog(title, activity, isCorp, multiSelect, extraBundle, target, chosenPicNum, (DialogInterface.OnClickListener) null);
  }

  public static void showImageDialog(String title, Activity activity, boolean isCorp, boolean multiSelect, String target) {
    ImagePickerUtil.showImageSelector(title, activity, isCorp, multiSelect, null, target, -1);
  }

  public static void showImageOptionsDialogWithLimit(String title, Activity activity, boolean isCorp, boolean multiSelect, String target, int limit) {
    ImagePickerUtil.selectLimit = limit;
    showImageOptionsDialog(title, activity, isCorp, multiSelect, null, target, -1, null);
  }

  public static void showImageOptionsDialog(String title, final Activity activity, boolean isCorp, boolean isMultiSelect, Bundle extraBundle, final String target,final int chosenPicNum, DialogInterface.OnClickListener cancelCallback) {
    final boolean finalIsCorp = isCorp;
    final boolean finalIsMultiSelect = isMultiSelect;
    DialogUtil.showChoiceDialog(activity, title, activity.getResources().getStringArray(R.array.option_image_choice), new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        // which is the row index in R.array.option_image_choice; only rows 0 and 1 start the
        // activity.
        switch (which) {
          case 0:
            Bundle bundle = new Bundle();
            // The caller's bundle is reused, and written into, only when it holds
            // KEY_MULTI_SELECT_LIMIT; otherwise a fresh bundle is used and those extras are
            // dropped.
            if (extraBundle != null && extraBundle.containsKey("KEY_MULTI_SELECT_LIMIT")) {
              bundle = extraBundle;
            }
            bundle.putBoolean("KEY_IS_CORP", finalIsCorp);
            bundle.putBoolean("KEY_IS_MULTI_SELECT", finalIsMultiSelect);
            bundle.putInt("KEY_OPERATION_TYPE", 0);
            if (chosenPicNum != -1) {
              bundle.putInt("KEY_CHOSEN_PIC_NUM", chosenPicNum);
            }

            bundle.putString("KEY_TARGET", target);
            ActivityLauncher.startForResult(activity, ImageControllerActivity.class, getSelectLimit(), bundle);
            break;
          case 1:
            // Option 1 needs a network connection and never carries the extra bundle or the chosen
            // count.
            runIfNetworkAvailable(activity, new Runnable() {
              @Override
              public void run() {
                Bundle bundle = new Bundle();

                bundle.putBoolean("KEY_IS_CORP", finalIsCorp);
                bundle.putBoolean("KEY_IS_MULTI_SELECT", finalIsMultiSelect);
                bundle.putInt("KEY_OPERATION_TYPE", 1);
                bundle.putString("KEY_TARGET", target);
                ActivityLauncher.startForResult(activity, ImageControllerActivity.class, getSelectLimit(), bundle);
              }
            });
            break;
          default:
            break;
        }
      }
    }, cancelCallback);
  }
}
