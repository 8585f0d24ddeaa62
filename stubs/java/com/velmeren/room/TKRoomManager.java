/*
 * Stand-in for the unserved TalkCloud room SDK (com.velmeren in this tree): the room the student joined (the
 * kit's RoomManager stand-in fills in who the student is) with the student's publish state. There is
 * no media, network or other user here: videos play nowhere. Only the members the project calls
 * are here.
 */
package com.velmeren.room;

import org.tkwebrtc.RendererCommon;
import org.tkwebrtc.SurfaceViewRenderer;

public class TKRoomManager {
    private static TKRoomManager instance;

    private final RoomUser mySelf = new RoomUser();

    public static synchronized TKRoomManager getInstance() {
        if (instance == null) {
            instance = new TKRoomManager();
        }
        return instance;
    }

    public RoomUser getMySelf() {
        return mySelf;
    }

    /** A property of a user in the room; the own publish state is kept. */
    public void changeUserProperty(String peerId, String toId, String key, Object value) {
        if (mySelf.peerId.equals(peerId) && "publishstate".equals(key) && value instanceof Integer) {
            mySelf.publishState = (Integer) value;
        }
    }

    public void playVideo(String peerId, SurfaceViewRenderer renderer, RendererCommon.ScalingType scaling) {
    }

    public void unPlayVideo(String peerId) {
    }

    public void leaveRoom() {
    }

    public void registerRoomObserver(Object observer) {
    }

    public void destroy() {
        instance = null;
    }

    public void enableSendMyVoice(boolean enabled) {
    }

    public void pubMsg(String name, String id, String toId, Object data, boolean save, String associatedMsgId, String associatedUserId) {
    }

    public void setMuteAllStream(boolean mute) {
    }

    public void enableOtherAudio(boolean enabled) {
    }
}
