/*
 * Callback contract for the outcome of a share or login: cancellation, completion with a response
 * object, or an error code with its cause.
 */
package com.alvivel.android.alo7share;

import com.alvivel.android.alo7share.platform.Platform;

public interface ShareEngineListener {
        void onCancel(Platform platform);
        void onComplete(Platform platform, BaseShareResp baseShareResp);
        void onError(Platform platform, int errorCode, Throwable throwable);
}
