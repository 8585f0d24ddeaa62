/*
 * Stand-in for the unserved TalkCloud whiteboard SDK (com.classroomsdk): the slides' speaker notes, a singleton that a
 * classroom screen resets when it closes. There is no whiteboard here. Only the members the project calls are here.
 */
package com.classroomsdk.utils;

public class PPTRemarkUtil {
    private static PPTRemarkUtil instance;

    public static synchronized PPTRemarkUtil getInstance() {
        if (instance == null) {
            instance = new PPTRemarkUtil();
        }
        return instance;
    }

    public void resetInstance() {
        instance = null;
    }
}
