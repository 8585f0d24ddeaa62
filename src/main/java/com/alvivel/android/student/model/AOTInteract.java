/*
 * Read-only settings for the enter-class controls: whether the button is enabled and whether the
 * bar is shown, plus their second-based thresholds, with default thresholds of 300 s and one hour
 * exposed as constants.
 */
package com.alvivel.android.student.model;

import com.alvivel.android.library.model.BaseJsonModel;

public class AOTInteract extends BaseJsonModel {

    /**
     * The getters return the stored fields and do not substitute these defaults, so a threshold
     * that was never set reads as 0.
     */
    public static final long DEFAULT_ENABLE_ENTER_CLASS_BUTTON_TIME = 300L;
    public static final long DEFAULT_SHOW_ENTER_CLASS_BAR_TIME = 3600L;

    private static final long serialVersionUID = 7857890501659595352L;
    private boolean enableEnterClassButton;     //进入课堂按钮是否可点击
    private long enableEnterClassButtonTime;    //距离上课多少秒后「进入课堂」可点击 300s
    private boolean showEnterClassBar;          //进入课堂提示条位置是否显示
    private long showEnterClassBarTime;         //距离上课多少秒内显示 一小时

    public long getEnableEnterClassButtonTime() {
        return enableEnterClassButtonTime;
    }

    public long getShowEnterClassBarTime() {
        return showEnterClassBarTime;
    }

    public boolean isEnableEnterClassButton() {
        return enableEnterClassButton;
    }

    public boolean isShowEnterClassBar() {
        return showEnterClassBar;
    }
}
