/*
 * Stand-in for the unserved meeting SDK's conference manager (com.belrozo.videobox.confapp). The
 * meeting host is not rebuilt and this process is in no meeting: there is no own attendee, no Q&A
 * and no raise-hand list, and expelling reaches no one.
 */
package com.belrozo.videobox.confapp;

import com.belrozo.videobox.confapp.qa.ZoomQAComponent;

public class ConfMgr {
    private static final ConfMgr INSTANCE = new ConfMgr();

    public static ConfMgr getInstance() {
        return INSTANCE;
    }

    public CmmUser getMyself() {
        return null;
    }

    public ZoomQAComponent getQAComponent() {
        return null;
    }

    public ZoomRaiseHandInWebinar getRaiseHandAPIObj() {
        return null;
    }

    public boolean expelAttendee(String jid) {
        return false;
    }
}
