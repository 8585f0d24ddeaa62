/*
 * Base JSON:API resource that picks one image URL from a size-keyed photo map, trying preferred
 * size keys in order and falling back to origin.
 */
package com.alvivel.android.library.model;

import jsonapi.core.JsonApiResource;

import java.io.Serializable;
import java.util.Map;

public abstract class BaseModel extends JsonApiResource implements Serializable, Persistable<String> {
	private static final long serialVersionUID = 8717866449987075803L;
	private static final String ORIGIN = "origin";
	private static final String KEY_60X60 = "60x60";
	private static final String KEY_120X120 = "120x120";
	private static final String KEY_180X180 = "180x180";

	/**
	 * Returns the value of the first listed key that is present, even if that value is null. For
	 * example, getAvatar120 on a map holding only 60x60 and origin returns the origin URL, and a
	 * null map yields null.
	 */
	private String getPhoto(Map<String, String> photoSet, String... keysInOrder) {
		if(photoSet == null) {
			return null;
		}
		
		for(String key : keysInOrder) {
			if (photoSet.containsKey(key)){
				return photoSet.get(key);
			}
		}
		
		return photoSet.get(ORIGIN);
	}
	
	public String getAvatar120(Map<String, String> photoSet) {
		return getPhoto(photoSet, KEY_120X120);
	}
	
	public String getAvatar60(Map<String, String> photoSet) {
		return getPhoto(photoSet, KEY_60X60);
	}

	public String getMaxPhoto(Map<String, String> photoSet) {
		return getPhoto(photoSet, ORIGIN, KEY_180X180, KEY_120X120, KEY_60X60);
	}

	public String getMinPhoto(Map<String, String> photoSet) {
		return getPhoto(photoSet, KEY_60X60, KEY_120X120, KEY_180X180, ORIGIN);
	}
}
