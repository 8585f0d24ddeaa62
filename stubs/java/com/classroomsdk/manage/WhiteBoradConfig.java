/*
 * Stand-in for the unserved TalkCloud whiteboard SDK (com.classroomsdk): the whiteboard settings, a singleton
 * that a classroom screen resets when it closes. Only the members the project calls are here.
 */
package com.classroomsdk.manage;

public class WhiteBoradConfig {
    private static WhiteBoradConfig instance;

    public static synchronized WhiteBoradConfig getsInstance() {
        if (instance == null) {
            instance = new WhiteBoradConfig();
        }
        return instance;
    }

    public void resetInstance() {
        instance = null;
    }
}
