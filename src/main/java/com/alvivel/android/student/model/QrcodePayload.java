/*
 * Serializable holder for an action string, a meta map of arbitrary values and a list of string
 * maps.
 */
package com.alvivel.android.student.model;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class QrcodePayload implements Serializable {
  private static final long serialVersionUID = -3739146098287555755L;

  private String action;

  /**
   * Meta values are typed Object, so Java serialization of this payload throws
   * NotSerializableException if any value is not Serializable.
   */
  private Map<String, Object> meta;

  private List<Map<String, String>> entities;

  public String getAction() {
    return action;
  }

  public Map<String, Object> getMeta() {
    return meta;
  }

  public List<Map<String, String>> getEntities() {
    return entities;
  }

  public void setAction(String action) {
    this.action = action;
  }

  public void setMeta(
      Map<String, Object> meta) {
    this.meta = meta;
  }

  public void setEntities(
      List<Map<String, String>> entities) {
    this.entities = entities;
  }
}
