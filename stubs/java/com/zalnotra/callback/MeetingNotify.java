/*
 * Stand-in for the unserved TalkCloud classroom kit (com.zalnotra in this tree): what happens to a
 * joined room. Only the members the project calls are here.
 */
package com.zalnotra.callback;

public interface MeetingNotify {

    /** The student left the room for the reason given, one of RoomConfig's KICKED_ and CLASS_ codes. */
    void onKickOut(int reason);

    void onClassDismiss();

    void onClassBegin();
}
