package com.alvivel.android.alo7jwt.model;

/**
 * Parameters of a logout call; the payload carries what the session leaves behind (push_token).
 */
public class LogoutParameter extends AcctAPIParameter {

  private static final long serialVersionUID = 2918374650193847261L;
}
