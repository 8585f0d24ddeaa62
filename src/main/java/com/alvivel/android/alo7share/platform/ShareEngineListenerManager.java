/*
 * Process-wide relay between the share platforms and one caller-supplied ShareEngineListener. Each
 * of onCancel, onComplete and onError forwards to the current listener and then drops it. Only the
 * first result after setShareEngineListener is therefore delivered, and later ones are ignored. It
 * also keeps the current platform name, which callbacks do not clear.
 */
package com.alvivel.android.alo7share.platform;

import com.alvivel.android.alo7share.BaseShareResp;
import com.alvivel.android.alo7share.ShareEngineListener;

/**
 * Singleton class, forwards each share callback to the registered listener once and then clears it.
 */
public class ShareEngineListenerManager implements ShareEngineListener {
    /**
     * Null between a delivered callback and the next setShareEngineListener call; callbacks
     * arriving in that window are dropped.
     */
    private ShareEngineListener mShareEngineListener;
    private String platformName;

    private ShareEngineListenerManager() {
    }

    public static ShareEngineListenerManager getInstance() {
        return DShareEngineListenerHolder.getInstance();
    }

    public String getPlatformName() {
        return this.platformName;
    }

    @Override
    public void onCancel(Platform platform) {
        if (this.mShareEngineListener != null) {
            this.mShareEngineListener.onCancel(platform);
            this.mShareEngineListener = null;
        }
    }

    @Override
    public void onComplete(Platform platform, BaseShareResp baseShareResp) {
        if (this.mShareEngineListener != null) {
            this.mShareEngineListener.onComplete(platform, baseShareResp);
            this.mShareEngineListener = null;
        }
    }

    @Override
    public void onError(Platform platform, int errorCode, Throwable throwable) {
        if (this.mShareEngineListener != null) {
            this.mShareEngineListener.onError(platform, errorCode, throwable);
            this.mShareEngineListener = null;
        }
    }


    public void setCurrentPlatform(String name) {
        this.platformName = name;
    }


    public void setShareEngineListener(ShareEngineListener shareEngineListener) {
        this.mShareEngineListener = shareEngineListener;
    }

    /**
     * The holder's static field is created when getInstance first loads this class, which the JVM
     * does once and thread-safely.
     */
    private static final class DShareEngineListenerHolder {
        private static final ShareEngineListenerManager instance = new ShareEngineListenerManager();

        static ShareEngineListenerManager getInstance() {
            return instance;
        }
    }
}
