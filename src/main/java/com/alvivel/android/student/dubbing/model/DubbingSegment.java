/*
 * DubbingSegment holds one subtitle span of a dubbing video: foreign and native text, start and
 * end positions, recording flags, a progress value and a DubbingStatus. It implements Parcelable
 * so segments can be passed between Android components. writeToParcel and the Parcel constructor
 * must write and read the fields in the same fixed order.
 */
package com.alvivel.android.student.dubbing.model;

import android.os.Parcel;
import android.os.Parcelable;

public class DubbingSegment implements Parcelable {
  private String foreignSubtitle;
  private String nativeSubtitle;
  private int startPosition;
  private int endPosition;
  private boolean recordEnabled = false;
  private boolean recorded = false;
  private int progress;
  private DubbingStatus status;

  /**
   * Leaves status null and progress 0, unlike the other constructors.
   */
  public DubbingSegment() {
  }

  /**
   * Starts with recording disabled and nothing recorded.
   */
  public DubbingSegment(String foreignSubtitle, String nativeSubtitle, int startPosition, int endPosition) {
    this(foreignSubtitle, nativeSubtitle, startPosition, endPosition, false, false);
  }

  /**
   * Every segment built here begins at progress 0 in READY status.
   */
  public DubbingSegment(String foreignSubtitle, String nativeSubtitle, int startPosition,
      int endPosition, boolean recordEnabled, boolean recorded) {
    this.foreignSubtitle = foreignSubtitle;
    this.nativeSubtitle = nativeSubtitle;
    this.startPosition = startPosition;
    this.endPosition = endPosition;
    this.recordEnabled = recordEnabled;
    this.recorded = recorded;
    this.progress = 0;
    this.status = DubbingStatus.READY;
  }

  /**
   * Must read fields in exactly the order writeToParcel writes them. Booleans come back from
   * single bytes and status from its ordinal, with -1 meaning null.
   */
  protected DubbingSegment(Parcel in) {
    foreignSubtitle = in.readString();
    nativeSubtitle = in.readString();
    startPosition = in.readInt();
    endPosition = in.readInt();
    recordEnabled = in.readByte() != 0;
    recorded = in.readByte() != 0;
    progress = in.readInt();
    int tmpStatus = in.readInt();
    // Because status travels as an ordinal, reordering the DubbingStatus constants would change
    // which state a stored parcel decodes to.
    status = tmpStatus == -1 ? null : DubbingStatus.values()[tmpStatus];
  }

  public static final Creator<DubbingSegment> CREATOR = new Creator<DubbingSegment>() {
    @Override
    public DubbingSegment createFromParcel(Parcel in) {
      return new DubbingSegment(in);
    }

    @Override
    public DubbingSegment[] newArray(int size) {
      return new DubbingSegment[size];
    }
  };

  @Override
  public int describeContents() {
    return 0;
  }

  public int getEndPosition() {
    return endPosition;
  }

  public String getForeignSubtitle() {
    return foreignSubtitle;
  }

  public String getNativeSubtitle() {
    return nativeSubtitle;
  }

  public int getProgress() {
    return progress;
  }

  public int getStartPosition() {
    return startPosition;
  }

  public DubbingStatus getStatus() {
    return status;
  }

  public boolean isRecordEnabled() {
    return recordEnabled;
  }

  public boolean isRecorded() {
    return recorded;
  }

  public void setEndPosition(int endPosition) {
    this.endPosition = endPosition;
  }

  public void setForeignSubtitle(String foreignSubtitle) {
    this.foreignSubtitle = foreignSubtitle;
  }

  public void setNativeSubtitle(String nativeSubtitle) {
    this.nativeSubtitle = nativeSubtitle;
  }

  public void setProgress(int progress) {
    this.progress = progress;
  }

  public void setRecordEnabled(boolean recordEnabled) {
    this.recordEnabled = recordEnabled;
  }

  public void setRecorded(boolean recorded) {
    this.recorded = recorded;
  }

  public void setStartPosition(int startPosition) {
    this.startPosition = startPosition;
  }

  public void setStatus(DubbingStatus status) {
    this.status = status;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(foreignSubtitle);
    dest.writeString(nativeSubtitle);
    dest.writeInt(startPosition);
    dest.writeInt(endPosition);
    dest.writeByte((byte) (recordEnabled ? 1 : 0));
    dest.writeByte((byte) (recorded ? 1 : 0));
    dest.writeInt(progress);
    // Writes -1 for a null status so the reader can restore null; PLAYING_ORIGINAL, for example,
    // is written as 1.
    dest.writeInt(status == null ? -1 : status.ordinal());
  }

  /**
   * Declared order fixes each constant's parcel value: READY 0, PLAYING_ORIGINAL 1, RECORDING 2,
   * PLAYING_RECORDED 3.
   */
  public enum DubbingStatus {
    READY, PLAYING_ORIGINAL, RECORDING, PLAYING_RECORDED
  }
}
