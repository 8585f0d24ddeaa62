/*
 * Holds a success flag, a boolean meta and an int data value behind plain accessors; unset fields
 * read false and 0.
 */
package com.alvivel.android.student.model;

public class CheckInReplaceInfo {

  private int data;
  private boolean meta;
  private boolean success;

  public int getData() {
    return data;
  }

  public boolean isMeta() {
    return meta;
  }

  public boolean isSuccess() {
    return success;
  }

  public void setData(int data) {
    this.data = data;
  }

  public void setMeta(boolean meta) {
    this.meta = meta;
  }

  public void setSuccess(boolean success) {
    this.success = success;
  }
}
