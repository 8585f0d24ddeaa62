/*
 * Stand-in for the unserved TalkCloud whiteboard SDK (com.classroomsdk): its document preloader, a singleton that a
 * classroom screen resets when it closes. There is no whiteboard here. Only the members the project calls are here.
 */
package com.classroomsdk.manage;

public class ProLoadingDoc {
    private static ProLoadingDoc instance;

    public static synchronized ProLoadingDoc getInstance() {
        if (instance == null) {
            instance = new ProLoadingDoc();
        }
        return instance;
    }

    public void resetInstance() {
        instance = null;
    }
}
