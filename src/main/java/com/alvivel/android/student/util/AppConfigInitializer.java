/*
 * Runs the app's startup configuration. initAppConfig stops the heartbeat scheduler and then
 * starts loadConfigAsync. That method runs the core, module and config setup and a session clear
 * inside an Observable, with threading supplied by LoadingTransformer's schedulers. Its single
 * emitted value triggers App.onAppInitialized. A separate boolean preference records whether the
 * terms were accepted.
 */
package com.alvivel.android.student.util;

import android.content.Context;

import com.alvivel.android.student.App;

import apputil.AppBootstrap;
import app.util.LoadingTransformer;
import app.evnerex.HeartBeatScheduler;
import prefs.DefaultPrefs;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

public abstract class AppConfigInitializer {

    public static void initAppConfig(Context context) {
        HeartBeatScheduler.stop();

        loadConfigAsync(context);
    }

    public static void loadConfigAsync(Context context) {
        Observable.create(emitter -> initConfigs(context, emitter))
                .compose(LoadingTransformer.observableSchedulers())
                .subscribe(loaded -> onConfigLoaded((Boolean) loaded));
    }

    /**
     * Returns false until markTermsAccepted has written the key.
     */
    public static boolean isTermsAccepted() {
        return DefaultPrefs.getBoolean("terms_valid_config_V4", false);
    }

    /**
     * The steps run in this order, and Boolean.TRUE is emitted only after every one of them
     * returns. A step that throws skips onNext, so onConfigLoaded never runs. No onComplete is
     * sent.
     */
    private static void initConfigs(Context context, ObservableEmitter emitter) {
        AppBootstrap.initCore(context);
        AppBootstrap.initModules(context);
        ASConfigUtil.init(context);
        ASConfigUtil.update(context);
        SessionUtil.clearSession("");
        emitter.onNext(Boolean.TRUE);
    }

    private static void onConfigLoaded(Boolean nonNull) {
        App.onAppInitialized();
    }

    public static void markTermsAccepted() {
        DefaultPrefs.putBoolean("terms_valid_config_V4", true);
    }

}
