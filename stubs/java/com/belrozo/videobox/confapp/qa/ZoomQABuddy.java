/*
 * Stand-in for the unserved meeting SDK's webinar attendee record (com.belrozo.videobox.confapp.qa):
 * its jid and name.
 */
package com.belrozo.videobox.confapp.qa;

public class ZoomQABuddy {
    private String jid;
    private String name;

    public String getJID() {
        return jid;
    }

    public String getName() {
        return name;
    }
}
