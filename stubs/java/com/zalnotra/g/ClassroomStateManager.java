/*
 * Stand-in for the unserved TalkCloud classroom kit (com.zalnotra in this tree): the classroom's state, a singleton that
 * a classroom screen resets when it closes. Only the members the project calls are here.
 */
package com.zalnotra.g;

public class ClassroomStateManager {
    private static ClassroomStateManager instance;

    public static synchronized ClassroomStateManager getInstance() {
        if (instance == null) {
            instance = new ClassroomStateManager();
        }
        return instance;
    }

    public void resetInstance() {
        instance = null;
    }
}
