/*
 * Stand-in for the unserved Mob ShareSDK (cn.sharesdk.wechat.friends): the Wechat share platform.
 */
package cn.sharesdk.wechat.friends;

import cn.sharesdk.framework.Platform;

public class Wechat extends Platform {
  public static final String NAME = "Wechat";

  @Override
  public String getName() {
    return NAME;
  }

  @Override
  protected String getClientPackage() {
    return "com.tencent.mm";
  }
}
