package app.system;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import java.lang.reflect.Method;

import logging.ErrorLogger;

public abstract class SystemServices {
  public static TelephonyManager getTelephonyManager(Context context) {
    return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
  }

  public static ConnectivityManager getConnectivityManager(Context context) {
    return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
  }

  public static WifiManager getWifiManager(Context context) {
    // Uses the application context for the Wi-Fi service rather than the caller's context.
    return (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
  }

  /**
   * Reads a system property through reflection, since that class is not public; returns "" when
   * the lookup fails.
   */
  public static String getSystemProperty(Context context, String key) {
    String value = "";

    try {
      Class<?> clazz = context.getClassLoader().loadClass("android.os.SystemProperties");
      Method method = clazz.getMethod("get", String.class);
      // The static get method is invoked with the class object as the receiver, which is ignored
      // for static methods.
      value = (String) method.invoke(clazz, new String(key));
    } catch (Exception e) {
      ErrorLogger.e(e);
    }
    return value;
  }
}
