/*
 * Payload for teacherAvatarChange; isExpand defaults to false.
 */
package com.alvivel.android.aoc.vm

class TeacherAvatarChange:CommandPayload() {
    var isExpand:Boolean=false;
}
