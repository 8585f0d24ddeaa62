package com.alvivel.android.aoc.utils

import kotlin.math.abs

object DurationFormatter {

    /**
     * Format time difference into mm:ss format
     * @param duration Total allotted time
     * @param actualDuration Actual elapsed time in seconds
     * @return Formatted time string in mm:ss format
     */
    fun formatTime(duration: Int, actualDuration: Long): String {
        return when {
            // If actualDuration is negative, display its absolute value
            actualDuration < 0 -> {
                // A negative elapsed value shows its own magnitude, for example -75 gives 01:15,
                // and is not subtracted from the allotted time.
                val absValue = -actualDuration
                val min = absValue / 60
                val sec = absValue % 60
                String.format("%02d:%02d", abs(min), abs(sec))
            }
            // If actualDuration is zero, show default duration
            actualDuration == 0L -> {
                "$duration:00"
            }
            // If actualDuration exceeds duration, display 00:00
            actualDuration > duration * 60 -> {
                "00:00"
            }
            // Normal case: calculate remaining time
            else -> {
                // duration is in minutes; for example duration 10 and 125 seconds elapsed leave
                // 475 seconds, shown as 07:55.
                val diff = (duration * 60) - actualDuration
                val min = diff / 60
                val sec = diff % 60
                String.format("%02d:%02d", abs(min), abs(sec))
            }
        }
    }
}
