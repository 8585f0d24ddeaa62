/*
 * Extends BaseVideoUnit with a description, content, a newly-added flag, a sharing link and a free
 * flag for a theatre video.
 */
package com.alvivel.android.student.model;

import android.text.TextUtils;

public class TheatreVideoUnit extends BaseVideoUnit {

  private static final long serialVersionUID = -6968360972740365216L;

  private String description;

  private String content;

  private boolean newAdded;

  private String sharingUrl;

  private boolean isFree;

  public String getDescription() {
    return description;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public String getContent() {
    return content;
  }

  public void setContent(String content) {
    this.content = content;
  }

  public boolean isNewAdded() {
    return newAdded;
  }

  public void setNewAdded(boolean newAdded) {
    this.newAdded = newAdded;
  }

  public String getSharingUrl() {
    return sharingUrl;
  }

  public void setSharingUrl(String shareUrl) {
    this.sharingUrl = shareUrl;
  }

  public boolean isFree() {
    return isFree;
  }

  public void setFree(boolean isFree) {
    this.isFree = isFree;
  }

  /**
   * Depends only on the inherited url being non-null and non-empty, not on isFree, so the two
   * flags are independent. TextUtils.isEmpty treats null and "" alike.
   */
  public boolean isPaid() {
    return !TextUtils.isEmpty(url);
  }

}
