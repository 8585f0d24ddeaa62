package com.alvivel.android.student.model;

import java.io.Serializable;

/**
 * The share data a web page gives for the "wechatSession" channel (inside ShareChannelData).
 */
public class ChannelWeChatSession implements Serializable {

  private static final long serialVersionUID = 1L;

  private String type;
  private String title;
  private String content;
  private String url;
  private String iconUrl;
  private String imageUrl;
  private String pageIndex;
  private String wxMiniAppId;
  private String wxMiniAppPath;
  private String wxMiniAppEnv;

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

  public String getWxMiniAppId() {
    return wxMiniAppId;
  }

  public String getWxMiniAppPath() {
    return wxMiniAppPath;
  }

  public String getWxMiniAppEnv() {
    return wxMiniAppEnv;
  }

  public boolean isValidForShare() {
    return CommShareData.isDataValidForShare(type, "wechatSession", url, imageUrl, wxMiniAppId);
  }
}
