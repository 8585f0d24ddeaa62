/*
 * Stand-in for the unserved meeting SDK's SIP call event listeners (com.belrozo.videobox.sip.server):
 * the listener type and an adapter that ignores every event.
 */
package com.belrozo.videobox.sip.server;

import com.belrozo.videobox.sip.SipAccount;

public class SIPCallEventListenerUI {

    public interface CallEventListener {
        void OnCallStatusUpdate(String callId, int status);

        void OnCallTerminate(String callId, int reason);

        void OnRegisterResult(SipAccount account);
    }

    public static class CallStatusAdapter implements CallEventListener {
        @Override
        public void OnCallStatusUpdate(String callId, int status) {
        }

        @Override
        public void OnCallTerminate(String callId, int reason) {
        }

        @Override
        public void OnRegisterResult(SipAccount account) {
        }
    }
}
