/*
 * An activity base that answers for itself as ActivityProvider, LoadingView and HostActivity. It
 * keeps one ProgressHUD, created on the first show and reused afterwards. Every show and hide is
 * posted through runOnUiThread, so callers may be on any thread. LoadingView's dialog calls and
 * the global error observer all end in showLoading or hideLoading. Each navigation accessor
 * returns a new builder started from this activity.
 */
package base;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.alvivel.android.library.dialog.LoadingDialog;
import com.alvivel.android.utils.view.ProgressHUD;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import ui.LoadingView;

import activity.HostActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import navigation.ActivityBuilder;
import navigation.LoginRequiredFragmentBuilder;
import navigation.NavigationBuilder;

/**
 * Lifecycle-aware activity with one reusable loading dialog and a navigator started from it.
 */
public abstract class PlainBaseActivity extends RxAppCompatActivity implements ActivityProvider,
    HostActivity, LoadingView {

  /**
   * Cancelable and cancel listener are fixed by the call that first creates the dialog. Later
   * calls change only the message.
   */
  protected volatile ProgressHUD loadingDialog;

  /**
   * Global API errors close the loading dialog, so a failed request does not leave it showing.
   */
  private final Observer<Object> globalErrorObserver = new Observer<Object>() {
    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(Object error) {
      // Each error item closes the dialog; onError and onComplete do nothing.
      hideLoading();
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onComplete() {
    }
  };

  @Override
  public Activity getActivity() {
    return this;
  }

  @Override
  public String getPageName() {
    return getClass().getSimpleName();
  }

  /**
   * A new ActivityBuilder is made on every call.
   */
  public ActivityBuilder navigator() {
    return ActivityBuilder.from(this);
  }
  public ActivityBuilder getJumper() {
    return navigator();
  }


  /**
   * Builder for starting other screens; targets that need a signed-in user send guests to login.
   */
  public NavigationBuilder getActivityJumper() {
    // Each accessor below returns a new NavigationBuilder through this method.
    return NavigationBuilder.forActivity(this);
  }

  public NavigationBuilder getIntentController() {
    return getActivityJumper();
  }

  public NavigationBuilder newIntent() {
    return getActivityJumper();
  }

  public NavigationBuilder router() {
    return getActivityJumper();
  }

  public NavigationBuilder getActivityProvider() {
    return getActivityJumper();
  }

  public NavigationBuilder getRouter() {
    return getActivityJumper();
  }

  public NavigationBuilder routeBuilder() {
    return getActivityJumper();
  }

  public void showLoading() {
    showLoading("");
  }

  public void showLoading(String message) {
    showLoading(message, false, 0, true, null, null);
  }

  /**
   * The lock covers only posting the runnable. The dialog is created and shown later on the UI
   * thread.
   */
  public synchronized void showLoading(final String message, boolean forceRestart, final int autoDismiss,
      final boolean cancelable, final DialogInterface.OnCancelListener cancelListener,
      @Nullable Drawable backgroundDrawable) {
    runOnUiThread(() -> {
      if (loadingDialog == null) {
        loadingDialog = LoadingDialog.create(this, message, cancelable, cancelListener);
      }
      loadingDialog.setMessage(message);
      // The show is skipped while the activity is finishing, so a late call does not put a dialog
      // over a closing screen.
      if (!isFinishing()) {
        loadingDialog.show();
      }
    });
  }

  public void dismissLoading() {
    hideLoading();
  }

  public void hideLoading() {
    runOnUiThread(() -> {
      // The isShowing check makes hiding a no-op when the dialog was never shown or is already
      // dismissed.
      if (loadingDialog != null && loadingDialog.isShowing()) {
        loadingDialog.dismiss();
      }
    });
  }

  @Override
  public void showDialogInternal(String message, boolean indeterminate, int style, boolean cancelable,
      DialogInterface.OnCancelListener cancelListener, Drawable drawable) {
    // The LoadingView request goes into the same single dialog as showLoading.
    showLoading(message, false, 0, cancelable, cancelListener, drawable);
  }

  @Override
  public void hideDialog() {
    hideLoading();
  }

  @Override
  public Observer getConfig() {
    // The same observer instance is returned on every call.
    return globalErrorObserver;
  }

  /**
   * Fragments start screens through their own builder; the host keeps none.
   */
  @Override
  public void setHelper(LoginRequiredFragmentBuilder helper) {
  }
}
