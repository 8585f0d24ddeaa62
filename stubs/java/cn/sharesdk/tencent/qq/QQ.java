/*
 * Stand-in for the unserved Mob ShareSDK (cn.sharesdk.tencent.qq): the QQ share platform.
 */
package cn.sharesdk.tencent.qq;

import cn.sharesdk.framework.Platform;

public class QQ extends Platform {
  public static final String NAME = "QQ";

  @Override
  public String getName() {
    return NAME;
  }

  @Override
  protected String getClientPackage() {
    return "com.tencent.mobileqq";
  }
}
