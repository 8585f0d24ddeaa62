/*
 * Stand-in for the unserved TalkCloud classroom kit (com.zalnotra in this tree): the classroom's chat panel, a popup that a
 * classroom screen closes. Only the members the project calls are here.
 */
package com.zalnotra.viewutils;

import android.widget.PopupWindow;

public class ChatPanelView extends PopupWindow {
}
