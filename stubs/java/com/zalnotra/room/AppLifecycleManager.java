/*
 * Stand-in for the unserved TalkCloud classroom kit (com.zalnotra in this tree): follows the classroom screens while
 * they run (registered screen, started or stopped) and whether the class time needs updating when
 * one starts. Only the members the project calls are here.
 */
package com.zalnotra.room;

import android.app.Activity;

public class AppLifecycleManager {
    private static AppLifecycleManager instance;

    /** Set when the class time has to be sent again as a screen starts. */
    public static boolean needUpdateTime;

    private Activity screen;
    private int started;

    public static synchronized AppLifecycleManager getInstance() {
        if (instance == null) {
            instance = new AppLifecycleManager();
        }
        return instance;
    }

    public void register(Activity activity) {
        screen = activity;
    }

    public void onActivityStart() {
        started++;
    }

    public void onActivityStop() {
        started--;
    }

    public void resetState() {
        started = 0;
        needUpdateTime = false;
    }

    public void release() {
        screen = null;
        instance = null;
    }
}
