/*
 * Stand-in for the unserved meeting SDK's SIP controller (com.belrozo.videobox). The SIP engine is
 * not rebuilt: the controller exists once init has run, and starting or stopping it runs nothing.
 */
package com.belrozo.videobox;

import android.content.Context;

public class SipController {
    private static SipController instance;

    public static synchronized void init(Context context, boolean mainProcess, String name) {
        if (instance == null) {
            instance = new SipController();
        }
    }

    public static synchronized SipController getInstance() {
        return instance;
    }

    public void start() {
    }

    public void stop() {
    }
}
