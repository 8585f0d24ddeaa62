/*
 * Stand-in for the unserved TalkCloud classroom kit (com.zalnotra in this tree): the classroom's toolbox (timer, answer
 * card, ...), whose popups a screen closes. There is no toolbox here. Only the members the project
 * calls are here.
 */
package com.zalnotra.h;

public class ToolboxManager {
    private static ToolboxManager instance;

    public static synchronized ToolboxManager getInstance() {
        if (instance == null) {
            instance = new ToolboxManager();
        }
        return instance;
    }

    public void resetInstance() {
        instance = null;
    }

    public void dismissAll() {
    }
}
