/*
 * Stand-in for the unserved meeting SDK's in-call screen (com.belrozo.videobox.view.sip). The SIP
 * phone is not rebuilt and no call runs, so there is no call screen to return to.
 */
package com.belrozo.videobox.view.sip;

import android.content.Context;

public class SipInCallActivity {
    public static void returnToSip(Context context) {
    }
}
