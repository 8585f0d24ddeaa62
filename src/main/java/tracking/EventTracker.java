/*
 * The app's event tracker: an event with a name, parameters, a tag and a free-text content is
 * built and handed to LogCollector, which stores it and uploads it with the other logs.
 */
package tracking;

import com.alvivel.logcollector.LogCollector;
import com.alvivel.logcollector.model.LogDataMap;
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
