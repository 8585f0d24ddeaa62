/*
 * Stand-in for the unserved TalkCloud whiteboard SDK (com.classroomsdk): the whiteboard manager, a singleton that a
 * classroom screen resets when it closes. There is no whiteboard here. Only the members the project calls are here.
 */
package com.classroomsdk.manage;

public class WhiteBoradManager {
    private static WhiteBoradManager instance;

    public static synchronized WhiteBoradManager getInstance() {
        if (instance == null) {
            instance = new WhiteBoradManager();
        }
        return instance;
    }

    public void resetInstance() {
        instance = null;
    }
}
