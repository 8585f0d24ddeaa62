/*
 * Stand-in for the unserved Mob ShareSDK core (com.mob): keeps the application context and the app
 * key that the share platforms read. Nothing is sent to Mob's servers.
 */
package com.mob;

import android.content.Context;

public class MobSDK {
  private static Context context;
  private static String appKey;
  private static String appSecret;

  public static void init(Context ctx, String key, String secret) {
    context = ctx == null ? null : ctx.getApplicationContext();
    appKey = key;
    appSecret = secret;
  }

  public static Context getContext() {
    return context;
  }

}
