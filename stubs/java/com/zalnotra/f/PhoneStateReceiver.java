/*
 * Stand-in for the unserved TalkCloud classroom kit (com.zalnotra in this tree): the receiver a classroom screen registers for
 * a phone call starting or ending (the kit would pause the
 * class sound). There is no class sound or text here to change, so it takes the broadcast and does nothing.
 */
package com.zalnotra.f;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class PhoneStateReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
