/*
 * Stand-in for the unserved TalkCloud classroom kit (com.zalnotra in this tree): the classroom's control panel, with popups of its own, a popup that a
 * classroom screen closes. Only the members the project calls are here.
 */
package com.zalnotra.viewutils;

import android.widget.PopupWindow;

public class ControlPanelView extends PopupWindow {

    /** Closes the panel's own popups; it opens none here. */
    public void dismissPopups() {
    }
}
