/*
 * Stand-in for the unserved TalkCloud classroom kit (com.zalnotra in this tree): its toast helper,
 * over the platform's Toast. Only the members the project calls are here.
 */
package com.zalnotra.tools;

import android.content.Context;
import android.widget.Toast;

public final class ToastUtils {

    private ToastUtils() {
    }

    public static void showToast(Context context, String text, int duration) {
        Toast.makeText(context, text, duration).show();
    }
}
