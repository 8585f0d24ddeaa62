/*
 * Stand-in for the unserved TalkCloud classroom kit (com.zalnotra in this tree): releases what the classroom held
 * (sounds, files) when a screen closes; nothing is held here. Only the members the project calls
 * are here.
 */
package com.zalnotra.tools;

public class ResourceReleaser {
    private static final ResourceReleaser INSTANCE = new ResourceReleaser();

    public static ResourceReleaser getInstance() {
        return INSTANCE;
    }

    public void release() {
    }
}
