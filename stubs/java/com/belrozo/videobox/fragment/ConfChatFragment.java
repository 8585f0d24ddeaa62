/*
 * Stand-in for the unserved meeting SDK's in-meeting chat screen (com.belrozo.videobox.fragment).
 * The meeting is not rebuilt, so there is no chat to open with the attendee.
 */
package com.belrozo.videobox.fragment;

import com.belrozo.videobox.view.ConfChatAttendeeItem;

import us.zoom.androidlib.app.ZMActivity;

public class ConfChatFragment {
    public static void showAsActivity(ZMActivity activity, int requestCode, ConfChatAttendeeItem item) {
    }
}
