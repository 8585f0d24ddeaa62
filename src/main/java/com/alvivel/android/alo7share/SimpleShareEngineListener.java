/*
 * Adapter that sends all three listener callbacks to onTrigger, which does nothing by default. A
 * subclass can override onTrigger to react to any outcome in the same way, or override a single
 * callback to handle that case on its own. Only the platform reaches onTrigger; the response,
 * error code and throwable are dropped.
 */
package com.alvivel.android.alo7share;

import com.alvivel.android.alo7share.platform.Platform;

public class SimpleShareEngineListener implements ShareEngineListener {
    @Override
    public void onCancel(Platform platform) {
        onTrigger(platform);
    }
    @Override
    public void onComplete(Platform platform, BaseShareResp baseShareResp) {
        onTrigger(platform);
    }
    @Override
    public void onError(Platform platform, int errorCode, Throwable throwable) {
        onTrigger(platform);
    }
    public void onTrigger(Platform platform) {
    }
}
