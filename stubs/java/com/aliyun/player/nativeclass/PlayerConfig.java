/*
 * Stand-in for the Aliyun player SDK (com.aliyun.player, not served by any registry): the player
 * settings the app sets.
 */
package com.aliyun.player.nativeclass;

public class PlayerConfig {
    /** Whether SEI data in the stream is handed to the OnSeiDataListener. */
    public boolean mEnableSEI = false;
}
