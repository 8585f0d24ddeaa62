package com.alvivel.android.student.model;

/**
 * The share data a web page gives for the "wechatSession" channel (inside ShareChannelData).
 */
public class ChannelWeChatSession extends ShareChannel {

  private static final long serialVersionUID = 1L;

  private String wxMiniAppId;
  private String wxMiniAppPath;
  private String wxMiniAppEnv;

  public String getWxMiniAppId() {
    return wxMiniAppId;
  }

  public String getWxMiniAppPath() {
    return wxMiniAppPath;
  }

  public String getWxMiniAppEnv() {
    return wxMiniAppEnv;
  }

  @Override
  protected String getMiniAppId() {
    return wxMiniAppId;
  }

  @Override
  protected String getChannelName() {
    return "wechatSession";
  }
}
