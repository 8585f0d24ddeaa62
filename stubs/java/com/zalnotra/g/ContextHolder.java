/*
 * Stand-in for the unserved TalkCloud classroom kit (com.zalnotra in this tree): keeps the application context for
 * the kit. Only the members the project calls are here.
 */
package com.zalnotra.g;

import android.content.Context;

public final class ContextHolder {
    private static Context context;

    private ContextHolder() {
    }

    public static void init(Context applicationContext) {
        context = applicationContext;
    }
}
