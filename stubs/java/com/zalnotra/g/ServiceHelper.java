/*
 * Stand-in for the unserved TalkCloud classroom kit (com.zalnotra in this tree): its background service helper, a singleton that
 * a classroom screen resets when it closes. Only the members the project calls are here.
 */
package com.zalnotra.g;

public class ServiceHelper {
    private static ServiceHelper instance;

    public static synchronized ServiceHelper getInstance() {
        if (instance == null) {
            instance = new ServiceHelper();
        }
        return instance;
    }

    public void resetInstance() {
        instance = null;
    }
}
