/*
 * Extends the account request values with platform, code, oauthToken and uid fields, each settable
 * by a JavaBean setter or by a fluent method.
 */
package com.alvivel.android.alo7jwt.model;

public class ThirdPartyParameter extends AcctAPIParameter {

	private static final long serialVersionUID = -3075879506840529545L;

	private String platform;

	private String code;

	private String oauthToken;

	private String uid;


	public String getOauthToken() {
		return oauthToken;
	}

	public void setOauthToken(String oauthToken) {
		this.oauthToken = oauthToken;
	}

	public String getPlatform() {
		return platform;
	}

	public void setPlatform(String platform) {
		this.platform = platform;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	/**
	 * These return ThirdPartyParameter, unlike the inherited fluent methods, so
	 * oauthToken(t).uid(u).deviceId(d) compiles, while putting deviceId first ends the subclass
	 * calls.
	 */
	public ThirdPartyParameter oauthToken(String oauthToken) {
		this.oauthToken = oauthToken;
		return this;
	}

	public ThirdPartyParameter platform(String platform) {
		this.platform = platform;
		return this;
	}

	public ThirdPartyParameter uid(String uid) {
		this.uid = uid;
		return this;
	}

	public ThirdPartyParameter code(String code) {
		this.code = code;
		return this;
	}

}
