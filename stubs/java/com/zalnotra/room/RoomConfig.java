/*
 * Stand-in for the unserved TalkCloud classroom kit (com.zalnotra in this tree): the joined room's
 * settings (its serial and the student's role, which RoomManager's join fills in) and the reasons a
 * student leaves a room. Only the members the project calls are here.
 */
package com.zalnotra.room;

public final class RoomConfig {

    public static final int KICKED_OUT = 1;
    public static final int KICKED_BY_CHAIRMAN = 2;
    public static final int CLASS_FINISHED_BY_CHAIRMAN = 3;
    public static final int CLASS_CANCELLED_BY_CHAIRMAN = 4;

    /** The serial of the room joined, and the student's role in it. */
    public static String roomId = "";
    public static int role = -1;

    private static RoomConfig instance;

    private RoomConfig() {
    }

    public static synchronized RoomConfig getInstance() {
        if (instance == null) {
            instance = new RoomConfig();
        }
        return instance;
    }

    /** Forgets the room joined. */
    public void clear() {
        roomId = "";
        role = -1;
    }

    public void resetInstance() {
        instance = null;
    }
}
