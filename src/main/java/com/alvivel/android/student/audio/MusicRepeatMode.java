/*
 * Repeat choices for MusicService auto-advance: whole list, or current item.
 */
package com.alvivel.android.student.audio;

public enum MusicRepeatMode {
    REPEAT_ALL,
    REPEAT_CURRENT
}
