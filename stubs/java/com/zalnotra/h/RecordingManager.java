/*
 * Stand-in for the unserved TalkCloud classroom kit (com.zalnotra in this tree): the class recording, a singleton
 * that a classroom screen releases when it closes. Nothing is recorded here. Only the members the
 * project calls are here.
 */
package com.zalnotra.h;

public class RecordingManager {
    private static RecordingManager instance;

    public static synchronized RecordingManager getInstance() {
        if (instance == null) {
            instance = new RecordingManager();
        }
        return instance;
    }

    public void resetInstance() {
        instance = null;
    }

    public void release() {
    }
}
