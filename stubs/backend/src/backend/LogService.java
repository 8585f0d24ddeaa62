/*
 * Stand-in for the app's log collector server: takes the batches of events that the app's log
 * collector posts (LogAPI, POST v1/collect on the collector's host) and keeps them in memory.
 */
package backend;

import backend.BackendServer.Reply;
import backend.BackendServer.Request;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import static backend.BackendServer.json;

public class LogService {

  /** The batches kept on each server. */
  private static final Map<BackendServer, List<JsonObject>> KEPT = Collections.synchronizedMap(new WeakHashMap<>());

  private final List<JsonObject> batches = Collections.synchronizedList(new ArrayList<>());

  LogService(BackendServer server) {
    KEPT.put(server, batches);
    // The collector's base URL has no path, so its version comes after a second slash.
    server.route("POST", "/?v1/collect", this::collect);
  }

  /** The batches kept on the server, oldest first: session, app, token and their events. */
  public static List<JsonObject> batchesOn(BackendServer server) {
    return KEPT.getOrDefault(server, Collections.emptyList());
  }

  /** Keeps a batch; one without events is refused, and the app is told not to send it again. */
  private Reply collect(Request request) {
    JsonElement events = request.json.get("events");
    boolean kept = events != null && events.isJsonArray() && events.getAsJsonArray().size() > 0;
    if (kept) {
      batches.add(request.json);
    }
    JsonObject reply = new JsonObject();
    reply.addProperty("success", kept);
    reply.addProperty("retryLater", false);
    reply.addProperty("msg", kept ? events.getAsJsonArray().size() + " events kept" : "the batch holds no events");
    return json(kept ? 200 : 422, reply);
  }
}
