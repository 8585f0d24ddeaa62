/*
 * Stand-in for the unserved meeting SDK's chat attendee row (com.belrozo.videobox.view): the jid and
 * name of a webinar attendee.
 */
package com.belrozo.videobox.view;

import com.belrozo.videobox.confapp.qa.ZoomQABuddy;

public class ConfChatAttendeeItem {
    public String jid;
    public String name;

    public ConfChatAttendeeItem(ZoomQABuddy buddy) {
        jid = buddy.getJID();
        name = buddy.getName();
    }
}
