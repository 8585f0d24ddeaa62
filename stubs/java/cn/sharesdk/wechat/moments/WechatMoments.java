/*
 * Stand-in for the unserved Mob ShareSDK (cn.sharesdk.wechat.moments): the WechatMoments share platform.
 */
package cn.sharesdk.wechat.moments;

import cn.sharesdk.framework.Platform;

public class WechatMoments extends Platform {
  public static final String NAME = "WechatMoments";

  @Override
  public String getName() {
    return NAME;
  }

  @Override
  protected String getClientPackage() {
    return "com.tencent.mm";
  }
}
