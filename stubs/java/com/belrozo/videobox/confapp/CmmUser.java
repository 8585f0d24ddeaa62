/*
 * Stand-in for the unserved meeting SDK's meeting attendee (com.belrozo.videobox.confapp): its host
 * and co-host roles.
 */
package com.belrozo.videobox.confapp;

public class CmmUser {
    private boolean host;
    private boolean coHost;

    public boolean isHost() {
        return host;
    }

    public boolean isCoHost() {
        return coHost;
    }
}
