/*
 * Stand-in for the Aliyun player SDK (com.aliyun.player, not served by any registry): makes the
 * player, here one that plays through android.media.MediaPlayer.
 */
package com.aliyun.player;

import android.content.Context;

public final class AliPlayerFactory {
    private AliPlayerFactory() {
    }

    public static AliPlayer createAliPlayer(Context context) {
        return new AliPlayer(context);
    }
}
