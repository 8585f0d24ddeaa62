/*
 * Lists the course types, including an UN_KNOW entry.
 */
package com.alvivel.android.aoc.constant

enum class CourseType {
    SCREEN_SHARE,
    MULTI_CLIENT_SYNC,
    UN_KNOW
}
