/*
 * Static facade over the UserService. Each accessor looks the service up through ServiceLocator
 * and forwards the call, exposing login state, identity and profile fields, the database
 * connection source, kick-out and re-login. Nothing is cached, so every call repeats the lookup,
 * and a missing implementation surfaces as the IllegalStateException that ServiceLocator throws.
 */
package app.util;

import android.app.Activity;

import com.alvivel.android.library.R;
import com.alvivel.android.library.serviceprovider.UserService;
import com.j256.ormlite.support.ConnectionSource;

public abstract class GenderFormatter {

  public static boolean isLogin() {
    return getUserService().isLogin();
  }

  private static UserService getUserService() {
    // The cast is unchecked, since loadService returns the first registered provider as a plain
    // Object.
    return (UserService) ServiceLocator.loadService(UserService.class);
  }

  public static String getUuid() {
    return getUserService().getUuid();
  }

  public static String getUserId() {
    return getUserService().getUserId();
  }

  public static String getAccessToken() {
    return getUserService().getAccessToken();
  }
  public static String getPassportId() {
    return getUserService().getPassportId();
  }

  public static boolean isGuest() {
    return getUserService().isGuest();
  }

  public static String getAvatarUrl() {
    return getUserService().getAvatarUrl();
  }

  public static String getDisplayName() {
    return getUserService().getDisplayName();
  }

  public static String getMobilePhone() {
    return getUserService().getMobilePhone();
  }

  public static String getHttpUserAgentInfo() {
    return getUserService().getHttpUserAgentInfo();
  }

  public static String getAvatarBox() {
    return getUserService().getAvatarBox();
  }

  public static ConnectionSource getConnectionSource(){
    return getUserService().obtainConnectionSource();
  }

  public static void kickOut(){
    getUserService().performKickOut();
  }

  public static void tryLoginAgain(Activity activity) {
    getUserService().tryLoginAgain(activity);
  }

  public static String getBirthDate() {
    return getUserService().getBirthDate();
  }

  public static String getGender() {
    return getUserService().getGender();
  }

  public static String getEnglishName() {
    return getUserService().getEnglishName();
  }

  /**
   * Maps "M" to the boy portrait and "F" to the girl portrait. Any other value, including null or
   * lowercase letters, keeps the unknown portrait.
   */
  public static int getGenderPortraitRes(String gender) {
    int resId = R.drawable.portrait_unknown;
    if ("M".equals(gender)) {
      resId = R.drawable.portrait_boy;
    } else if ("F".equals(gender)) {
      resId = R.drawable.portrait_girl;
    }
    return resId;
  }
}
