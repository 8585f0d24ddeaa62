/*
 * Starts a QQ share by storing the model in a process-wide singleton and then launching
 * QQShareActivity; the stored model can be read back through getQqModel. The app id comes from the
 * "qq" developer entry, and the install status comes from a package lookup.
 */
package com.alvivel.android.alo7share.platform;

import android.content.Context;
import android.content.Intent;

import com.alvivel.android.alo7share.ShareClient;
import com.alvivel.android.alo7share.model.QQModel;
import com.alvivel.android.alo7share.platform.ui.QQShareActivity;

/**
 * QQPlatform, hands the share model over to {@link QQShareActivity}.
 */
public final class QQPlatform extends Platform {
    /**
     * volatile, together with the double-checked lock in getInstance, ensures only one instance is
     * created and that other threads see it fully constructed.
     */
    private static volatile QQPlatform singleton;
    private QQModel qqModel;

    private QQPlatform() {
    }

    public static QQPlatform getInstance() {
        if (singleton == null) {
            synchronized (QQPlatform.class) {
                if (singleton == null) {
                    singleton = new QQPlatform();
                }
            }
        }
        return singleton;
    }


    /**
     * With no app context, the listener gets -4 and nothing starts. NEW_TASK is needed because the
     * start goes through the application context rather than an activity.
     */
    private void startQQShareActivity() {
        Context context = getAppContext();

        if (context == null) {
            ShareEngineListenerManager shareEngineListenerManager = ShareEngineListenerManager.getInstance();
            shareEngineListenerManager.onError(this, -4, new NullPointerException("The app context can't be null!"));
            return;
        }

        Intent i = new Intent();
        i.setClass(context, QQShareActivity.class);
        i.setAction("QQPlatform.ACTION_JUMP_TO_QQ_SHARE_ACTIVITY");
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }

    @Override
    public Context getAppContext() {
        return ShareClient.getInstance().getAppContext();
    }

    @Override
    public String getAppId() {
        Platform.InnerParameters param = ShareClient.getInstance().getQqDevInfo().get("qq");
        return param != null ? param.appKey : "";
    }

    @Override
    public String getName() {
        return "qq";
    }

    public QQModel getQqModel() {
        return this.qqModel;
    }

    @Override
    public boolean isInstalled() {
        boolean result = false;
        String packageName = "com.tencent.mobileqq";
        try {
            // getPackageInfo throws when the package is absent; that and any other exception leave
            // the result false.
            this.getAppContext().getPackageManager().getPackageInfo(packageName, 0);
            result = true;
        } catch (Exception e) {
        }

        return result;
    }

    /**
     * Each call replaces the stored model before launching the activity, and the model stays held
     * after the share.
     */
    public void share(QQModel model) {
        this.qqModel = model;
        this.startQQShareActivity();
    }
}
