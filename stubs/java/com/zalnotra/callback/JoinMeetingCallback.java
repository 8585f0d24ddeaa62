/*
 * Stand-in for the unserved TalkCloud classroom kit (com.zalnotra in this tree): how a join ends.
 * Only the members the project calls are here.
 */
package com.zalnotra.callback;

public interface JoinMeetingCallback {

    /** 0 when the room was joined, else the kit's error code. */
    void onJoinRoomComplete(int status);
}
