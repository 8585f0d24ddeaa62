/*
 * Holds the string values for account API requests, such as role, SMS code and ticket, phone,
 * device id, tokens and passport id, plus a free-form payload map. Fields are filled by fluent
 * methods that assign one value and return the same instance, or by JavaBean setters, and read
 * through getters that exist for only some fields. PasswordAPIParameter and ThirdPartyParameter
 * extend it with their own fields, and every field belongs to the serialized form.
 */
package com.alvivel.android.alo7jwt.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class AcctAPIParameter implements Serializable {

  /**
   * Changing this value makes instances serialized under the old value fail to deserialize with
   * InvalidClassException.
   */
  private static final long serialVersionUID = -4827128751332310497L;

  /**
   * userRole, authorizationCode, sign, shaPassword, passportId and smsTicket can only be written
   * in this class, which has no getter for them.
   */
  private String userRole;

  private String smsCode;

  private String mobilePhone;

  private String authorizationCode;

  private String deviceId;

  private String sign;

  /**
   * Protected so that PasswordAPIParameter can read it through getSmsTicket and write it directly.
   */
  protected String smsTicket;

  private String shaPassword;

  private String passportId;

  private String accessToken;

  private String refreshToken;

  private String userType;

  private String tokenId;

  private String username;

  private String serviceName;

  private String businessCode;

  /**
   * Null until addPayload or setPayload runs; serializing the object needs the map and its values
   * to be serializable.
   */
  private Map<String, Object> payload;

  /**
   * Fluent methods chain, e.g. new ThirdPartyParameter().platform(p).deviceId(d); because these
   * return the base type, subclass-only calls must come before them.
   */
  public AcctAPIParameter serviceName(String serviceName) {
    this.serviceName = serviceName;
    return this;
  }

  public AcctAPIParameter deviceId(String deviceId) {
    this.deviceId = deviceId;
    return this;
  }

  public AcctAPIParameter username(String username) {
    this.username = username;
    return this;
  }

  public AcctAPIParameter tokenId(String tokenId) {
    this.tokenId = tokenId;
    return this;
  }

  public AcctAPIParameter userType(String userType) {
    this.userType = userType;
    return this;
  }

  public AcctAPIParameter refreshToken(String refreshToken) {
    this.refreshToken = refreshToken;
    return this;
  }

  public AcctAPIParameter accessToken(String accessToken) {
    this.accessToken = accessToken;
    return this;
  }

  public AcctAPIParameter passportId(String passportId) {
    this.passportId = passportId;
    return this;
  }

  public AcctAPIParameter shaPassword(String shaPassword) {
    this.shaPassword = shaPassword;
    return this;
  }

  public AcctAPIParameter authorizationCode(String authorizationCode) {
    this.authorizationCode = authorizationCode;
    return this;
  }

  public AcctAPIParameter businessCode(String businessCode) {
    this.businessCode = businessCode;
    return this;
  }


  public AcctAPIParameter mobilePhone(String mobilePhone) {
    this.mobilePhone = mobilePhone;
    return this;
  }

  public AcctAPIParameter smsTicket(String smsTicket) {
    this.smsTicket = smsTicket;
    return this;
  }

  public AcctAPIParameter sign(String sign) {
    this.sign = sign;
    return this;
  }

  public AcctAPIParameter smsCode(String smsCode) {
    this.smsCode = smsCode;
    return this;
  }

  public AcctAPIParameter userRole(String userRole) {
    this.userRole = userRole;
    return this;
  }

  /**
   * Creates the HashMap on the first call. A repeated key replaces its value, so addPayload("a",
   * 1).addPayload("a", 2) leaves one entry holding 2.
   */
  public AcctAPIParameter addPayload(String key, Object value) {
    if (payload == null) {
      payload = new HashMap<>();
    }
    payload.put(key, value);

    return this;
  }

  public String getAccessToken() {
    return accessToken;
  }

  public void setAccessToken(String accessToken) {
    this.accessToken = accessToken;
  }

  public String getDeviceId() {
    return deviceId;
  }

  public void setDeviceId(String deviceId) {
    this.deviceId = deviceId;
  }

  public String getRefreshToken() {
    return refreshToken;
  }

  public void setRefreshToken(String refreshToken) {
    this.refreshToken = refreshToken;
  }

  public String getUserType() {
    return userType;
  }

  public void setUserType(String userType) {
    this.userType = userType;
  }

  public String getTokenId() {
    return tokenId;
  }

  public void setTokenId(String tokenId) {
    this.tokenId = tokenId;
  }

  public String getSmsCode() {
    return smsCode;
  }

  public void setSmsCode(String smsCode) {
    this.smsCode = smsCode;
  }

  public String getUsername() {
    return username;
  }

  public void setUsername(String username) {
    this.username = username;
  }

  public String getServiceName() {
    return serviceName;
  }

  public void setServiceName(String serviceName) {
    this.serviceName = serviceName;
  }

  public String getBusinessCode() {
    return businessCode;
  }

  public void setBusinessCode(String businessCode) {
    this.businessCode = businessCode;
  }

  public String getMobilePhone() {
    return mobilePhone;
  }

  public void setMobilePhone(String mobilePhone) {
    this.mobilePhone = mobilePhone;
  }

  /**
   * Returns the stored map itself, so changes the caller makes show up in this object.
   */
  public Map<String, Object> getPayload() {
    return payload;
  }

  public void setPayload(Map<String, Object> payload) {
    this.payload = payload;
  }
}
