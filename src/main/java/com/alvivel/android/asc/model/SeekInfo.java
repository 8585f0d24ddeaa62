/*
 * Holds seek offsets and flags for a lesson; create returns an instance with both offsets zero and
 * both flags false.
 */
package com.alvivel.android.asc.model;

public class SeekInfo extends BaseASCModel {

  private long afterBeginSeconds;
  private long beforeBeginSeconds;
  private boolean needSeek;
  private boolean finished;

  public static SeekInfo create() {
    SeekInfo seekInfo = new SeekInfo();
    seekInfo.beforeBeginSeconds = 0;
    seekInfo.afterBeginSeconds = 0;
    seekInfo.needSeek = false;
    seekInfo.finished = false;
    return seekInfo;
  }

  public long getAfterBeginMillis() {
    // Seconds become milliseconds, so 90 gives 90000.
    return afterBeginSeconds * 1000;
  }

  public long getBeforeBeginSeconds() {
    return beforeBeginSeconds;
  }

  public boolean isFinished() {
    return finished;
  }

  public boolean isNeedSeek() {
    // True only when the flag is set and the offset is positive, so a zero offset never causes a
    // seek.
    return needSeek && afterBeginSeconds > 0;
  }
}
