/*
 * Groups the share settings for QQ and two WeChat targets and answers whether any of them can be
 * used for sharing.
 */
package com.alvivel.android.student.model;

import java.io.Serializable;

public class ShareChannelData implements Serializable {

  private static final long serialVersionUID = 9091873851321355003L;

  private ChannelQQ qq;

  private ChannelWeChatMoment wechatMoment;

  private ChannelWeChatSession wechatSession;

  public ChannelQQ getQq() {
    return qq;
  }

  public ChannelWeChatMoment getWechatMoment() {
    return wechatMoment;
  }

  public ChannelWeChatSession getWechatSession() {
    return wechatSession;
  }

  /**
   * All three channels are checked, and a null channel counts as not valid. The result is true if
   * at least one channel reports itself valid, so an instance with no channels returns false.
   */
  public boolean isValidForShare() {
    boolean qqValid = null != qq && qq.isValidForShare();
    boolean wcsValid = null != wechatSession && wechatSession.isValidForShare();
    boolean wcmValid = null != wechatMoment && wechatMoment.isValidForShare();
    return qqValid || wcsValid || wcmValid;
  }

  public void setQq(ChannelQQ qq) {
    this.qq = qq;
  }

  public void setWechatMoment(ChannelWeChatMoment wechatMoment) {
    this.wechatMoment = wechatMoment;
  }

  public void setWechatSession(ChannelWeChatSession wechatSession) {
    this.wechatSession = wechatSession;
  }

}
