/*
 * Serializable value holding what a streaming-class launch needs, filled in through chained
 * setters that each return this.
 */
package com.alvivel.android.asc;

import java.io.Serializable;

public final class ASCSession implements Serializable {
    /**
     * A fixed serialVersionUID keeps serialized sessions readable after compatible class changes.
     */
    private static final long serialVersionUID = 6498550753346978149L;

    public String lessonId;
    public String token;
    public ASCLessonMode mode = ASCLessonMode.NORMAL;
    public String userId;
    public long timeout = -1;

    public ASCSession(String lessonId) {
        this.lessonId = lessonId;
    }

    public static ASCSession forLesson(String lessonId) {
        return new ASCSession(lessonId);
    }

    public ASCSession setMode(ASCLessonMode mode) {
        // This setter turns a null mode into NORMAL, but assigning the public field directly can
        // still leave it null, which ASCSDK rejects.
        if (mode == null) {
            this.mode = ASCLessonMode.NORMAL;
        } else {
            this.mode = mode;
        }
        return this;
    }

    public ASCSession setToken(String token) {
        this.token = token;
        return this;
    }

    public ASCSession setUserId(String userId) {
        this.userId = userId;
        return this;
    }
}
