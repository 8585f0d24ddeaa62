/*
 * Stand-in for the unserved meeting SDK's base service (com.belrozo.videobox); the SDK's services
 * extend it and it adds nothing they call.
 */
package com.belrozo.videobox;

import android.app.Service;

public abstract class ZMBaseService extends Service {
}
