/*
 * AppCompat version of AbsActivity with the same HUD, error, EventBus and polling behaviour. It
 * differs in three ways: the timeout comes from a protected field, the timeout timer is created on
 * the UI thread under the activity's lock, and blank messages are cleared to an empty string. The
 * show calls post work to the UI thread in the order they are made, so the timeout runnable finds
 * the HUD that the show runnable created. The timer field is shared by the timeout path and
 * hideProgressDialog.
 */
package com.alvivel.android.library.activity;

import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.alvivel.android.library.helper.ApiError;
import com.alvivel.android.library.helper.ErrorInfo;
import com.alvivel.android.library.event.PauseEvent;
import com.alvivel.android.library.event.ResumeEvent;
import navigation.NavigationBuilder;
import com.alvivel.android.library.observer.GlobalErrorHandler;
import com.alvivel.android.library.observer.GlobalErrorObservable;
import com.alvivel.android.library.observer.SimpleObserver;
import app.ui.Dialogs;
import com.alvivel.android.utils.view.ProgressHUD;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import io.reactivex.Observer;

import java.util.Timer;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

public class AbsCompatActivity extends RxAppCompatActivity implements GlobalErrorObservable, GlobalErrorHandler {

    private Handler handler;
    private volatile boolean active;
    protected volatile ProgressHUD progressDialog;
    private Timer timer;
    /**
     * Default timeout in milliseconds, used by the one-argument overload and as the fallback for
     * negative timeouts; it must stay non-negative, or Timer.schedule throws
     * IllegalArgumentException.
     */
    protected long timeout = 15000;
    private long delay = 300;

    private Observer<ApiError> globalErrorObserver = new SimpleObserver<ApiError>() {
        @Override
        public void onNext(@NonNull ApiError errorEvent) {
            AbsCompatActivity.this.globalErrorHandler(errorEvent);
        }
    };

    public NavigationBuilder getActivityJumper() {
        return NavigationBuilder.forActivity(this);
    }

    @Override
    public Observer<ApiError> getGlobalErrorObserver() {
        return globalErrorObserver;
    }

    @Override
    public void globalErrorHandler(ErrorInfo errorInfo) {
        hideProgressDialog();
    }

    public void hideProgressDialog() {
        // Cancels any pending timeout; the field keeps the cancelled Timer until the next timeout
        // call replaces it.
        if (timer != null) {
            timer.cancel();
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            try {
                progressDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public boolean isActive() {
        return active;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handler = new Handler(getMainLooper());
        // Calls watchingState() every delay ms while the activity is active, until it finishes
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // An early return ends the polling loop for a finishing or destroyed activity.
                if (isFinishing() || AbsCompatActivity.this.isDestroyed()) {
                    return;
                }
                if (active) {
                    watchingState();
                }
                // Re-posts even while inactive, so polling starts again after onResume.
                handler.postDelayed(this, delay);
            }
        }, delay);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Hiding first closes the HUD and cancels its timer before the pause is handled.
        hideProgressDialog();
        super.onPause();
        EventBus.getDefault().post(new PauseEvent());
    }

    @Override
    protected void onResume() {
        super.onResume();
        EventBus.getDefault().post(new ResumeEvent());
        // Set only after ResumeEvent is posted, so subscribers to that event still see isActive()
        // as false.
        active = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Polling skips watchingState from here until the next onResume.
        active = false;
    }

    public synchronized void showProgressDialog(String message) {
        showProgressDialog(message, true, 0, true, null, (Drawable) null);
    }

    public synchronized void showProgressDialogCancelByTimeout(String message) {
        // Uses the protected timeout field, 15000 ms unless a subclass changes it.
        showProgressDialogCancelByTimeout(message, timeout);
    }

    public synchronized void showProgressDialogCancelable(String message, DialogInterface.OnCancelListener cancelListener) {
        showProgressDialog(message, true, 0, true, cancelListener, (Drawable) null);
    }

    public synchronized void showProgressDialogNotCancelable(String message) {
        showProgressDialog(message, true, 0, false, null, (Drawable) null);
    }

    public synchronized void showProgressDialog() {
        showProgressDialog("", true, 0, true, null, (Drawable) null);
    }

    public synchronized void showProgressDialogCancelByTimeout(String message, long timeout) {
        // The show runnable is queued first, so the runnable below reads the HUD it created.
        showProgressDialogNotCancelable(message);
        final long requestedTimeout = timeout;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The outer synchronized only covers queuing this runnable; this lock also guards
                // replacing the timer against the other synchronized methods.
                synchronized (AbsCompatActivity.this) {
                    if (timer != null) {
                        timer.cancel();
                    }

                    // A new daemon Timer each time, because a cancelled Timer cannot schedule
                    // again.
                    timer = new Timer(true);
                    // Reuses AbsActivity's static DismissTask, which holds the HUD weakly and
                    // cancels this timer after firing.
                    AbsActivity.DismissTask task = new AbsActivity.DismissTask(progressDialog, timer);
                    // A negative argument falls back to the field; for example, -1 gives 15000 ms
                    // with the default field.
                    if (requestedTimeout >= 0) {
                        timer.schedule(task, requestedTimeout);
                    } else {
                        timer.schedule(task, AbsCompatActivity.this.timeout);
                    }
                }
            }
        });

    }

    public synchronized void showProgressDialog(String message,
                                                boolean indeterminate, int style, boolean cancelableFlag,
                                                DialogInterface.OnCancelListener cancelListener, @DrawableRes int drawId) {
        showProgressDialog(message, indeterminate, style, cancelableFlag, cancelListener, ContextCompat.getDrawable(this, drawId));
    }

    public synchronized void showProgressDialog(final String message,
                                                final boolean indeterminate, final int style, final boolean cancelableFlag,
                                                final DialogInterface.OnCancelListener cancelListener, final Drawable drawable) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Built only once, so later style, cancelable, listener and drawable arguments are
                // ignored.
                if (progressDialog == null) {
                    progressDialog = Dialogs
                            .createProgressHud(AbsCompatActivity.this, message,
                                    indeterminate, style, cancelableFlag,
                                    cancelListener, drawable);
                }
                // Null or whitespace-only messages are cleared; for example, "  " becomes "".
                if (StringUtils.isNotBlank(message)) {
                    progressDialog.setMessage(message);
                } else {
                    progressDialog.setMessage("");
                }
                // Does not show the HUD for a finishing activity.
                if (!AbsCompatActivity.this.isFinishing()) {
                    progressDialog.show();
                }
            }
        });
    }

    /**
     * Empty hook, called on the main thread every delay ms while the activity is active.
     */
    public void watchingState() {
    }

}
