/*
 * Builds analytics events for the lesson player and hands each one to EventTracker's builder,
 * finishing with send(true). Each report method packs its event-specific values into a Gson
 * JsonObject and passes the serialized string through params. Methods tied to a session also pass
 * a one-entry map under "session" through withParams. Some methods take the event name as a key
 * argument, while others read one of the static name fields or use a literal. None of the methods
 * writes shared state, so they can be called in any order.
 */
package app.asc;

import tracking.EventTracker;

import com.alvivel.android.asc.ASCLessonMode;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Every member is static, so the class holds no instance state.
 */
public abstract class AscEventReporter {

    /**
     * Key under which reportLessonInterrupt nests its inner JSON object.
     */
    public static String parametersKey = "parameters";

    /**
     * Event names. Four of them are read directly by reportChangeLine, reportLoadVideo,
     * reportPlayProgress and reportSeekVideo, and the key-taking methods accept any name, such as
     * one of these. The fields are not final, so reassigning one changes the name sent by later
     * calls.
     */
    public static String startLessonEvent = "asc_start_lesson";
    public static String stopLessonEvent = "asc_stop_lesson";
    public static String changeLineEvent  = "asc_change_line";
    public static String loadVideoEvent = "asc_load_video";
    public static String playProgressEvent = "asc_play_progress";
    public static String playerExceptionEvent = "asc_player_exception";
    public static String interactiveExceptionEvent = "asc_interactive_exception";
    public static String seekVideoEvent = "asc_seek_video";
    public static String loadInteractiveEvent = "asc_load_interactive";
    public static String interactiveLoadedEvent = "asc_interactive_loaded";
    public static String lessonExceptionEvent = "asc_lesson_exception";

    /**
     * Sends key as the event name, with the session id in the global map. For example, errorCode
     * "E1" and errorMessage "timeout" give the payload
     * {"error_code":"E1","error_message":"timeout"}.
     */
    public static void reportLessonException(String key, String sessionId, String errorCode, String errorMessage) {
        JsonObject exceptionJsonObj = new JsonObject();
        exceptionJsonObj.addProperty("error_code", errorCode);
        exceptionJsonObj.addProperty("error_message", errorMessage);
        Map<String, String> globalParams = new HashMap<>();
        globalParams.put("session", sessionId);
        EventTracker.builder()
            .withParams(globalParams)
            .eventName(key)
            .params(exceptionJsonObj.toString())
            .send(true);
    }

    /**
     * Sends asc_start_session with a lowercase mode label and the user id. No session map is
     * passed, unlike the lesson-level reports. For example, VOD with curUserId "u1" gives
     * {"mode":"vod","user_id":"u1"}.
     */
    public static void reportStartSession(ASCLessonMode mode, String curUserId) {
        JsonObject keyValues = new JsonObject();

        // The null check comes first because a switch on a null enum reference throws
        // NullPointerException.
        if (mode != null) {
            switch (mode) {
                case PLAN:
                    keyValues.addProperty("mode", "plan");
                    break;
                case REPLAY:
                    keyValues.addProperty("mode", "replay");
                    break;
                case PLAN_REPLAY:
                    keyValues.addProperty("mode", "plan_replay");
                    break;
                case VOD:
                    keyValues.addProperty("mode", "vod");
                    break;
                // Any enum constant not listed above is reported as "normal", so a new mode is
                // silently labeled normal until a case is added.
                default:
                    keyValues.addProperty("mode", "normal");
                    break;
            }
        } else {
            // A null mode is still reported, as the literal text "null", rather than being left
            // out of the payload.
            keyValues.addProperty("mode", "null");
        }

        keyValues.addProperty("user_id", curUserId);

        EventTracker.builder().eventName("asc_start_session").params(keyValues.toString()).send(true);
    }

    /**
     * The payload carries only lesson_id. The event name comes from key and the session id travels
     * in the global map.
     */
    public static void reportStopLesson(String key, String sessionId, String lessonId) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("lesson_id", lessonId);

        Map<String, String> globalParams = new HashMap<>();
        globalParams.put("session", sessionId);

        EventTracker.builder().withParams(globalParams).eventName(key).params(jsonObject.toString()).send(true);
    }

    /**
     * The video URL is stored under the livePlayFlvUrl key, next to line_id.
     */
    public static void reportChangeLine(String sessionId, String lineId, String videoUrl) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("line_id", lineId);
        jsonObject.addProperty("livePlayFlvUrl", videoUrl);

        Map<String, String> globalParams = new HashMap<>();
        globalParams.put("session", sessionId);

        EventTracker.builder().withParams(globalParams).eventName(changeLineEvent).params(jsonObject.toString()).send(true);
    }

    /**
     * Builds the same payload and session map as reportChangeLine and differs only in the event
     * name, which it reads from loadVideoEvent.
     */
    public static void reportLoadVideo(String sessionId, String lineId, String videoUrl) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("line_id", lineId);
        jsonObject.addProperty("livePlayFlvUrl", videoUrl);

        Map<String, String> globalParams = new HashMap<>();
        globalParams.put("session", sessionId);

        EventTracker.builder().withParams(globalParams).eventName(loadVideoEvent).params(jsonObject.toString()).send(true);
    }

    /**
     * The only report with neither a payload nor a session map; only the event name is set before
     * send.
     */
    public static void reportSdkInitialized() {
        EventTracker.builder().eventName("asc_sdk_initialize").send(true);
    }

    public static void reportPlayProgress(String sessionId, String lineId, String videoUrl, long progress) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("line_id", lineId);
        jsonObject.addProperty("livePlayFlvUrl", videoUrl);
        // progress is added as a JSON number, so 1500 is serialized as 1500 and not as "1500". Its
        // unit is whatever the caller passes.
        jsonObject.addProperty("playProgress", progress);

        Map<String, String> globalParams = new HashMap<>();
        globalParams.put("session", sessionId);

        EventTracker.builder().withParams(globalParams).eventName(playProgressEvent).params(jsonObject.toString()).send(true);
    }

    /**
     * Sends two JSON numbers with no line id or URL. For example, seekPosition 30 and duration 600
     * give {"position":30,"duration":600}.
     */
    public static void reportSeekVideo(String sessionId, long seekPosition, long duration) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("position", seekPosition);
        jsonObject.addProperty("duration", duration);

        Map<String, String> globalParams = new HashMap<>();
        globalParams.put("session", sessionId);

        EventTracker.builder().withParams(globalParams).eventName(seekVideoEvent).params(jsonObject.toString()).send(true);
    }

    /**
     * The url goes under interactiveH5Url. The session parameter fills the same global "session"
     * entry as sessionId does in the other methods.
     */
    public static void reportInteractiveLoaded(String key, String session, String url) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("interactiveH5Url", url);

        Map<String, String> globalParams = new HashMap<>();
        globalParams.put("session", session);

        EventTracker.builder().withParams(globalParams).eventName(key).params(jsonObject.toString()).send(true);
    }

    /**
     * These two names are read only by reportLessonInterrupt below.
     */
    public static String reasonKey = "reason";
    public static String startLessonInterruptEvent = "start_lesson_interrupt";
    /**
     * Builds a nested payload and passes no session map. The reason is always "permission", and
     * the inner object sits under parametersKey. For example, extra "x" gives
     * {"reason":"permission","parameters":{"extra":"x"}}.
     */
    public static void reportLessonInterrupt(String extra) {
        JsonObject inner = new JsonObject();
        inner.addProperty("extra", extra);
        JsonObject outer = new JsonObject();
        outer.addProperty(reasonKey, "permission");
        outer.add(parametersKey, inner);

        EventTracker.builder().params(outer.toString()).eventName(startLessonInterruptEvent).send(true);
    }
}
