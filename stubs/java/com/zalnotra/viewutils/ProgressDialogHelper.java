/*
 * Stand-in for the unserved TalkCloud classroom kit (com.zalnotra in this tree): its progress dialog helper, a singleton that
 * a classroom screen resets when it closes. Only the members the project calls are here.
 */
package com.zalnotra.viewutils;

public class ProgressDialogHelper {
    private static ProgressDialogHelper instance;

    public static synchronized ProgressDialogHelper getInstance() {
        if (instance == null) {
            instance = new ProgressDialogHelper();
        }
        return instance;
    }

    public void resetInstance() {
        instance = null;
    }
}
