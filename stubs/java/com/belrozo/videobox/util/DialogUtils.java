/*
 * Stand-in for the unserved meeting SDK's dialog helpers (com.belrozo.videobox.util): a dialog title
 * view showing the title, and the subtitle under it where one is given.
 */
package com.belrozo.videobox.util;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

public class DialogUtils {
    public static View createTitleView(Context context, String title, String subtitle) {
        TextView view = new TextView(context);
        view.setText(subtitle == null ? title : title + "\n" + subtitle);
        return view;
    }
}
