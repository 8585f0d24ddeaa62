/*
 * Static lookups for the screen's layouts, drawables, colours and share text. Most methods return
 * raw resource IDs. getQuavaNixYellow and getShareContent instead resolve the actual colour value
 * and string through the application's Resources.
 */
package com.alvivel.android.quavanix;

import com.alvivel.android.utils.Utils;

public abstract class QuavaNixResources {
    public static int getPlayViewLayout() {
        return R.layout.view_center_show_play;
    }

    public static int getChooseVideoBackground() {
        return R.drawable.img_bg_choose_video;
    }

    /**
     * Returns a resolved colour int, unlike getDanceWorkDividerColor and
     * getWorkListBackgroundColor, which return colour IDs.
     */
    public static int getQuavaNixYellow() {
        return Utils.getApp().getResources().getColor(R.color.center_show_yellow);
    }

    public static int getDanceWorkDividerColor() {
        return R.color.dance_work_divider;
    }

    public static int getNoWorksBackground() {
        return R.drawable.img_center_show_no_works_bg;
    }

    public static int getNoWorksLayout() {
        return R.layout.view_no_center_show_works;
    }

    /**
     * Returns the same drawable as getOrangeButtonBackground.
     */
    public static int getPrimaryButtonBackground() {
        return R.drawable.btn_orange_big;
    }

    public static int getWorkListBackgroundColor() {
        return R.color.dance_work_list_bg;
    }

    public static int getListBackground() {
        return R.drawable.bg_center_show_list;
    }

    public static int getGreenButtonBackground() {
        return R.drawable.btn_green_big;
    }

    public static int getShareIconBackground() {
        return R.drawable.ic_center_show_share_bg;
    }

    public static String getShareContent()
    {
        return Utils.getApp().getResources().getString(R.string.center_show_share_content);
    }

    public static int getOrangeButtonBackground() {
        return R.drawable.btn_orange_big;
    }
}
