package com.alvivel.android.alo7jwt.model;

import at.rags.morpheus.annotation.Type;

import jsonapi.core.JsonApiResource;

/**
 * JSON:API resource of type "ThirdPartyUsers": one third-party platform bound to an account.
 */
@Type("ThirdPartyUsers")
public class ThirdPartyInfo extends JsonApiResource {

	private String platform;

	public String getPlatform() {
		return platform;
	}
}
