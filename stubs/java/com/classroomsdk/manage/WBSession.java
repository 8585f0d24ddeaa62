/*
 * Stand-in for the unserved TalkCloud whiteboard SDK (com.classroomsdk): the whiteboard session, a singleton
 * that the device test releases when the student leaves. Only the members the project calls are here.
 */
package com.classroomsdk.manage;

public class WBSession {
    private static WBSession instance;

    public static synchronized WBSession getInstance() {
        if (instance == null) {
            instance = new WBSession();
        }
        return instance;
    }

    public void resetInstance() {
        instance = null;
    }

    /** Lets go of the whiteboard; there is none here. */
    public void onRelease() {
    }
}
