/*
 * Static helpers that report analytics events through the EventTracker builder. Each call has a
 * fixed event name and sends content text, a parameter map, or both. trackNewSession also reads
 * the last background time and emits only when the gap to now is longer than a thirty-second
 * timeout.
 */
package analytics;

import appbase.AppContext;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import org.joda.time.DateTime;
import org.joda.time.Seconds;

import date.DateParser;
import org.apache.commons.lang3.StringUtils;
import tracking.EventTracker;
import app.util.AppUtil;
import app.util.GenderFormatter;
import common.StringChecks;

public abstract class KibanaUtils {

	/**
	 * Sends the raw body as content and the exception message as the only parameter; a null
	 * message is stored as a null value, which HashMap allows.
	 */
	public static void reportJsonCheckError(Exception e, String body) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("exception_message", e.getMessage());

		EventTracker.builder().eventName("account_token_util_json_check_string").content(body).withParams(params).send(true);

	}
	public static void reportAppChannel(String channel){
		EventTracker.builder().eventName("app_channel").content(channel).send(true);

	}
	/**
	 * Gap after which a return from the background counts as a new session. The comparison is
	 * strict greater-than, so exactly 30 seconds is not a new session.
	 */
	private static final Seconds SESSION_TIMEOUT = Seconds.seconds(30);
	public static void trackNewSession() {
		try {
			DateTime lastBackgroundTime = AppUtil.getLastBackgroundTime();
			Log.d("SampleStudentKibanaUtils", StringChecks.concat("last in background time: ", lastBackgroundTime));
			// Example: resuming 45 seconds after going to the background gives 45, which exceeds
			// the timeout and sends the event; resuming after 20 sends nothing.
			Seconds s = Seconds.secondsBetween(lastBackgroundTime, DateParser.now());
			Log.d("SampleStudentKibanaUtils", StringChecks.concat("last in background time to now: ", s.getSeconds()));
			if (s.isGreaterThan(SESSION_TIMEOUT)) {
				// Long enough in background since the last pause: a new session starts
				Map<String, Object> params = new HashMap<String, Object>();
				// Only the first entry is reported, which is the device's most preferred ABI; the
				// key is left out when the array is null or empty.
				String[] abis = Build.SUPPORTED_ABIS;
				if (abis != null && abis.length > 0){
					params.put("abi", abis[0]);
				}
				EventTracker.builder().eventName("app_new_session").withParams(params).send(true);
				Log.d("SampleStudentKibanaUtils", "send new session event");
			}
		} catch (Exception e) {
            e.printStackTrace();
		}
	}

	public static void reportEnterClassroom(final String platform) {

        Map<String, Object> params = new HashMap<String, Object>();
		String uuid = GenderFormatter.getUuid();
		// Falls back to the user id when the uuid is null or empty.
		params.put("uuid", TextUtils.isEmpty(uuid) ? GenderFormatter.getUserId() : uuid);
		params.put("classPlatform", platform);
		EventTracker.builder().eventName("ENTER_CLASSROOM_STUDENT").withParams(params).send(true);

	}

	public static void reportUserProfileResponse(String json) {
		EventTracker.builder().eventName("user_profile_response").content(json).send(true);
	}

	/**
	 * Unlike the reports above, these values are serialized with Gson into one JSON object string
	 * sent as content rather than as params. The error code is turned into a string first so the
	 * map holds only strings.
	 */
	public static void reportWebViewError(int errorCode,String description,String url){
		Map<String, String> params = new HashMap<String, String>();
		params.put("errorCode", String.valueOf(errorCode));
		params.put("description",description);
		params.put("url", url);
		EventTracker.builder().eventName("webview_loading_error").content(AppContext.getGson().toJson(params)).send(true);

	}
	public static void reportWebViewFinish(String url){
		Map<String, String> params = new HashMap<String, String>();
		params.put("url", url);
		EventTracker.builder().eventName("webview_loading_finish").content(AppContext.getGson().toJson(params)).send(true);
	}

}
