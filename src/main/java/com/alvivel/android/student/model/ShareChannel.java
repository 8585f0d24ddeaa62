/*
 * Holds the fields one share channel carries and decides whether they are enough to share.
 * isValidForShare passes the type, url and image url to CommShareData's check, along with the
 * channel name and mini app id that the subclass supplies.
 */
package com.alvivel.android.student.model;

import java.io.Serializable;

/**
 * The share data a web page gives for one channel (inside ShareChannelData); each channel's class
 * names itself for the validity check.
 */
public abstract class ShareChannel implements Serializable {

  private static final long serialVersionUID = 1L;

  private String type;
  private String title;
  private String content;
  private String url;
  private String iconUrl;
  private String imageUrl;
  private String pageIndex;

  public String getType() {
    return type;
  }

  public void setType(String type) {
    this.type = type;
  }

  public String getTitle() {
    return title;
  }

  public String getContent() {
    return content;
  }

  public String getUrl() {
    return url;
  }

  public String getIconUrl() {
    return iconUrl;
  }

  public String getImageUrl() {
    return imageUrl;
  }

  public String getPageIndex() {
    return pageIndex;
  }

  public boolean isValidForShare() {
    return CommShareData.isDataValidForShare(type, getChannelName(), url, imageUrl, getMiniAppId());
  }

  protected abstract String getChannelName();

  /**
   * Channels without a mini app keep this null. The WeChat session channel returns its mini app id
   * instead.
   */
  protected String getMiniAppId() {
    return null;
  }
}
