/*
 * Carries one audio state, made of a type code, a level, a muted flag and a talking flag, all set
 * by the constructor and read through getters, with no setters, so a new state needs a new object.
 */
package com.belrozo.videobox.confapp;

public class CmmAudioStatus {
    private long audiotype;
    private long level;
    private boolean isMuted;
    private boolean isTalking;

    public CmmAudioStatus(long audiotype,
                             long level,
                             boolean isMuted,
                             boolean isTalking) {
        this.audiotype = audiotype;
        this.level = level;
        this.isMuted = isMuted;
        this.isTalking = isTalking;
    }
    
    public long getAudiotype() {
        return audiotype;
    }

    public boolean getIsMuted() {
        return isMuted;
    }
    
    public boolean getIsTalking() {
        return isTalking;
    }
    
    public long getLevel() {
        return level;
    }
}
