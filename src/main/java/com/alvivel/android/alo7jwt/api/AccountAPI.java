/*
 * Retrofit declaration of the account service's endpoints, with each path resolved against the
 * client's base URL. Calls returning Observable emit the parsed body, and Completable ones only
 * signal success or failure. Every authorized call takes the whole Authorization header value, not
 * a bare token.
 */
package com.alvivel.android.alo7jwt.api;

import com.alvivel.android.alo7jwt.model.AcctAPIParameter;
import com.alvivel.android.alo7jwt.model.AcctUser;
import com.alvivel.android.alo7jwt.model.PasswordAPIParameter;
import com.alvivel.android.alo7jwt.model.ThirdPartyParameter;
import com.alvivel.android.alo7jwt.model.UserRealPhotoInfo;

import io.reactivex.Completable;
import io.reactivex.Observable;

import jsonapi.core.JsonApiDocument;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

/**
 * The account (passport) service. Token-bearing answers carry accessToken, refreshToken and
 * refreshTokenExpiresAt in the document's meta.
 */
public interface AccountAPI {

  /** Password login by passport id or mobile phone; the password goes as its SHA-256 hex. */
  @POST("sessions")
  Observable<JsonApiDocument> login(@Body AcctAPIParameter parameter);

  /**
   * Needs no header; the body carries the phone and its SMS code.
   */
  @POST("sessions/sms")
  Observable<JsonApiDocument> loginBySmsCode(@Body AcctAPIParameter parameter);

  @HTTP(method = "DELETE", path = "sessions", hasBody = true)
  Completable logout(@Header("Authorization") String authorization, @Body AcctAPIParameter parameter);

  /**
   * Unauthenticated, like both login calls.
   */
  @POST("guests")
  Observable<JsonApiDocument> signupGuest(@Body AcctAPIParameter parameter);

  /**
   * Needs no header, unlike the two binding calls below, which need the account's Authorization.
   */
  @POST("oauth2/sessions")
  Observable<JsonApiDocument> thirdPartyLogin(@Body ThirdPartyParameter parameter);

  @POST("oauth2/bindings")
  Completable bindAccountByCode(@Header("Authorization") String authorization, @Body ThirdPartyParameter parameter);

  @POST("oauth2/token_bindings")
  Completable bindAccountByToken(@Header("Authorization") String authorization, @Body ThirdPartyParameter parameter);

  /**
   * Unauthenticated: both tokens travel in the body.
   */
  @POST("tokens/refresh")
  Observable<JsonApiDocument> refreshAccessToken(@Body AcctAPIParameter parameter);

  /**
   * Authorized with the current session's access token.
   */
  @POST("tokens/transient")
  Observable<JsonApiDocument> getTransientAccessToken(@Header("Authorization") String authorization, @Body AcctAPIParameter parameter);

  /** Sends an SMS code to mobilePhone for businessCode. */
  @POST("messages")
  Completable sendSmsCode(@Header("Authorization") String authorization, @Body AcctAPIParameter parameter);

  /** Exchanges an SMS code for a one-time smsTicket (meta). */
  @POST("sms_tickets")
  Observable<JsonApiDocument> exchangeTicket(@Body AcctAPIParameter parameter);

  /**
   * Needs no header; the body carries an authorization code for the phone.
   */
  @POST("users")
  Observable<JsonApiDocument> registerUser(@Body AcctAPIParameter parameter);

  /**
   * Retrofit leaves a null include out of the query.
   */
  @GET("users/me")
  Observable<AcctUser> getUserProfile(@Header("Authorization") String authorization, @Query("include") String include);

  /**
   * The same DELETE-with-body form as logout; the answer is parsed as an AcctUser.
   */
  @HTTP(method = "DELETE", path = "users/me", hasBody = true)
  Observable<AcctUser> unregister(@Header("Authorization") String authorization, @Body AcctAPIParameter parameter);

  /**
   * No Authorization header: a reset relies on the smsTicket in the body, while updatePassword
   * below is for a signed-in user.
   */
  @PUT("users/password")
  Completable resetPassword(@Body PasswordAPIParameter parameter);

  @PUT("users/me/password")
  Completable updatePassword(@Header("Authorization") String authorization, @Body PasswordAPIParameter parameter);

  /**
   * The new phone is confirmed by the smsCode in the body.
   */
  @PUT("users/me/mobile_phone")
  Completable updateMobilePhone(@Header("Authorization") String authorization, @Body AcctAPIParameter parameter);

  /**
   * Unlike the other profile changes, this answers with a document.
   */
  @PUT("users/me/real_photo")
  Observable<JsonApiDocument> updateRealPhoto(@Header("Authorization") String authorization, @Body UserRealPhotoInfo parameter);
}
