/*
 * Integer codes for starting and stopping MV playback and for playback before, during and after
 * class.
 */
package com.alvivel.android.aoc.model.obj

const val PLAY_MV = 1              // 播放版权MV

const val STOP_MV = 2              // 停止mv播放
const val PLAY_AFTER_CLASS = 5
const val PLAY_IN_CLASS = 4
const val PLAY_BEFORE_CLASS = 3
