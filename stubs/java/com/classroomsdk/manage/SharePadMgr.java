/*
 * Stand-in for the unserved TalkCloud whiteboard SDK (com.classroomsdk): the shared whiteboard pages, a singleton that a
 * classroom screen resets when it closes. There is no whiteboard here. Only the members the project calls are here.
 */
package com.classroomsdk.manage;

public class SharePadMgr {
    private static SharePadMgr instance;

    public static synchronized SharePadMgr getInstance() {
        if (instance == null) {
            instance = new SharePadMgr();
        }
        return instance;
    }

    public void resetInstance() {
        instance = null;
    }
}
