/*
 * Submits profile completion and mobile validation through the shared ASApiService and stores the
 * returned user locally. completeInfo and completeRegisterInfo pass the response through
 * userResponseMapper, which saves the user and their classes and calls syncUserState.
 * validateMobile also installs a new session, built from the tokens held in TokenStore before that
 * store is cleared. Both paths report a user with no id instead of failing on it.
 */
package com.alvivel.android.student.helper;

import auth.TokenStore;
import io.reactivex.functions.Function;
import logging.ErrorLogger;
import com.alvivel.android.utils.NetworkUtil;
import com.alvivel.android.student.App;
import com.alvivel.android.student.UserSession;
import com.alvivel.android.student.manager.ClazzManager;
import com.alvivel.android.student.manager.UserManager;
import com.alvivel.android.student.model.User;
import com.alvivel.android.student.util.AccountSwitchUtil;
import com.alvivel.android.student.util.CurrentUserUtil;
import com.tencent.bugly.crashreport.CrashReport;
import app.base3.ErrorHandler;
import org.apache.commons.lang3.StringUtils;
import io.reactivex.Observer;
import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserHelper extends BaseApiHelper {
  /**
   * Include names sent with every user request in this class, so the response carries the clazzs
   * and content_visas relations.
   */
  private static final List<String> USER_INFO_FIELDS =
      Arrays.asList("clazzs", "content_visas");
  /**
   * Computed once when the class initializes, so App.getContext() must already return a context by
   * the time UserHelper is first used.
   */
  private static String clientMac = NetworkUtil.getMacAddress();
  private static String packageName = App.getContext().getPackageName();

  public static UserHelper getInstance() {
    return (UserHelper) BaseHelper.getInstance();
  }

  public Observable<User> completeInfo(
      String chineseName,
      String englishName,
      String gender,
      String birthDate,
      boolean isCompleteRegister) {
    // Every field is put even when it is null, and register becomes "true" or "false".
    Map<String, String> updateParams = new HashMap<>();
    updateParams.put("chinese_name", chineseName);
    updateParams.put("english_name", englishName);
    updateParams.put("gender", gender);
    updateParams.put("birth_date", birthDate);
    updateParams.put("register", Boolean.toString(isCompleteRegister));

    return getApiService().completeInfo(USER_INFO_FIELDS, updateParams).map(userResponseMapper);
  }

  public Observable<User> completeRegisterInfo(boolean isCompleteRegister) {
    Map<String, String> updateParams = new HashMap<>();
    updateParams.put("register", Boolean.toString(isCompleteRegister));
    return getApiService().completeInfo(USER_INFO_FIELDS, updateParams).map(userResponseMapper);
  }

  public Completable tryLoginAgain() {
    return getApiService().tryLoginAgain();
  }

  public void validateMobile(String mobile, String verificationCode) {
    Map<String, String> param = new HashMap<>();
    param.put("client_mac", clientMac);
    param.put("client_name", packageName);
    enqueueWithMapper(
        getApiService()
            .validateMobile(USER_INFO_FIELDS, Collections.emptyMap(), param, mobile, verificationCode),
        new Function<User, User>() {
          @Override
          public User apply(User user) {
            if (user != null && StringUtils.isNotEmpty(user.getId())) {
              // Order matters: onAccountChanged runs first, then the tokens are read from
              // TokenStore into the new session before TokenStore.clear() wipes them. Only after
              // that is the session made current and the user saved.
              AccountSwitchUtil.onAccountChanged(user);

              final UserSession userSession = new UserSession(user);
              userSession.setSession(
                  TokenStore.getAccessToken(),
                  TokenStore.getRefreshToken(),
                  TokenStore.getSessionKey());
              TokenStore.clear();
              CurrentUserUtil.setSession(userSession);
              UserManager.getInstance().createOrUpdate(user);
              ClazzManager.getInstance().saveAll(user.getClazzs());
              App.getInstance().syncUserState();
            } else {
              // An empty user is reported and logged but still returned, so the mapper yields null
              // or the id-less user rather than an error.
              CrashReport.postCatchedException(
                  new RuntimeException("EMPTY user from server or user parsing failed"));
              ErrorLogger.log("User is null or User.id is empty");
            }
            return user;
          }
        });
  }

  // Stores the user from a server response locally; the user is returned unchanged.
  private final Function<User, User> userResponseMapper =
      new Function<User, User>() {
        @Override
        public User apply(User user) {
          // Unlike validateMobile, this leaves the session and TokenStore untouched.
          if (user != null && StringUtils.isNotEmpty(user.getId())) {
            UserManager.getInstance().createOrUpdate(user);
            ClazzManager.getInstance().saveAll(user.getClazzs());
            App.getInstance().syncUserState();
          } else {
            CrashReport.postCatchedException(
                new RuntimeException("EMPTY user from server or user parsing failed"));
            ErrorLogger.log("User is null or User.id is empty");
          }
          return user;
        }
      };

  public UserHelper() {
  }

  public UserHelper(
      Observer sessionErrorObserver,
      Observer sessionDeadObserver,
      Object errorHandler) {
    // The arguments go to the base constructor by position, so sessionErrorObserver fills the
    // session-expired slot and sessionDeadObserver fills the auth-error slot.
    super(sessionErrorObserver, sessionDeadObserver, errorHandler);
  }
}
