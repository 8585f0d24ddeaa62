/*
 * Stand-in for the unserved TalkCloud room SDK (com.velmeren in this tree): the room SDK's own
 * notifications. Nothing in the project listens to them, so a notification posted goes nowhere.
 * Only the members the project calls are here.
 */
package com.velmeren.room;

public class TKNotificationCenter {
    private static final TKNotificationCenter INSTANCE = new TKNotificationCenter();

    public static TKNotificationCenter getInstance() {
        return INSTANCE;
    }

    public void postNotificationName(int id, Object... args) {
    }
}
