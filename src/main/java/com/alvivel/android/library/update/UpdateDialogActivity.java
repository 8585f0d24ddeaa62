/*
 * Update prompt shown as a dialog-style activity that drives the download and install flow.
 * getIntent packs the online config, an optional text model and an upgrade status; onCreate reads
 * them back and takes the dialog's texts from string resources or from the model. The status
 * chooses the buttons: one dismiss button, a later/update pair, or a single update button with
 * back press blocked. Update starts UpdateHelper.download with this activity as callback, and
 * onUpdateReturned then offers install or a retry.
 */
package com.alvivel.android.library.update;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.alvivel.android.alo7dialog.Alo7Dialog;
import com.alvivel.android.library.R;
import com.alvivel.android.library.activity.BaseCompatActivity;
import app.util.ToastUtils;

import java.io.File;

public class UpdateDialogActivity extends BaseCompatActivity implements
    UpdateCallback {
  /**
   * Values stored under upgrade_status; UNKNOWN is the fallback when the extra is missing and
   * matches no case in either switch, so the dialog then gets no buttons.
   */
  public static final int RECOMMEND_UPDATE = 0;
  public static final int NO_UPDATE = 1;
  public static final int FORCE_UPDATE = 2;
  public static final int UNKNOWN = -1;
  private OnlineConfig config;
  private int upgradeStatus = UNKNOWN;
  private Alo7Dialog dialog;
  private UpdateDialogModel model;

  @Override
  public void onBackPressed() {
    // Back is ignored only for a forced update, so that dialog cannot be dismissed this way.
    if (upgradeStatus != FORCE_UPDATE) {
      super.onBackPressed();
    }
  }

  public static Intent getIntent(Context context, OnlineConfig config, int upgradeStatus) {
    // Passes a null model, so onCreate uses the built-in resource texts.
    return getIntent(context, config, null, upgradeStatus);
  }

  public static Intent getIntent(Context context, OnlineConfig config,
      UpdateDialogModel model, int upgradeStatus) {
    Intent intent = new Intent(context, UpdateDialogActivity.class);
    intent.putExtra("upgrade_status", upgradeStatus);
    intent.putExtra("config", config);
    intent.putExtra("update_dialog_model", model);
    return intent;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Window features must be requested before any content is set, so this comes first.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_update_dialog);
    hideToolbar();
    setAppbarVisibility(View.GONE);
    Intent intent = getIntent();
    config = (OnlineConfig) intent.getSerializableExtra("config");
    model = intent.getParcelableExtra("update_dialog_model");
    upgradeStatus = getIntent().getIntExtra("upgrade_status", UNKNOWN);

    Alo7Dialog dialog = new Alo7Dialog(this);
    dialog.setTopImage(R.drawable.pic_popup_newbeta);
    this.dialog = dialog;
    // With a model, title and message come from it here, and bindDialogButtons takes the button
    // labels from it as well.
    if (null == model) {
      this.dialog.setTitleText(getString(R.string.app_update_title));
      bindDialogContent();
    } else {
      this.dialog.setTitleText(model.getTitle());

      this.dialog.setMessage(model.getMessage());

      bindDialogButtons();
    }

    this.dialog.show();
  }

  private void bindDialogContent() {

    switch (upgradeStatus) {
      case NO_UPDATE:
        this.dialog.setMessage(getString(R.string.preparing_new_version));
        dialog.setSingleButton(getString(R.string.got_it),
            view -> finish());
        break;
      case RECOMMEND_UPDATE:
        this.dialog.setMessage(getString(R.string.app_update_message));
        this.dialog.setNegativeButton(getString(R.string.later),
            view -> {
              // Later hands the latest version to UpdateHelper.ignoreVersion before closing.
              UpdateHelper.ignoreVersion(this, config.getLatestVersion());
              finish();
            });
        this.dialog.setPositiveButton(getString(R.string.update_now),
            view -> startDownload());
        break;
      case FORCE_UPDATE:
        this.dialog.setMessage(getString(R.string.app_update_message));
        this.dialog.setSingleButton(getString(R.string.update_now),
            view -> startDownload());
        break;
    }
  }

  private void bindDialogButtons() {

    switch (upgradeStatus) {
      case NO_UPDATE:
        // The single button here and in FORCE_UPDATE both use the model's positive text; the
        // negative text is used only for RECOMMEND_UPDATE.
        this.dialog.setSingleButton(model.getPositiveText(),
            view -> finish());
        break;
      case RECOMMEND_UPDATE:
        this.dialog.setNegativeButton(model.getNegativeText(),
            view -> {
              UpdateHelper.ignoreVersion(this, config.getLatestVersion());
              finish();
            });
        this.dialog.setPositiveButton(model.getPositiveText(),
            view -> startDownload());
        break;
      case FORCE_UPDATE:
        this.dialog.setSingleButton(model.getPositiveText(),
            view -> startDownload());
        break;
    }
  }

  @Override
  public void onUpdateReturned(int result, File apk) {
    // 0 with a file means the download finished; any other result shows an error toast and
    // offers the download again.
    if (result == 0 && apk != null) {
      this.dialog.showCompleteButton(getString(R.string.download_succ),
          view -> {
            UpdateHelper.install(this, apk);
            finish();
          });
    } else {
      ToastUtils.showErrorToast(getString(R.string.update_failed));
      this.dialog.showCompleteButton(getString(R.string.update_now),
          view -> startDownload());
    }
  }

  /**
   * Puts the dialog in its progress state, then starts the download with this activity as
   * UpdateCallback, so the outcome arrives in onUpdateReturned.
   */
  private void startDownload() {
    this.dialog.showProgress(getString(R.string.downloading));
    UpdateHelper.download(this, config, this);
    ToastUtils.showToast(getString(R.string.downloading_intro));
  }
}
