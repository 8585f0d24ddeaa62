/*
 * Chooses the access token for a view type. The profile and binding views in infoKeys get
 * TokenStore's token; otherwise the current user's session token is used, then the last session
 * saved in that user's preferences, and an empty string when none of these yields one.
 */
package com.alvivel.android.student.util;

import auth.TokenStore;

import appbase.AppContext;

import android.text.TextUtils;

import analytics.KibanaUtils;

import com.alvivel.android.student.App;
import com.alvivel.android.student.UserSession;

public abstract class AuthTokenUtil {

  /**
   * View types for which TokenStore's token, when non-empty, wins over the session token.
   */
  private static final String[] infoKeys = new String[]{"check_info_integrity", "infos", "validate_mobile_phone", "mobile_phone", "bind", "combine_account"};

  public static String getAuthToken(String viewType) {
    String authToken = null;

    String[] keys = infoKeys;
    int count = keys.length;

    for (int i = 0; i < count; ++i) {
      String key = keys[i];
      if (key.equals(viewType) && !TextUtils.isEmpty(TokenStore.getAccessToken())) {
        authToken = TokenStore.getAccessToken();
        break;
      }
    }

    // No logged-in user, or a session whose database is not ready, gives an empty string rather
    // than null.
    if (authToken != null) {
      return authToken;
    } else if (CurrentUserUtil.getUser() != null) {
      UserSession userSession = CurrentUserUtil.getSession();
      if (!userSession.isDbReady()) {
        return "";
      } else if (!TextUtils.isEmpty(userSession.getAccessToken())) {
        return userSession.getAccessToken();
      } else {
        // The "{}" default parses to a session with no token and so ends in "". A parse failure is
        // reported along with the raw string and also gives "".
        String sessionStr = App.getContext().getSharedPreferences("student_" + CurrentUserUtil.getUser().getId(), 0).getString("key_last_session", "{}");

        try {
          userSession = (UserSession) AppContext.getGson().fromJson(sessionStr, UserSession.class);
          if (!TextUtils.isEmpty(userSession.getAccessToken())) {
            return userSession.getAccessToken();
          }
        } catch (Exception e) {
          KibanaUtils.reportJsonCheckError(e, sessionStr);
        }

        return "";
      }
    } else {
      return "";
    }
  }
}
