/*
 * Ends the user's session. clearSession marks the current session not db-ready, saves it, resets
 * JWT state and cookies, and posts a LogoutEvent with the reason. logout also sends the server
 * logout with the push token, shows the reason as a toast and clears local state without waiting
 * for the reply. The navigate methods log out and restart the task at the login or guide screen.
 * logoutAndRelogin tries logging in again first and forces a logout only if that fails.
 */
package com.alvivel.android.student.util;

import appbase.AppContext;
import appbase.PrefsHelper;

import android.app.Activity;
import android.content.Intent;

import com.alvivel.android.alo7jwt.JWTHandler;
import com.alvivel.android.alo7jwt.model.LogoutParameter;
import com.alvivel.android.library.helper.ApiException;
import com.alvivel.android.student.App;
import com.alvivel.android.student.UserSession;
import com.alvivel.android.student.activity.GuideActivity;
import com.alvivel.android.student.activity.LoginActivity;
import com.alvivel.android.student.activity.MainActivity;
import com.alvivel.android.student.helper.ConfigHelper;
import com.alvivel.android.student.helper.UserHelper;

import app.util.LoadingTransformer;
import app.base2.BaseActivity;
import app.evnerex.LessonStateWatcher;
import common.StringChecks;
import events.LogoutEvent;
import base.ActivityProvider;
import navigation.ActivityBuilder;
import network.NetworkBase;
import app.base3.BaseCompletableObserver;
import app.ui.Dialogs;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import org.greenrobot.eventbus.EventBus;

public abstract class SessionUtil {
	public interface LogoutCallback {
		void onResult(boolean success);
	}

	/**
	 * 清空session
	 */
	public static void clearSession(String kickOffReason) {
		UserSession userSession = CurrentUserUtil.getSession();
		if (userSession != null) {
			// The flag is cleared before saving, so the stored session also reads as not ready.
			// restoreSession copies that flag, so the next launch starts logged out while the user
			// and tokens stay stored.
			userSession.setDbReady(false);
		}
		CurrentUserUtil.saveSession();
		JWTHandler.resetState();
		AppContext.clearCookies();
		LogoutEvent logoutEvent = new LogoutEvent();
		logoutEvent.reason = kickOffReason;
		EventBus.getDefault().post(logoutEvent);
	}

	/**
	 * 登出session
	 */
	public static void logout(final String tipsMessage, final LogoutCallback callback) {
		// The request runs on the io scheduler and the callback on the main thread. The callback
		// reports only the server result.
		JWTHandler.logout2(new LogoutParameter().addPayload("push_token", PrefsHelper.getString("client_id", null))).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseCompletableObserver() {
			@Override
			public void onFailure(ApiException e) {
				NetworkBase.showNetworkRequestLog();
				if(callback != null){
					callback.onResult(false);
				}
			}

			@Override
			public void onSucceeded() {
				NetworkBase.showNetworkRequestLog();
				if (callback != null) {
					callback.onResult(true);
				}
			}
		});

		if (!StringChecks.isEmptyTrimmed(tipsMessage)) {
			Dialogs.showToastMessage(tipsMessage);
		}

		// This runs right after subscribing, so local state is already cleared before the server
		// answers.
		clearSession(tipsMessage);
		LessonStateWatcher.setCurrentLesson(null);
		App.getInstance().onLoggedOut();
	}

	public static void navigateToLogin(Activity activity, String kickOffReason) {
		CurrentUserUtil.logout(kickOffReason);
		Intent intent = new Intent(activity, LoginActivity.class);
		// set login as a root of the stack.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP
				| Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		intent.putExtra("disable_back", true);
		activity.startActivity(intent);
	}

	public static void navigateToGuide(Activity activity, String kickOffReason) {
		CurrentUserUtil.logout(kickOffReason);
		Intent intent = new Intent(activity, GuideActivity.class);
		// set guide as a root of the stack.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP
				| Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		intent.putExtra("disable_back", true);
		activity.startActivity(intent);
	}

	public static void logoutAndRelogin(Activity activity) {
		// Only BaseActivity instances are passed on as an ActivityProvider; any other activity is
		// given to the loading transformer as null.
		final ActivityProvider activityProvider = (activity instanceof BaseActivity)
				? (ActivityProvider) activity
				: null;
		UserHelper.getInstance().tryLoginAgain().compose(LoadingTransformer.bindActivityCompletableFull(activityProvider, true, false)).subscribe(new BaseCompletableObserver() {
			@Override
			public void onFailure(ApiException e) {
				// forceLogout clears the session locally. navigateToLogin then runs logout, which
				// sends the server logout and clears the session a second time.
				CurrentUserUtil.forceLogout();
				SessionUtil.navigateToLogin(activity, "");
			}

			@Override
			public void onSucceeded() {
				// On success the configuration is reloaded and MainActivity becomes the root of a
				// cleared task.
				ConfigHelper.getInstance().loadConfigurations();
				ActivityBuilder.from(activity).setTargetClass(MainActivity.class).startActivity(true, true, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			}
		});
	}
}
