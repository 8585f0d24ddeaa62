/*
 * Stand-in for the unserved meeting SDK's webinar raise-hand list (com.belrozo.videobox.confapp):
 * the attendees whose hands are up, by jid.
 */
package com.belrozo.videobox.confapp;

import java.util.HashSet;
import java.util.Set;

public class ZoomRaiseHandInWebinar {
    private final Set<String> raised = new HashSet<>();

    public boolean getRaisedHandStatus(String jid) {
        return raised.contains(jid);
    }

    public void lowerHand(String jid) {
        raised.remove(jid);
    }
}
