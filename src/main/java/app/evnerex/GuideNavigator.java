/*
 * Routes a user to the next screen based on their guide progress and phone binding. A Navigator
 * starts the target activity, and the current activity is finished if it is still reachable.
 * handleGuideProgress sends users at one of three listed progress values to the main screen when a
 * phone is known, and to login otherwise. Every other progress goes to the welcome screen.
 * handleBindPhone opens the bind-phone screen for users without a phone and otherwise defers to
 * handleGuideProgress. Both methods write "ready_to_start" into the User when its progress is
 * empty. uploadClientId sends a stored push client id.
 */
package app.evnerex;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.alvivel.android.student.activity.LoginActivity;
import com.alvivel.android.student.activity.MainActivity;
import com.alvivel.android.student.activity.userguide.NoviceBindPhoneActivity;
import com.alvivel.android.student.activity.userguide.NoviceWelcomeActivity;
import com.alvivel.android.student.helper.UserInfoHelper;
import com.alvivel.android.student.model.User;

import java.lang.ref.WeakReference;

import app.base3.BaseCompletableObserver;
import appbase.PrefsHelper;
import host.ViewHost;
import navigation.Navigator;
import org.apache.commons.lang3.StringUtils;

public class GuideNavigator {
    private final WeakReference<Activity> activityRef;
    private final WeakReference<ViewHost> callbackRef;
    private final Navigator listener;
    /**
     * Chooses whether the main screen opens in a new task that clears the back stack, or with a
     * plain start.
     */
    private boolean clearTask;

    public GuideNavigator(Activity activity, ViewHost callback, Navigator listener) {
        // The three-argument form always clears the task.
        this(activity, callback, listener, true);
    }

    public GuideNavigator(Activity activity, ViewHost callback, Navigator listener, boolean clearTask) {
        this.clearTask = true;
        this.activityRef = new WeakReference<>(activity);
        this.callbackRef = new WeakReference<>(callback);
        this.listener = listener;
        this.clearTask = clearTask;
    }


    /**
     * No navigation happens without a Navigator; the caller still finishes the activity
     * afterwards.
     */
    private void goToMain() {
        if (listener != null) {
            listener.reset();
        }

        if (listener != null) {
            if (clearTask) {
                listener.setTargetClass(MainActivity.class)
                        .startActivity(true, true, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            } else {
                listener.setTargetClass(MainActivity.class).start();
            }
        }
    }

    public void handleGuideProgress(User user) {
        // Empty or null progress is defaulted on the passed User itself, so the caller's object
        // changes too; the user must not be null.
        if (StringUtils.isEmpty(user.getGuideProgress())) {
            user.setGuideProgress("ready_to_start");
        }
        if (listener != null) {
            listener.reset();
        }

        Activity activity = activityRef.get();

        // "ready_to_start", including the defaulted case, falls to the default branch and opens
        // the welcome screen.
        switch (user.getGuideProgress()) {
            case "ready_to_recharge":
            case "guide_finished":
            case "ready_to_join_clazz":
                if (StringUtils.isNotEmpty(user.getMobilePhone())) {// has bind mobile phone go main
                    goToMain();
                } else {
                    // With no phone on the user, a stored true flag still counts as bound; the
                    // default false sends the user to login with a cleared task.
                    if (PrefsHelper.getBoolean("KEY_PHONE_BINDED", false)) {
                        goToMain();
                    } else {
                        if (listener != null) {
                            listener.setTargetClass(LoginActivity.class).startActivity(true, true, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        }
                    }
                }

                // Each branch finishes the current activity after starting the next one, but only
                // if the weak reference still holds it.
                if (activity != null) {
                    activity.finish();
                }
                break;
            default:
                if (listener != null) {
                    listener.setTargetClass(NoviceWelcomeActivity.class).startAndFinish(true);
                }
                if (activity != null) {
                    activity.finish();
                }
                break;
        }
    }

    public void handleBindPhone(User user, String mobilePhone) {
        if (StringUtils.isEmpty(user.getGuideProgress())) {
            user.setGuideProgress("ready_to_start");
        }
        if (listener != null) {
            listener.reset();
        }
        // TextUtils.isEmpty treats both null and "" as no phone.
        if (TextUtils.isEmpty(user.getMobilePhone())) {


            Activity activity = activityRef.get();

            // The four listed progress values open the bind screen with skip_bind_mobile true; any
            // other value passes false. Both pass the given mobilePhone through.
            switch (user.getGuideProgress()) {
                case "ready_to_recharge":
                case "guide_finished":
                case "ready_to_start":
                case "ready_to_join_clazz":
                    if (listener != null) {
                        listener.setTargetClass(NoviceBindPhoneActivity.class)
                                .putString("mobile_phone", mobilePhone)
                                .putBoolean("skip_bind_mobile", true)
                                .putString("action", "default")
                                .putBoolean("exist_user", true)
                                .start();
                    }
                    if (activity != null) {
                        activity.finish();
                    }
                    break;
                default:
                    if (listener != null) {
                        listener.setTargetClass(NoviceBindPhoneActivity.class)
                                .putString("mobile_phone", mobilePhone)
                                .putBoolean("skip_bind_mobile", false)
                                .putString("action", "default")
                                .putBoolean("exist_user", true)
                                .start();
                    }
                    if (activity != null) {
                        activity.finish();
                    }


            }

        } else {
            // A user who already has a phone is routed exactly as after login; the progress
            // default was already applied above.
            handleGuideProgress(user);
        }

    }

    /**
     * Nothing is sent when no client id is stored or it is empty. The empty success handler means
     * only failures reach the base observer's handling.
     */
    public void uploadClientId() {
        String clientId = PrefsHelper.getString("client_id", null);
        if (StringUtils.isNotEmpty(clientId)) {
            UserInfoHelper.getInstance().updatePushToken(clientId)
                    .subscribe(new BaseCompletableObserver() {
                        @Override
                        public void onSucceeded() {

                        }
                    });
        }
    }
}
