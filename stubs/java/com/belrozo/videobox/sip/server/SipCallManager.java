/*
 * Stand-in for the unserved meeting SDK's SIP call manager (com.belrozo.videobox.sip.server). The
 * SIP phone engine is not rebuilt: no call is ever placed and no registration asks for a password;
 * the manager keeps its listeners, and a password given reaches no registration.
 */
package com.belrozo.videobox.sip.server;

import java.util.ArrayList;
import java.util.List;

public class SipCallManager {
    private static final SipCallManager INSTANCE = new SipCallManager();
    private final List<SIPCallEventListenerUI.CallEventListener> listeners = new ArrayList<>();

    public static SipCallManager getInstance() {
        return INSTANCE;
    }

    public synchronized void addCallStatusListener(SIPCallEventListenerUI.CallEventListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void removeCallStatusListener(SIPCallEventListenerUI.CallEventListener listener) {
        listeners.remove(listener);
    }

    public int getCallCount() {
        return 0;
    }

    public String getCurrentCallId() {
        return null;
    }

    public CmmSIPCallItem getCallItem(String callId) {
        return null;
    }

    public long getCallDuration(String callId) {
        return 0;
    }

    public boolean isCallActive(CmmSIPCallItem call) {
        return false;
    }

    public boolean isCallIncoming(CmmSIPCallItem call) {
        return false;
    }

    public boolean isCallOnHold(CmmSIPCallItem call) {
        return false;
    }

    public boolean needsPassword() {
        return false;
    }

    public boolean isPbx403() {
        return false;
    }

    public void setPassword(String password) {
    }

    public void setPasswordInputShowing(boolean showing) {
    }
}
