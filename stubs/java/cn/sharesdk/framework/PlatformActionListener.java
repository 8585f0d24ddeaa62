/*
 * Stand-in for the unserved Mob ShareSDK (cn.sharesdk.framework): the outcome of a share or a
 * profile request.
 */
package cn.sharesdk.framework;

import java.util.HashMap;

public interface PlatformActionListener {
  void onComplete(Platform platform, int action, HashMap<String, Object> result);

  void onError(Platform platform, int action, Throwable throwable);

  void onCancel(Platform platform, int action);
}
