/*
 * Stand-in for the unserved TalkCloud room SDK (com.velmeren in this tree): a user in a room. Only the members
 * the project reads are here.
 */
package com.velmeren.room;

public class RoomUser {
    public String peerId = "";
    public int role = -1;
    public int publishState;
}
