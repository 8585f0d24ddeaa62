/*
 * Stand-in for the unserved TalkCloud classroom kit (com.zalnotra in this tree): lays out the videos of a class
 * and shows a played file's progress. Only the members the project calls are here.
 */
package com.zalnotra.viewutils;

public class VideoLayoutHelper {
    private long progress;
    private long total;

    public void updateProgress(long progress, long total) {
        this.progress = progress;
        this.total = total;
    }
}
