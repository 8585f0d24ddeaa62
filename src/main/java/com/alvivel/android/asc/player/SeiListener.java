/*
 * Receives decoded SEI text and its type from the player.
 */
package com.alvivel.android.asc.player;

public interface SeiListener {
    void onSeiText(int strTpye, String seiText);
}
