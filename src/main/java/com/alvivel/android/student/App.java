package com.alvivel.android.student;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;

import com.alvivel.android.alo7jwt.JWTHandler;
import com.alvivel.android.alo7share.ShareClient;
import com.alvivel.android.asc.ASCSDK;
import com.alvivel.android.library.BaseApp;
import com.alvivel.android.student.helper.UserInfoHelper;
import com.alvivel.android.student.model.User;
import com.alvivel.android.student.util.AppConfigInitializer;
import com.alvivel.android.student.util.CurrentUserUtil;
import com.alvivel.aoc.sdk.AocSDK;
import com.alvivel.aoc.sdk.AocSDKInitParams;
import com.alvivel.logcollector.LogCollector;
import com.liulishuo.filedownloader.FileDownloader;
import com.tencent.bugly.crashreport.CrashReport;

import org.greenrobot.eventbus.EventBus;

import apputil.AppBootstrap;
import sdk.SdkParam;

/**
 * The application: sets up the process-wide statics of BaseApp, the router and the stored session,
 * and counts live MainActivity instances so deep links know whether the home screen is up.
 */
public class App extends BaseApp {

    private static App instance;

    /** Matched by name, so the application does not need the home screen's classes to load. */
    private static final String MAIN_ACTIVITY = "com.alvivel.android.student.activity.MainActivity";

    private static int mainActivityCount;

    public static App getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return context;
    }

    public static User getCurrentUser() {
        return CurrentUserUtil.getUser();
    }

    public static boolean isMainActivityLaunched() {
        return mainActivityCount > 0;
    }

    public static void postEvent(Object event) {
        EventBus.getDefault().post(event);
    }

    /**
     * Called when the app configs have loaded. Loading clears the session and resets the account
     * client, so the client is set up again for the next login.
     */
    public static void onAppInitialized() {
        instance.initJwt();
    }

    /**
     * Fetches the current user again, retrying up to three times, and syncs the stored state.
     */
    public static void subscribeWithRetry() {
        UserInfoHelper.getInstance().syncUserInfo().retry(3).subscribe(user -> {
        }, Throwable::printStackTrace);
    }

    /**
     * Reloads the user's classes from the database into the session when reloadClazzs is set.
     */
    public static void refresh(Context context, boolean reloadClazzs) {
        CurrentUserUtil.updateUser(CurrentUserUtil.getUser(), reloadClazzs);
        getInstance().syncUserState();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        registerActivityLifecycleCallbacks(new MainActivityCounter());
        AppBootstrap.initModules(this);
        FileDownloader.setup(this);
        ShareClient.getInstance().init(this);
        // The log collector keeps its settings in statics that LogCollector.event reads; its
        // defaults (host, version, file) apply.
        new LogCollector.Builder(this).debug((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0).build();
        CurrentUserUtil.restoreSession();
        // The account client is set up only once the user has accepted the terms.
        if (AppConfigInitializer.isTermsAccepted()) {
            initJwt();
        }
    }

    public void initJwt() {
        boolean debug = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        JWTHandler.init(this, debug);
        // The classroom SDKs start with the account client: live classes (AOC) and streaming classes.
        AocSDK.getInstance().initialize(this, new AocSDKInitParams.Builder()
                .appKey(getString(R.string.aoc_app_id)).debug(debug).build());
        SdkParam ascParam = new SdkParam();
        ascParam.appKey = getString(R.string.ss_key);
        ascParam.secretKey = getString(R.string.ss_secret);
        ASCSDK.init(this, ascParam, ASCSDK.Env.PROD);
    }

    /**
     * Saves the session and refreshes the user tags after a login or a profile change.
     */
    public void syncUserState() {
        CurrentUserUtil.saveSession();
        refreshUserTags();
    }

    /**
     * Tags crash reports with the signed-in user, or clears the tag when nobody is signed in.
     */
    public void refreshUserTags() {
        CrashReport.setUserId(this, CurrentUserUtil.isLoggedIn() ? CurrentUserUtil.getId() : "");
    }

    public void reloadUserData() {
        refresh(this, true);
    }

    public void onLoggedOut() {
        refreshUserTags();
    }

    private static class MainActivityCounter implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            if (MAIN_ACTIVITY.equals(activity.getClass().getName())) {
                mainActivityCount++;
            }
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            if (MAIN_ACTIVITY.equals(activity.getClass().getName())) {
                mainActivityCount--;
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }
    }
}
