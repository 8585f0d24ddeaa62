/*
 * Stand-in for the unserved TalkCloud classroom kit (com.zalnotra in this tree): the screen size the classroom
 * screens lay their videos out by. Only the members the project calls are here.
 */
package com.zalnotra.viewutils;

public class DisplayHelper {
    private static DisplayHelper instance;

    public static synchronized DisplayHelper getInstance() {
        if (instance == null) {
            instance = new DisplayHelper();
        }
        return instance;
    }

    public void resetInstance() {
        instance = null;
    }

    private int width;
    private int height;

    public void setScreenSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
