/*
 * Holds the one process-wide MediaProjection used for screen sharing while this service is alive.
 * On creation it takes the projection intent from the SDK controller or the app agent, chosen by
 * SdkMode. It builds the projection from that intent and then tells the same owner to start
 * projecting. Destruction or task removal tells that owner to stop. The static getter is null
 * before creation succeeds and after destruction.
 */
package com.belrozo.videobox.share;

import android.content.Intent;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.IBinder;

import androidx.annotation.RequiresApi;

import com.belrozo.videobox.ZMBaseService;
import com.belrozo.videobox.sdk.ScreenShareController;
import com.belrozo.videobox.sdk.SdkMode;

public class ScreenShareService extends ZMBaseService {
    /**
     * Static so other classes can read the projection through getMediaProjection without a
     * reference to the service instance.
     */
    static MediaProjection mediaProjection;

    public static MediaProjection getMediaProjection() {
        return mediaProjection;
    }

    @Override
    @RequiresApi(api = 21)
    public void onCreate() {
        super.onCreate();
        MediaProjectionManager mediaProjectionManager = (MediaProjectionManager) getSystemService(MEDIA_PROJECTION_SERVICE);
        Intent projectionIntent = SdkMode.isSdkMode() ? ScreenShareController.getInstance().getProjectionIntent() : ScreenShareAgent.getInstance().getProjectionIntent();
        // With no intent the method returns before startProjection, so the owner is never told to
        // project and the field keeps whatever value it held before.
        if (projectionIntent == null) {
            return;
        }
        mediaProjection = mediaProjectionManager.getMediaProjection(-1, projectionIntent);
        if (mediaProjection == null) {
            return;
        }
        // The owner that supplied the intent is the one told to start, because SdkMode is checked
        // again with the same test.
        if (SdkMode.isSdkMode()) {
            ScreenShareController.getInstance().startProjection();
        } else {
            ScreenShareAgent.getInstance().startProjection();
        }
    }

    @Override
    public void onDestroy() {
        if (SdkMode.isSdkMode()) {
            ScreenShareController.getInstance().stopProjection();
        } else {
            ScreenShareAgent.getInstance().stopProjection();
        }
        super.onDestroy();
        stopForeground(false);
        // Cleared last, so callers of getMediaProjection see null once the service is gone.
        mediaProjection = null;
    }

    @Override
    public void onTaskRemoved(Intent intent) {
        super.onTaskRemoved(intent);
        if (SdkMode.isSdkMode()) {
            ScreenShareController.getInstance().stopProjection();
        } else {
            ScreenShareAgent.getInstance().stopProjection();
        }
        // stopSelf leads to onDestroy, which calls stopProjection again and clears the shared
        // projection.
        stopSelf();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
