/*
 * Reads and updates the current user's profile and related data through the shared ASApiService,
 * mirroring each returned user into UserManager, ClazzManager and CurrentUserUtil. The
 * user-fetching methods differ in which relations they include and how much local state they
 * rewrite. fetchUserInfo and updateUserInfo only update the stored user, while syncUserInfo also
 * saves classes. fetchUserInfoAndLogin and bindMobileAndSave can also replace the session with one
 * built from TokenStore. Most returned streams carry no schedulers, so the caller picks threads.
 */
package com.alvivel.android.student.helper;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import logging.ErrorLogger;
import analytics.KibanaUtils;
import appbase.AppContext;
import com.alvivel.android.student.App;
import com.alvivel.android.student.UserSession;
import com.alvivel.android.student.manager.ClazzManager;
import com.alvivel.android.student.manager.UserManager;
import com.alvivel.android.student.mine.activity.UserInfoActivity;
import com.alvivel.android.student.model.Clazz;
import com.alvivel.android.student.model.User;
import com.alvivel.android.student.util.AccountSwitchUtil;
import com.alvivel.android.student.util.CurrentUserUtil;
import com.google.common.collect.Lists;
import com.tencent.bugly.crashreport.CrashReport;
import auth.TokenStore;
import app.util3.CollectionUtils;
import app.base3.ErrorHandler;
import jsonapi.core.JsonApiDocument;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import org.apache.commons.lang3.StringUtils;
import io.reactivex.Observer;
import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserInfoHelper extends BaseApiHelper {

  public UserInfoHelper() {
  }

  public UserInfoHelper(
      Observer sessionExpiredObserver,
      Observer authErrorObserver,
      Object errorHandler) {
    super(sessionExpiredObserver, authErrorObserver, errorHandler);
  }

  public static UserInfoHelper getInstance() {
    return (UserInfoHelper) BaseHelper.getInstance();
  }

  public Observable<User> fetchUserInfo() {
    // Asks for no included relations and saves whatever user arrives, with no null or id check,
    // updating both UserManager and CurrentUserUtil.
    return getApiService()
        .getUserInfo(Lists.newArrayList(), Collections.emptyMap())
        .doOnNext(
            new Consumer<User>() {
              @Override
              public void accept(User user) {
                UserManager.getInstance()
                    .createOrUpdate(user);
                CurrentUserUtil.updateUser(user, true);
              }
            });
  }

  public Observable getVendorInfo(final String vendorTenant) {
    // Always queries with "normal" as the second argument.
    return getApiService().getVendorInfo(vendorTenant, "normal");
  }

  public Observable<User> fetchUserInfoAndLogin() {
    return getApiService()
        .getUserInfo(Lists.newArrayList(Lists.newArrayList("clazzs", "content_visas")), Collections.emptyMap())
        .doOnNext(
            new Consumer<User>() {
              @Override
              public void accept(User user) {
                // The raw user is reported before any check, so an empty response is still sent to
                // KibanaUtils.
                KibanaUtils.reportUserProfileResponse(AppContext.getGson().toJson(user));
                if (user != null && StringUtils.isNotEmpty(user.getId())) {
                  // Same login sequence as UserHelper.validateMobile: onAccountChanged, session
                  // built from TokenStore's tokens, TokenStore cleared, session made current, then
                  // the user and classes saved and the user state synced.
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
                  CrashReport.postCatchedException(
                      new RuntimeException("EMPTY user from server or user parsing failed"));
                  ErrorLogger.log("User is null or User.id is empty");
                }
              }
            });
  }

  public void mergeAccount(String username, String mobile) {
    // Returns nothing to the caller; the request is handed to the inherited enqueue.
    enqueue(getApiService().mergeAccount(username, mobile));
  }

  public Observable<User> syncUserInfo() {
    return getApiService()
        .getUserInfo(Lists.newArrayList(Lists.newArrayList("clazzs", "content_visas")), Collections.emptyMap())
        .doOnNext(
            new Consumer<User>() {
              @Override
              public void accept(User user) {
                KibanaUtils.reportUserProfileResponse(AppContext.getGson().toJson(user));

                // Same as fetchUserInfoAndLogin without the account-change and session steps, so
                // the stored user is refreshed while the current session stays in place.
                if (user != null && StringUtils.isNotEmpty(user.getId())) {
                  UserManager.getInstance().createOrUpdate(user);
                  ClazzManager.getInstance().saveAll(user.getClazzs());
                  App.getInstance().syncUserState();
                } else {
                  CrashReport.postCatchedException(
                      new RuntimeException("EMPTY user from server or user parsing failed"));
                  ErrorLogger.log("User is null or User.id is empty");
                }
              }
            });
  }

  public void bindMobile(String mobile, String verificationCode) {
    enqueue(getApiService().tryBindMobile(mobile, verificationCode));
  }

  public Completable updatePushToken(final String pushToken) {
    return getApiService()
        .updatePushToken(pushToken, "getui", "1.0.10", "android")
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
  }

  public Observable<User> uploadAvatar(User currentUser, String avatarId) {
    return updateUserInfo(currentUser, avatarId, UserInfoActivity.UploadType.AVATAR);
  }

  public Observable<User> updateUserInfo(
      User userInfo, String resourceId, UserInfoActivity.UploadType uploadType) {
    // Only non-empty values are sent. For a user with Chinese name "A" and nothing else set, with
    // resourceId "r1" and PICTURE, the body is {"chinese_name":"A","picture_id":"r1"}.
    Map<String, String> updateParams = new HashMap<>();
    if (StringUtils.isNotEmpty(userInfo.getChineseName())) {
      updateParams.put("chinese_name", userInfo.getChineseName());
    }
    if (StringUtils.isNotEmpty(userInfo.getEnglishName())) {
      updateParams.put("english_name", userInfo.getEnglishName());
    }
    if (StringUtils.isNotEmpty(userInfo.getGender())) {
      updateParams.put("gender", userInfo.getGender());
    }
    if (StringUtils.isNotEmpty(resourceId)) {
      // uploadType chooses the key. It must be non-null whenever resourceId is non-empty, because
      // a switch on a null enum throws. A type with no case here adds nothing.
      switch (uploadType) {
        case AVATAR:
          updateParams.put("icon_id", resourceId);
          break;
        case PICTURE:
          updateParams.put("picture_id", resourceId);
          break;
      }
    }
    if (StringUtils.isNotEmpty(userInfo.getBirthDate())) {
      updateParams.put("birth_date", userInfo.getBirthDate());
    }
    return getApiService()
        .updateUserInfo(updateParams)
        .doOnNext(
            new Consumer<User>() {
              @Override
              public void accept(User user) {
                // Unlike fetchUserInfo, this updates CurrentUserUtil before UserManager.
                CurrentUserUtil.updateUser(user, true);
                UserManager.getInstance().createOrUpdate(user);
              }
            });
  }

  public void bindMobileAndSave(
      final boolean isCompleteRegister, String mobile, String verificationCode) {
    enqueueWithMapper(
        getApiService().tryBindMobile(mobile, verificationCode),
        new Function<User, User>() {
          @Override
          public User apply(User user) {
            // While completing registration the existing session is kept. Otherwise binding counts
            // as a login, and the session is rebuilt from TokenStore's tokens, which are read
            // before the clear.
            if (!isCompleteRegister) {
              AccountSwitchUtil.onAccountChanged(user);
              final UserSession userSession = new UserSession(user);
              userSession.setSession(
                  TokenStore.getAccessToken(),
                  TokenStore.getRefreshToken(),
                  TokenStore.getSessionKey());
              TokenStore.clear();
              CurrentUserUtil.setSession(userSession);
            }
            // Runs in both cases, with no null or id check on the user.
            CurrentUserUtil.updateUser(user, true);
            return user;
          }
        });
  }

  public Completable checkUserInfoIntegrity() {
    return getApiService().checkUserInfoIntegrity();
  }

  public Observable getEvaluationResult() {
    return getApiService().getEvaluationResult();
  }

  public Observable getStudyRankInfos(String rankType) {
    return getApiService().getStudyRankInfos(rankType);
  }

  public Observable getStudyReport() {
    return getApiService()
        .getStudyReport()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
  }

  public Observable<Integer> getUnreadCount() {
    return getApiService()
        .getUnreadCount()
        .map(
            new Function<JsonApiDocument, Integer>() {
              @Override
              public Integer apply(JsonApiDocument jsonApiResponse) {
                // Defaults to 0 when the response, its meta or the count is missing. For example,
                // meta {"unread_message_counts":3} gives 3.
                Integer unread_message_count = 0;
                if (jsonApiResponse != null
                    && jsonApiResponse.getMeta() != null
                    && jsonApiResponse.getMeta().get("unread_message_counts") != null) {
                  unread_message_count =
                      (Integer) jsonApiResponse.getMeta().get("unread_message_counts");
                }
                return unread_message_count;
              }
            })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
  }

  public Observable<User> fetchUserInfoWithClazzes() {
    // Includes the main course and the self-learning courses under each class.
    return getApiService()
        .getUserInfo(
            Lists.newArrayList(
                "clazzs.main_course",
                "clazzs.self_learning_courses"),
            new HashMap<String, String>())
        .doOnNext(
            new Consumer<User>() {
              @Override
              public void accept(User user) {
                UserManager.getInstance().createOrUpdate(user);

                // There is no check on the user before this call. The classes are saved as a list
                // first and then each one's relations, a step skipped when the list is null or
                // empty, and CurrentUserUtil is updated last.
                List<Clazz> clazzes = user.getClazzs();

                ClazzManager.getInstance().saveAll(clazzes);

                if (CollectionUtils.isNotEmpty(clazzes)) {
                  for (Clazz clazz : clazzes) {
                    ClazzManager.getInstance().saveRelations(clazz);
                  }
                }

                CurrentUserUtil.updateUser(user, true);
              }
            });
  }
}
