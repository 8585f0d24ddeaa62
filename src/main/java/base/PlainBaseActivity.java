package base;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.alvivel.android.library.dialog.LoadingDialog;
import com.alvivel.android.utils.view.ProgressHUD;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import navigation.ActivityBuilder;

/**
 * Lifecycle-aware activity with one reusable loading dialog and a navigator started from it.
 */
public abstract class PlainBaseActivity extends RxAppCompatActivity implements ActivityProvider {

  protected volatile ProgressHUD loadingDialog;

  @Override
  public Activity getActivity() {
    return this;
  }

  @Override
  public String getPageName() {
    return getClass().getSimpleName();
  }

  public ActivityBuilder navigator() {
    return ActivityBuilder.from(this);
  }

  public void showLoading() {
    showLoading("");
  }

  public void showLoading(String message) {
    showLoading(message, false, 0, true, null, null);
  }

  public synchronized void showLoading(final String message, boolean forceRestart, final int autoDismiss,
      final boolean cancelable, final DialogInterface.OnCancelListener cancelListener,
      @Nullable Drawable backgroundDrawable) {
    runOnUiThread(() -> {
      if (loadingDialog == null) {
        loadingDialog = LoadingDialog.create(this, message, cancelable, cancelListener);
      }
      loadingDialog.setMessage(message);
      if (!isFinishing()) {
        loadingDialog.show();
      }
    });
  }

  public void hideLoading() {
    runOnUiThread(() -> {
      if (loadingDialog != null && loadingDialog.isShowing()) {
        loadingDialog.dismiss();
      }
    });
  }
}
