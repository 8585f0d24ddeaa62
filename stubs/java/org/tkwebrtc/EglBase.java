/*
 * Stand-in for the unserved TalkCloud WebRTC build (org.tkwebrtc): the GL context a video renderer draws
 * with. There is no GL rendering here. Only the members the project calls are here.
 */
package org.tkwebrtc;

public class EglBase {
    public static class Context {
    }

    private final Context context = new Context();

    public static EglBase create() {
        return new EglBase();
    }

    public Context getEglBaseContext() {
        return context;
    }

    public void release() {
    }
}
