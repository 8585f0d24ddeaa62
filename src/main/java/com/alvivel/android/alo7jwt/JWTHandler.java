/*
 * Static entry point to the account service. init stores the application context and the debug
 * switch and creates the ApiClient that every request method reaches the service through, so init
 * has to come first. Each request method builds a fluent parameter object, hashing any password to
 * SHA-256 hex, and returns one AccountAPI call for the caller to subscribe. Calls whose answers
 * open or renew a session go through keepTokens, so their tokens are stored as each answer
 * arrives; the ticket, transient-token and profile calls pass their answers through untouched.
 * Some methods take a raw access token and add the Bearer prefix themselves, while others expect a
 * ready Authorization header.
 */
package com.alvivel.android.alo7jwt;

import android.content.Context;

import app.account.AccountTokenUtil;
import app.api.ApiClient;
import app.network.ApiClientBuilder;

import com.alvivel.android.alo7jwt.api.AccountAPI;
import com.alvivel.android.alo7jwt.model.AcctAPIParameter;
import com.alvivel.android.alo7jwt.model.AcctUser;
import com.alvivel.android.alo7jwt.model.PasswordAPIParameter;
import com.alvivel.android.alo7jwt.model.ThirdPartyParameter;
import com.alvivel.android.alo7jwt.model.UserRealPhotoInfo;
import com.google.gson.Gson;

import io.reactivex.Completable;
import io.reactivex.Observable;

import jsonapi.core.JsonApiDocument;

/**
 * Client of the account (passport) service: logins, guest signup, tokens, registration, password
 * and phone changes, third-party binding and logout. Tokens from each answer are kept in the
 * "acct_pref" SharedPreferences through AccountTokenUtil.
 */
public class JWTHandler {

  private static final String BASE_URL = "https://account-service.example/";
  private static final String API_VERSION = "v1";
  private static final String LIBRARY_VERSION = "2.3.0";

  /**
   * Set only by init; isInitialized treats null here as "not set up".
   */
  private static Context appContext;
  private static boolean debugEnabled;
  private static final Gson gson = new Gson();
  /**
   * Replaced on each init; api() reads it, so init must run before any request method.
   */
  private static ApiClient apiClient;

  public static void init(Context context, boolean debug) {
    // The application context is kept instead of the one passed in, so this static field never
    // holds an Activity.
    appContext = context.getApplicationContext();
    debugEnabled = debug;
    apiClient = new ApiClient();
  }

  public static boolean isInitialized() {
    return appContext != null;
  }

  public static Context getAppContext() {
    return appContext;
  }

  public static Gson getGson() {
    return gson;
  }

  public static String getBaseUrl() {
    // The constant is not returned as is but passed through ApiClientBuilder.resolveBaseUrl on
    // every call.
    return ApiClientBuilder.resolveBaseUrl(BASE_URL);
  }

  public static String getApiVersion() {
    return API_VERSION;
  }

  public static String getLibraryVersion() {
    return LIBRARY_VERSION;
  }

  public static boolean isDebugEnabled() {
    return debugEnabled;
  }

  /**
   * Forgets the stored tokens of the last session. Before the client is set up (a first start
   * clears the session while it loads the configs) there is nothing of it to forget.
   */
  public static void resetState() {
    if (isInitialized()) {
      AccountTokenUtil.clearTokens();
    }
  }

  private static AccountAPI api() {
    return apiClient.getAccountApi();
  }

  /**
   * Builds the header value from a raw token, e.g. token "abc" gives "Bearer abc"; methods taking
   * an authorization argument expect this form already built.
   */
  private static String bearer(String accessToken) {
    return "Bearer " + accessToken;
  }

  private static Observable<JsonApiDocument> keepTokens(Observable<JsonApiDocument> call) {
    // doOnNext saves the tokens of each document before the subscriber receives it; nothing is
    // saved until the call is subscribed, and an error skips the save.
    return call.doOnNext(AccountTokenUtil::saveTokens);
  }

  /**
   * An account shorter than 11 characters is a passport id, any other a mobile phone.
   */
  public static Observable<JsonApiDocument> loginByPassword(
      String account, String userType, String serviceName, String deviceId, String password) {
    // Only the SHA-256 hex of the password goes into the parameter, never the plain text.
    AcctAPIParameter parameter = new AcctAPIParameter()
        .userType(userType)
        .serviceName(serviceName)
        .deviceId(deviceId)
        .shaPassword(AccountTokenUtil.sha256Hex(password));
    // Example: a 6-character account goes as passportId, while an 11-character one goes as
    // mobilePhone.
    if (account.length() < 11) {
      parameter.passportId(account);
    } else {
      parameter.mobilePhone(account);
    }
    return keepTokens(api().login(parameter));
  }

  public static Observable<JsonApiDocument> loginBySmsCode(
      String mobilePhone, String userType, String serviceName, String deviceId, String smsCode) {
    return keepTokens(api().loginBySmsCode(new AcctAPIParameter()
        .mobilePhone(mobilePhone)
        .userType(userType)
        .serviceName(serviceName)
        .deviceId(deviceId)
        .smsCode(smsCode)));
  }

  public static Observable<JsonApiDocument> signupGuest2(String serviceName, String deviceId) {
    // Guests get the fixed user type "USER", and the tokens of the answer are stored like a
    // login's.
    return keepTokens(api().signupGuest(new AcctAPIParameter()
        .serviceName(serviceName)
        .deviceId(deviceId)
        .userType("USER")));
  }

  /**
   * A platform user already bound answers with tokens; otherwise the meta holds only an
   * oauthToken for binding.
   */
  public static Observable<JsonApiDocument> thirdPartLogin2(String code, String platform, String serviceName) {
    ThirdPartyParameter parameter = new ThirdPartyParameter().code(code).platform(platform);
    parameter.serviceName(serviceName);
    return keepTokens(api().thirdPartyLogin(parameter));
  }

  public static Observable<JsonApiDocument> refreshAccessToken(String refreshToken, String accessToken) {
    // The current pair goes in the body with no Authorization header; the refreshed tokens are
    // stored through keepTokens.
    return keepTokens(api().refreshAccessToken(new AcctAPIParameter()
        .refreshToken(refreshToken)
        .accessToken(accessToken)));
  }

  /**
   * A short-lived token for another service, in the meta's accessToken; it is not stored.
   */
  public static Observable<JsonApiDocument> getTransientAccessToken2(String serviceName, String accessToken) {
    // Takes a raw access token; bearer adds the prefix.
    return api().getTransientAccessToken(bearer(accessToken), new AcctAPIParameter().serviceName(serviceName));
  }

  public static Completable logout2(AcctAPIParameter parameter) {
    // The stored access token is read when logout2 is called, not on subscription, so call it
    // while the session's token is still stored, before resetState clears it.
    return api().logout(bearer(AccountTokenUtil.loadAccessToken()), parameter);
  }

  public static Observable<JsonApiDocument> registerUser2(
      String authorizationCode, String deviceId, String mobilePhone, String serviceName, String password) {
    // The user type is fixed to "USER" as in guest signup, and the password is hashed as at login.
    return keepTokens(api().registerUser(new AcctAPIParameter()
        .authorizationCode(authorizationCode)
        .deviceId(deviceId)
        .mobilePhone(mobilePhone)
        .serviceName(serviceName)
        .userType("USER")
        .shaPassword(AccountTokenUtil.sha256Hex(password))));
  }

  public static Observable<JsonApiDocument> registerUser(
      String authorizationCode, String deviceId, String mobilePhone, String serviceName, String password) {
    // Passes its arguments unchanged to registerUser2.
    return registerUser2(authorizationCode, deviceId, mobilePhone, serviceName, password);
  }

  /**
   * Binds the platform user behind oauthToken to the account of the given "Bearer ..." header.
   */
  public static Completable bindAccountByToken(String oauthToken, String authorization) {
    return api().bindAccountByToken(authorization, new ThirdPartyParameter().oauthToken(oauthToken));
  }

  public static Completable bindAccountByCode(String code, String platform, String serviceName, String authorization) {
    ThirdPartyParameter parameter = new ThirdPartyParameter().code(code).platform(platform);
    parameter.serviceName(serviceName);
    // Binds with a fresh platform code rather than the oauthToken that bindAccountByToken takes.
    return api().bindAccountByCode(authorization, parameter);
  }

  public static Observable<AcctUser> getUserProfile(String authorization, String include) {
    // authorization must be the full header value; include goes as a query parameter.
    return api().getUserProfile(authorization, include);
  }

  public static Observable<JsonApiDocument> exchangeTicket2(
      String serviceName, String smsCode, String userType, String mobilePhone) {
    // Not wrapped in keepTokens: the answer carries the smsTicket that resetUserPassword2 takes,
    // not session tokens.
    return api().exchangeTicket(new AcctAPIParameter()
        .serviceName(serviceName)
        .smsCode(smsCode)
        .userType(userType)
        .mobilePhone(mobilePhone));
  }

  public static Completable resetUserPassword2(String mobilePhone, String password, String serviceName, String smsTicket) {
    PasswordAPIParameter parameter = new PasswordAPIParameter()
        .setSmsTicket(smsTicket)
        .shaNewPassword(AccountTokenUtil.sha256Hex(password));
    // This call sends no Authorization header; the smsTicket from exchangeTicket2 goes in the body
    // instead.
    parameter.mobilePhone(mobilePhone).serviceName(serviceName);
    return api().resetPassword(parameter);
  }

  public static Completable updateUserPassword(String authorization, String oldPassword, String newPassword, String serviceName) {
    // Both the old and the new password go as SHA-256 hex, as at login.
    PasswordAPIParameter parameter = new PasswordAPIParameter()
        .shaOldPassword(AccountTokenUtil.sha256Hex(oldPassword))
        .shaNewPassword(AccountTokenUtil.sha256Hex(newPassword));
    parameter.serviceName(serviceName);
    return api().updatePassword(authorization, parameter);
  }

  public static Completable updateUserMobilePhone2(String authorization, String mobilePhone, String serviceName, String smsCode) {
    return api().updateMobilePhone(authorization, new AcctAPIParameter()
        .mobilePhone(mobilePhone)
        .serviceName(serviceName)
        .smsCode(smsCode));
  }

  public static Completable requestUnregisterSmsCode2(
      String accessToken, String mobilePhone, String serviceName, String userType, String sign) {
    // The businessCode "UNREGISTER" asks for the code that unregister2 then takes as smsCode.
    return api().sendSmsCode(bearer(accessToken), new AcctAPIParameter()
        .mobilePhone(mobilePhone)
        .serviceName(serviceName)
        .userType(userType)
        .sign(sign)
        .businessCode("UNREGISTER"));
  }

  public static Observable<AcctUser> unregister2(String accessToken, String mobilePhone, String serviceName, String smsCode) {
    // The answer is parsed as the user resource; no tokens are stored or cleared here.
    return api().unregister(bearer(accessToken), new AcctAPIParameter()
        .mobilePhone(mobilePhone)
        .serviceName(serviceName)
        .smsCode(smsCode));
  }

  public static Observable<JsonApiDocument> updateUserRealPhoto(UserRealPhotoInfo info, String authorization) {
    return api().updateRealPhoto(authorization, info);
  }
}
