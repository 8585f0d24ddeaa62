/*
 * Stand-in for the unserved meeting SDK's SIP account record (com.belrozo.videobox.sip): the result
 * code of its last registration.
 */
package com.belrozo.videobox.sip;

public class SipAccount {
    private int resultCode;

    public int getResultCode() {
        return resultCode;
    }
}
