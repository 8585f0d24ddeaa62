/*
 * Two lyric display modes that MusicPlayView toggles between and reports to its PlayControl.
 */
package com.alvivel.android.student.audio.view;

public enum LrcStyle{
	IMAGE_BACKGROUND,
	LRC_TEXT
}
