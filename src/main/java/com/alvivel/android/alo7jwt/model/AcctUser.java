/*
 * Maps a JSON:API resource of type Users, exposing its thirdPartyUsers relationship as the
 * ThirdPartyInfo list it holds, without copying.
 */
package com.alvivel.android.alo7jwt.model;

import at.rags.morpheus.annotation.Relationship;
import at.rags.morpheus.annotation.Type;

import jsonapi.core.JsonApiResource;

import java.util.List;

@Type("Users")
public class AcctUser extends JsonApiResource {

	@Relationship("thirdPartyUsers")
	List<ThirdPartyInfo> thirdPartyInfos;

	public List<ThirdPartyInfo> getThirdPartyInfos() {
		return thirdPartyInfos;
	}

}
