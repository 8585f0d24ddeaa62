/*
 * Maps a JSON:API resource of type ThirdPartyTpusers carrying platform, nickname and avatarUrl
 * strings through plain getters and setters; each field is null until something assigns it.
 */
package com.alvivel.android.alo7jwt.model;

import at.rags.morpheus.annotation.Type;

import jsonapi.core.JsonApiResource;

@Type("ThirdPartyTpusers")
public class ThirdPartyTPUser extends JsonApiResource {

	private String platform;

	private String nickname;

	private String avatarUrl;

	public String getPlatform() {
		return platform;
	}

	public void setPlatform(String platform) {
		this.platform = platform;
	}

	public String getAvatarUrl() {
		return avatarUrl;
	}

	public void setAvatarUrl(String avatarUrl) {
		this.avatarUrl = avatarUrl;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}


}
