/*
 * Stand-in for the unserved meeting SDK's SIP service interface (com.belrozo.videobox), an AIDL
 * interface; SIPService's binder implements it.
 */
package com.belrozo.videobox;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface SIPServiceInterface extends IInterface {
    void sendPacket(byte[] byteArray) throws RemoteException;

    boolean isConnected() throws RemoteException;

    boolean setActive(boolean active) throws RemoteException;

    void startAssistant() throws RemoteException;

    void stopAssistant() throws RemoteException;

    abstract class Stub extends Binder implements SIPServiceInterface {
        public Stub() {
            attachInterface(this, SIPServiceInterface.class.getName());
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
