/*
 * Runs a QQ share for the model held by the QQPlatform singleton and reports the result through
 * ShareEngineListenerManager. onCreate builds the Tencent instance and then asks ImageDownloader
 * for the model's image URL. The download callback calls handleShare with the downloaded file's
 * path, or with the model's local image path when no file came back. handleShare fills dataBundle
 * according to the share type and starts shareToQQ with this activity as listener. Each reported
 * outcome ends the activity, whether it comes from the IUiListener callbacks or from the result
 * extra in onActivityResult.
 */
package com.alvivel.android.alo7share.platform.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.alvivel.android.alo7share.BaseShareResp;
import com.alvivel.android.alo7share.ShareClient;
import com.alvivel.android.alo7share.model.QQModel;
import com.alvivel.android.alo7share.platform.QQPlatform;
import com.alvivel.android.alo7share.platform.SendReqException;
import com.alvivel.android.alo7share.platform.ShareEngineListenerManager;
import com.alvivel.android.alo7share.transform.ImageDownloader;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.File;

public final class QQShareActivity extends Activity implements IUiListener {
  private static final String TAG = "QQShare";
  private QQPlatform qqPlatform;
  private QQModel qqModel;
  private ShareEngineListenerManager shareEngineListenerManager;
  private Bundle dataBundle;
  private Tencent mTenCent;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    qqPlatform = QQPlatform.getInstance();
    qqModel = qqPlatform.getQqModel();
    shareEngineListenerManager = ShareEngineListenerManager.getInstance();
    // The third argument is a provider authority built from the app's package name plus a fixed
    // suffix.
    mTenCent =
        Tencent.createInstance(qqPlatform.getAppId(), getApplicationContext(),
            getApplication().getPackageName() + ".alo7share.shareprovider");
    Tencent.setIsPermissionGranted(true);
    // Without a model or a Tencent instance there is nothing to share, so an error with code -3 is
    // reported and the activity closes before any download starts.
    if (qqModel == null || mTenCent == null) {
      if (ShareClient.DEBUG) {
        Log.e(TAG, "The qqModel is null or the tencent init failed.");
      }
      shareEngineListenerManager.onError(qqPlatform,
          -3, new SendReqException());
      finish();
      return;
    }

    ImageDownloader.create().downloadImage(this, qqModel.getImageUrl(), new ImageDownloader.DownloadListener() {
      @Override
      public void onDownloadCompleted(File imageFile) {
        if(imageFile != null) {
          handleShare(imageFile.getAbsolutePath());
        } else {
          handleShare(qqModel.getImagePath());
        }
      }
    });
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // dataBundle is set only after the asynchronous image download finishes and handleShare runs.
    // A new intent that arrives earlier just closes the activity; otherwise the same bundle is
    // shared again.
    if (dataBundle == null) {
      finish();
      return;
    }
    mTenCent.shareToQQ(this, dataBundle, QQShareActivity.this);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (data == null) {
      finish();
      return;
    }
    // Only "cancel" or "complete", compared ignoring case, produce a report; any other value
    // leaves the activity open.
    String result = data.getStringExtra("result");
    if ("cancel".equalsIgnoreCase(result)) {
      onCancel();
    } else if ("complete".equalsIgnoreCase(result)) {
      onComplete(null);
    }
  }


  @Override
  public void onCancel() {
    shareEngineListenerManager.onCancel(qqPlatform);
    finish();
  }

  @Override
  public void onComplete(Object response) {
    shareEngineListenerManager.onComplete(qqPlatform, new BaseShareResp());
    finish();
  }

  @Override
  public void onError(UiError e) {
    shareEngineListenerManager.onError(qqPlatform, -3, new SendReqException(e.toString()));
    finish();
  }

  @Override
  public void onWarning(int code) {
    // Only warning code -19 is handled, and its toast shows only when ShareClient.DEBUG is set.
    switch (code) {
      case -19:
        // Android手Q访问您分享的文件的读取权限
        if (ShareClient.DEBUG) {
          Toast.makeText(this, "\u8bf7\u6388\u6743\u624bQ\u8bbf\u95ee\u5206\u4eab\u7684\u6587\u4ef6\u7684\u8bfb\u53d6\u6743\u9650!", Toast.LENGTH_SHORT).show();
        }
        break;
    }
  }

  private void handleShare(String filePath) {
    String type = qqModel.getType();
    dataBundle = new Bundle();
    switch (type) {
      case "image":
        dataBundle.putInt("req_type", 5);
        dataBundle.putString("imageLocalUrl", filePath);
        break;
      case "webPage":
        dataBundle.putInt("req_type", 1);
        dataBundle.putString("targetUrl", qqModel.getTitleUrl());
        dataBundle.putString("title", qqModel.getTitle());
        dataBundle.putString("summary", qqModel.getText());
        dataBundle.putString("imageUrl", filePath);
        break;
      default:
        break;
    }

    mTenCent.shareToQQ(this, dataBundle, QQShareActivity.this);
  }
}
