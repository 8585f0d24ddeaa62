/*
 * Reads one typed value from a JSON string by key, falling back to false, null or "" when the key
 * is missing, has the wrong type, or the text cannot be parsed.
 */
package audio.recording;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonUtils {
	
	public static boolean getBoolean(String json, String key) {
		boolean value = false;
		try {
			JSONObject jo = parseJson(json);
			value = jo.getBoolean(key);
		} catch( JSONException e ) {
			e.printStackTrace();
			value = false;
		}
		return value;
	}
	
	public static Integer getInteger(String json, String key) {
		Integer value = null;
		try {
			JSONObject jo = parseJson(json);
			value = jo.getInt(key);
		} catch( JSONException e ) {
			e.printStackTrace();
			value = null;
		}
		return value;
	}
	
	public static String getString(String json, String key) {
		String value = "";
		try {
			JSONObject jo = parseJson(json);
			value = jo.getString(key);
		} catch( JSONException e ) {
			e.printStackTrace();
			value = "";
		}
		return value;
	}
	
	/**
	 * Never returns null: null input is parsed as "{}", and any parse failure yields an empty
	 * object, so a lookup then fails on the key and the getter's default applies. Each getter
	 * parses the string again.
	 */
	public static JSONObject parseJson(String json) {
		JSONObject jo = null;
		try {
			if( json == null ) {
				json = "{}";
			}
			jo = new JSONObject(json);
		} catch (Exception e) {
			e.printStackTrace();
			jo = new JSONObject();
		}
		return jo;
	}

}
