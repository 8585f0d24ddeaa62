/*
 * Holds a routing path read as a JSON model.
 */
package com.alvivel.android.student.model;

import com.alvivel.android.library.model.BaseJsonModel;

import java.util.UUID;

public class QrRouting extends BaseJsonModel {

  private String path;

  public String getPath() {
    return path;
  }

  /**
   * Returns a new random UUID on every call, so repeated calls return different values.
   */
  @Override
  public String getId() {
    return UUID.randomUUID().toString();
  }
}
