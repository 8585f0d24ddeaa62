/*
 * Stand-in for the unserved meeting SDK's main-process service (com.belrozo.videobox); SIPService
 * binds to it by name only when it is already running. The meeting host is not rebuilt.
 */
package com.belrozo.videobox;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class PTService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
