/*
 * Stand-in for the unserved meeting SDK's main-process service interface (com.belrozo.videobox),
 * an AIDL interface; SIPService only turns PTService's binder into it.
 */
package com.belrozo.videobox;

import android.os.IBinder;
import android.os.IInterface;

public interface RemoteServiceInterface extends IInterface {

    class Stub {
        public static RemoteServiceInterface asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(RemoteServiceInterface.class.getName());
            return local instanceof RemoteServiceInterface ? (RemoteServiceInterface) local : null;
        }
    }
}
