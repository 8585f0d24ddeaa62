/*
 * Stand-in for the unserved TalkCloud classroom kit (com.zalnotra in this tree): the reasons a
 * student leaves a room. Only the members the project calls are here.
 */
package com.zalnotra.room;

public final class RoomConfig {

    public static final int KICKED_OUT = 1;
    public static final int KICKED_BY_CHAIRMAN = 2;
    public static final int CLASS_FINISHED_BY_CHAIRMAN = 3;
    public static final int CLASS_CANCELLED_BY_CHAIRMAN = 4;

    private RoomConfig() {
    }
}
