/*
 * Generic API response envelope holding the payload, an error list, a free-form meta map and a
 * success flag.
 */
package com.alvivel.android.library.model;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class BaseJsonResponse<T> implements Serializable {
	private static final long serialVersionUID = -7182140293521513994L;
	private T data;
	private List<ApiError> errors;
	private Map<String, Object> meta;
	private boolean success;
	public T getData() {
		return data;
	}
	public List<ApiError> getErrors() {
		return errors;
	}
	public Map<String, Object> getMeta() {
		return meta;
	}
	/**
	 * Returns null both when meta is absent and when the key is missing, so a caller cannot tell
	 * those cases apart from a stored null.
	 */
	public Object getValueFromMeta(String s) {
		if (meta != null && meta.containsKey(s)) {
			return meta.get(s);
		}
		return null;
	}
	/**
	 * Returns null for a null response. The result is cast unchecked to V, so a mismatched type
	 * fails with ClassCastException where the caller assigns it.
	 */
	public static <V> V retrieveValueFromMeta(BaseJsonResponse jsonResponse, String key) {
		if(jsonResponse == null){
			return null;
		}
		return (V)jsonResponse.getValueFromMeta(key);
	}
	public boolean isSuccess() {
		return success;
	}
	public void setData(T data) {
		this.data = data;
	}
	public void setErrors(List<ApiError> errors) {
		this.errors = errors;
	}
	public void setMeta(Map<String, Object> meta) {
		this.meta = meta;
	}
	public void setSuccess(boolean success) {
		this.success = success;
	}
}
