/*
 * Volume callback for startRecord and startPlayBack, giving a track index and left and right
 * levels.
 */
package com.alvivel.androiddsr;

public interface PlayOrRecordVolume {
    public void onVolume(int trackIndex, int leftVolume, int rightVolume);
}
