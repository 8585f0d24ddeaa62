/*
 * Stand-in for the unserved TalkCloud classroom kit (com.zalnotra in this tree): the joined room's session: its type
 * (0 one teacher and one student, else a class). The classroom server of the stand-in gives no
 * type, so a room is one-to-one. Only the members the project calls are here.
 */
package com.zalnotra.room;

public class RoomSessionHelper {
    private static RoomSessionHelper instance;

    public static synchronized RoomSessionHelper getInstance() {
        if (instance == null) {
            instance = new RoomSessionHelper();
        }
        return instance;
    }

    public void resetInstance() {
        instance = null;
    }

    public int getRoomType() {
        return 0;
    }
}
