/*
 * Stand-in for the mobile-ffmpeg library (com.arthenica.mobileffmpeg), which no registry serves:
 * the callback of an asynchronous FFmpeg run.
 */
package com.arthenica.mobileffmpeg;

public interface ExecuteCallback {
    /** Called once the run ends; 0 means success. */
    void apply(long executionId, int returnCode);
}
