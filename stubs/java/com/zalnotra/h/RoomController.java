/*
 * Stand-in for the unserved TalkCloud classroom kit (com.zalnotra in this tree): whether the classroom's controls are
 * enabled, and the layout mode a screen applies. Only the members the project calls are here.
 */
package com.zalnotra.h;

public class RoomController {
    private static RoomController instance;

    public static synchronized RoomController getInstance() {
        if (instance == null) {
            instance = new RoomController();
        }
        return instance;
    }

    public void resetInstance() {
        instance = null;
    }

    private boolean enabled = true;
    private int configMode;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setConfigMode(int mode) {
        configMode = mode;
    }
}
