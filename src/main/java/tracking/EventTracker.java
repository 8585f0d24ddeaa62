/*
 * The app's event tracker: an event with a name, parameters, a tag and a free-text content is
 * built and handed to LogCollector, which stores it and uploads it with the other logs.
 */
package tracking;

import com.alvivel.android.library.helper.ErrorInfo;
import com.alvivel.logcollector.LogCollector;
import com.alvivel.logcollector.model.LogDataMap;
import com.google.gson.JsonObject;
import java.util.Map;

public final class EventTracker {

    private static final EventTracker INSTANCE = new EventTracker();

    public static EventTracker getInstance() {
        return INSTANCE;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static void track(String eventName, Map<String, ?> params) {
        builder().eventName(eventName).withParams(params).send(true);
    }

    public Builder event(String eventName) {
        return new Builder().eventName(eventName);
    }

    public static void trackEvent(String eventName) {
        builder().eventName(eventName).send(false);
    }

    public static void trackClick(String target) {
        builder().eventName(target).withTag("click").send(false);
    }

    /** A message the user was shown as a toast. */
    public static void trackToast(String message) {
        builder().eventName("toast").content(message).send(false);
    }

    /** An error the user was shown, with its message and optional details, sent at once. */
    public static void trackErrorEvent(String eventName, String message, JsonObject data) {
        Builder builder = builder().eventName(eventName).withTag("error").content(message);
        if (data != null) {
            builder.params(data.toString());
        }
        builder.send(true);
    }

    /** A failed request to the given API path, with its HTTP status and error body. */
    public static void trackRequest(String path, ErrorInfo error) {
        Builder builder = builder().eventName(path).withTag("request");
        if (error != null) {
            builder.content(error.getStatusCode() + " " + error.getErrorBody());
        }
        builder.send(true);
    }

    public static final class Builder {
        private String eventName;
        private final LogDataMap params = new LogDataMap();

        public Builder eventName(String eventName) {
            this.eventName = eventName;
            return this;
        }

        public Builder withParams(Map<String, ?> values) {
            if (values != null) {
                params.putAll(values);
            }
            return this;
        }

        /** The event's parameters as one JSON text. */
        public Builder params(String json) {
            params.put("params", json);
            return this;
        }

        public Builder withTag(String tag) {
            params.put("tag", tag);
            return this;
        }

        public Builder content(String content) {
            params.put("content", content);
            return this;
        }

        /** Stores the event; with immediately set, the stored logs are uploaded at once. */
        public void send(boolean immediately) {
            LogCollector.event2(eventName, params);
            if (immediately) {
                LogCollector.sendImmediate();
            }
        }
    }
}
