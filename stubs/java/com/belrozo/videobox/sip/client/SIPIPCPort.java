/*
 * Stand-in for the unserved meeting SDK's SIP inter-process port (com.belrozo.videobox.sip.client).
 * No SIP process runs beside the app, so packets sent to it are dropped.
 */
package com.belrozo.videobox.sip.client;

public class SIPIPCPort {
    private static final SIPIPCPort INSTANCE = new SIPIPCPort();

    public static SIPIPCPort getInstance() {
        return INSTANCE;
    }

    public void sendPacket(byte[] byteArray) {
    }
}
