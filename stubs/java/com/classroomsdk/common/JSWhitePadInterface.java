/*
 * Stand-in for the unserved TalkCloud whiteboard SDK (com.classroomsdk): the whiteboard page's bridge, a singleton that a
 * classroom screen resets when it closes. There is no whiteboard here. Only the members the project calls are here.
 */
package com.classroomsdk.common;

public class JSWhitePadInterface {
    private static JSWhitePadInterface instance;

    public static synchronized JSWhitePadInterface getInstance() {
        if (instance == null) {
            instance = new JSWhitePadInterface();
        }
        return instance;
    }

    public void resetInstance() {
        instance = null;
    }
}
