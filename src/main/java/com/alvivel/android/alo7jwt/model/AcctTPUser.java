/*
 * Maps a JSON:API resource of type Tpusers; its thirdPartyTpusers relationship is exposed as the
 * ThirdPartyInfo list it holds, without copying.
 */
package com.alvivel.android.alo7jwt.model;

import at.rags.morpheus.annotation.Relationship;
import at.rags.morpheus.annotation.Type;

import jsonapi.core.JsonApiResource;

import java.util.List;

@Type("Tpusers")
public class AcctTPUser extends JsonApiResource {


	@Relationship("thirdPartyTpusers")
	List<ThirdPartyInfo> thirdPartyTpusers;

	public List<ThirdPartyInfo> getThirdPartyInfos() {
		return thirdPartyTpusers;
	}

}
