/*
 * Stand-in for the unserved TalkCloud classroom kit (com.zalnotra in this tree): the document view helper, a singleton that
 * a classroom screen resets when it closes. Only the members the project calls are here.
 */
package com.zalnotra.viewutils;

public class DocumentViewHelper {
    private static DocumentViewHelper instance;

    public static synchronized DocumentViewHelper getInstance() {
        if (instance == null) {
            instance = new DocumentViewHelper();
        }
        return instance;
    }

    public void resetInstance() {
        instance = null;
    }
}
