/*
 * Base activity that shows one shared progress HUD, sends global API errors to a handler that
 * hides it, posts pause and resume events to the EventBus, and polls watchingState on the main
 * thread. The show methods post to the UI thread, build the HUD once and then reuse it. The
 * timeout variant also arms a daemon Timer whose DismissTask closes the captured HUD. The active
 * flag and the timer field are shared between the lifecycle callbacks, the poller and
 * hideProgressDialog.
 */
package com.alvivel.android.library.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.DrawableRes;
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
import com.trello.rxlifecycle3.components.RxActivity;

import io.reactivex.Observer;

import org.greenrobot.eventbus.EventBus;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

public abstract class AbsActivity extends RxActivity implements GlobalErrorObservable, GlobalErrorHandler {

    private Handler handler;
    /**
     * True from onResume until onStop, so watchingState also runs while the activity is paused but
     * still visible; volatile so every thread sees the latest value.
     */
    private volatile boolean active;
    protected volatile ProgressHUD progressDialog;
    private Timer timer;
    /**
     * Poll period in milliseconds for the watchingState loop started in onCreate.
     */
    private long delay = 300;
    /**
     * Sends each ApiError it receives to globalErrorHandler; callers get it through
     * getGlobalErrorObserver.
     */
    private Observer<ApiError> globalErrorObserver = new SimpleObserver<ApiError>() {
        @Override
        public void onNext(ApiError errorEvent) {
            AbsActivity.this.globalErrorHandler(errorEvent);
        }
    };
    public NavigationBuilder getActivityJumper() {
        return NavigationBuilder.forActivity(this);
    }
    @Override
    public Observer<ApiError> getGlobalErrorObserver() {
        return globalErrorObserver;
    }

    /**
     * Hides the HUD on any global error, so an override that skips super leaves the HUD on screen.
     */
    @Override
    public void globalErrorHandler(ErrorInfo errorInfo) {
        hideProgressDialog();
    }

    public void hideProgressDialog() {
        // Reads the field once into a local, so a replacement by a concurrent timeout call cannot
        // slip in between the null check and cancel; cancelling stops any pending DismissTask.
        Timer pendingTimer = timer;
        if (pendingTimer != null) {
            pendingTimer.cancel();
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            // dismiss can throw once the window is gone; the error is printed and swallowed so
            // hiding never fails.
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
        this.handler = new Handler(getMainLooper());
        // Calls watchingState() every delay ms while the activity is active, until it finishes
        this.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Stops re-posting once the activity is finishing or destroyed, which ends the
                // loop.
                if (!AbsActivity.this.isFinishing() && !AbsActivity.this.isDestroyed()) {
                    if (AbsActivity.this.active) {
                        watchingState();
                    }
                    // Re-posts even while inactive, so polling starts again after the next
                    // onResume.
                    AbsActivity.this.handler.postDelayed(this, AbsActivity.this.delay);
                }
            }
        }, delay);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Hides the HUD before super.onPause so it never stays up across a pause; this also
        // cancels a pending timeout.
        hideProgressDialog();
        super.onPause();
        EventBus.getDefault().post(new PauseEvent());
    }

    @Override
    protected void onResume() {
        super.onResume();
        EventBus.getDefault().post(new ResumeEvent());
        this.active = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        this.active = false;
    }

    public synchronized void showProgressDialog(String message) {
        showProgressDialog(message, true, 0, true, null, (Drawable) null);
    }

    public synchronized void showProgressDialogCancelByTimeout(String message) {
        // Uses a fixed 15000 ms timeout.
        showProgressDialogCancelByTimeout(message, 15000);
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
        // Shown as non-cancelable, so only the timeout or hideProgressDialog can close it.
        showProgressDialogNotCancelable(message);
        if (timer != null) {
            timer.cancel();
        }

        // A new daemon Timer is made on each call, because a cancelled Timer cannot schedule
        // again, and a daemon thread does not keep the process alive.
        timer = new Timer(true);
        final Timer scheduledTimer = timer;
        final long requestedTimeout = timeout;
        // Captures the dialog instance on the UI thread, after the show runnable has created it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The task holds the HUD only weakly, so the HUD can be collected if it is
                // released before the timeout fires.
                DismissTask task = new DismissTask(progressDialog, scheduledTimer);
                try {
                    // Timer.schedule rejects negative delays, so a negative timeout falls back to
                    // 15000 ms; for example, -1 gives 15000 and 0 dismisses at once.
                    if (requestedTimeout >= 0) {
                        scheduledTimer.schedule(task, requestedTimeout);
                    } else {
                        scheduledTimer.schedule(task, 15000);
                    }
                } catch (IllegalStateException e) {
                    // The timer was already cancelled by a later call or by hiding the dialog.
                }
            }
        });

    }

    /**
     * Resolves drawId to a Drawable and then delegates, so drawId must be a valid drawable
     * resource id.
     */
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
                // The HUD is built only on the first call, so later calls change only the message;
                // their style, cancelable flag, listener and drawable are ignored.
                if (progressDialog == null) {
                    progressDialog = Dialogs
                            .createProgressHud(AbsActivity.this, message,
                                    indeterminate, style, cancelableFlag,
                                    cancelListener, drawable);
                }
                progressDialog.setMessage(message);
                // Skips showing for a finishing activity, whose window can no longer host a
                // dialog.
                if (!AbsActivity.this.isFinishing()) {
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

    /**
     * Static, so it keeps no reference to the activity, and the HUD is held weakly.
     */
    static class DismissTask extends TimerTask {
        private WeakReference<ProgressHUD> dialogRef;
        private Timer timer;

        public DismissTask(ProgressHUD dialog, Timer timer) {
            this.dialogRef = new WeakReference<>(dialog);
            this.timer = timer;
        }

        @Override
        public void run() {

            // get() returns null once the HUD has been collected, or when progressDialog was still
            // null at capture.
            if (dialogRef == null || dialogRef.get() == null) {
                return;
            }


            Dialog dialog = this.dialogRef.get();

            // Runs on the Timer's background thread; a failure in dismiss is printed and
            // swallowed.
            if (dialog.isShowing()) {
                try {
                    dialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (timer != null) {
                // Cancels its own timer after this single run, so the timer thread ends.
                timer.cancel();
            }
        }
    }
}
