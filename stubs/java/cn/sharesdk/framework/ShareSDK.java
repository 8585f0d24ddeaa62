/*
 * Stand-in for the unserved Mob ShareSDK (cn.sharesdk.framework): the registry of the share
 * platforms and their developer settings (app id, secret...).
 */
package cn.sharesdk.framework;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import java.util.HashMap;
import java.util.Map;

public class ShareSDK {
  private static final Map<String, HashMap<String, Object>> devInfos = new HashMap<>();
  private static final Map<String, Platform> platforms = new HashMap<>();

  public static synchronized void setPlatformDevInfo(String name, HashMap<String, Object> devInfo) {
    devInfos.put(name, devInfo == null ? new HashMap<String, Object>() : new HashMap<>(devInfo));
  }


  /** One instance per name; null for a name the SDK does not know. */
  public static synchronized Platform getPlatform(String name) {
    Platform platform = platforms.get(name);
    if (platform == null) {
      if (Wechat.NAME.equals(name)) {
        platform = new Wechat();
      } else if (WechatMoments.NAME.equals(name)) {
        platform = new WechatMoments();
      } else if (QQ.NAME.equals(name)) {
        platform = new QQ();
      } else if (SinaWeibo.NAME.equals(name)) {
        platform = new SinaWeibo();
      } else {
        return null;
      }
      platforms.put(name, platform);
    }
    return platform;
  }
}
