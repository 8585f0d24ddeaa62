/*
 * Stand-in for the unserved Mob ShareSDK (cn.sharesdk.sina.weibo): the SinaWeibo share platform.
 */
package cn.sharesdk.sina.weibo;

import cn.sharesdk.framework.Platform;

public class SinaWeibo extends Platform {
  public static final String NAME = "SinaWeibo";

  @Override
  public String getName() {
    return NAME;
  }

  @Override
  protected String getClientPackage() {
    return "com.sina.weibo";
  }
}
