package com.alvivel.android.alo7jwt.model;

/**
 * Claims read from the payload part of an access token; exp is the expiry in epoch seconds.
 */
public class JWTPayload {

  private long exp;

  public long getExp() {
    return exp;
  }
}
