/*
 * Stand-in for the unserved TalkCloud classroom kit (com.zalnotra in this tree): the classroom options the student
 * keeps (the class layout for a one-to-one room, other students' audio). Nothing in the project sets
 * them, so they stay at their defaults. Only the members the project calls are here.
 */
package com.zalnotra.room;

public final class ClassroomPrefs {
    private ClassroomPrefs() {
    }

    public static boolean isOneToManyLayout() {
        return false;
    }

    public static boolean isOtherAudioEnabled() {
        return true;
    }
}
