/*
 * An activity with no title that shows the app-update dialog. newIntent puts the online config and
 * the forced-update flag into extras, and onCreate reads them back. The positive button shows a
 * loading state and starts UpdateChecker.download, with this activity as its listener, and
 * onDownloadResult then shows either a failure toast or a success message. A forced update blocks
 * Back, adds no "later" button and keeps the activity open. A normal update finishes right after
 * the download starts, or after the user picks "later", which tells UpdateChecker to ignore this
 * version.
 */
package com.alvivel.android.student.update;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.alvivel.android.alo7dialog.AlertDialogBuilder;
import com.alvivel.android.student.R;
import com.alvivel.android.student.activity.BaseActivity2;
import com.alvivel.android.student.util.ToastUtil;

public class UpdateDialogActivity extends BaseActivity2 implements DownloadListener {
  private OnlineConfig config;
  private boolean forceUpdate;
  private AlertDialogBuilder dialog;

  public static Intent newIntent(
      final Context context, final OnlineConfig config, final boolean forceUpdate) {
    Intent intent = new Intent(context, UpdateDialogActivity.class);
    // These extra keys must match the keys read in onCreate.
    intent.putExtra("force_update", forceUpdate);
    intent.putExtra("config", config);
    return intent;
  }

  private void finishIfNotForced() {
    if (!forceUpdate) {
      finish();
    }
  }

  @Override
  public void onDownloadResult(int result) {
    // Only 0 counts as success, and any other code shows the failure toast.
    if (result != 0) {
      ToastUtil.show(getString(R.string.update_failed));
    } else {
      dialog.showResult(getString(R.string.download_succ));
    }
  }

  @Override
  public void onBackPressed() {
    // In a forced update Back does nothing, so the user cannot close the dialog.
    if (!forceUpdate) {
      super.onBackPressed();
    }
  }

  @Override
  protected void onCreate(final Bundle savedInstanceState) {
    // Must come before content is set, because Android rejects window features once content is
    // added.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_update_dialog);
    initView();
    hintView.setVisibility(View.GONE);
    config = (OnlineConfig) getIntent().getSerializableExtra("config");
    forceUpdate = getIntent().getBooleanExtra("force_update", false);
    dialog = new AlertDialogBuilder(this);
    // The dialog is shown here, and the "later" button is added only after show() returns.
    dialog
        .setIcon(R.drawable.pic_popup_newbeta)
        .setTitle(getString(R.string.app_update_title))
        .setMessage((CharSequence) getString(R.string.app_update_message))
        .setPositiveButton(
            getString(R.string.update_now),
            new View.OnClickListener() {
              @Override
              public void onClick(final View v) {
                dialog.showLoading(getString(R.string.downloading));
                UpdateChecker.download(UpdateDialogActivity.this, config, UpdateDialogActivity.this);
                // A normal update closes now while the download keeps going. A forced update stays
                // open so onDownloadResult can update the dialog.
                finishIfNotForced();
              }
            })
        .show();
    // A forced update gets no way to decline.
    if (!forceUpdate) {
      dialog.setNegativeButton(
          getString(R.string.later),
          new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
              UpdateChecker.ignoreVersion(UpdateDialogActivity.this, config.getVersion());
              finishIfNotForced();
            }
          });
    }
  }
}
