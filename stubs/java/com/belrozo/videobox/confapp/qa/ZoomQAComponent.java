/*
 * Stand-in for the unserved meeting SDK's webinar Q&A component (com.belrozo.videobox.confapp.qa):
 * its attendees by node id.
 */
package com.belrozo.videobox.confapp.qa;

import java.util.HashMap;
import java.util.Map;

public class ZoomQAComponent {
    private final Map<Long, ZoomQABuddy> buddies = new HashMap<>();

    public ZoomQABuddy getBuddyByNodeID(long nodeId) {
        return buddies.get(nodeId);
    }
}
