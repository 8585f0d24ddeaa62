/*
 * Stand-in for the app's backend: problem feedback from the help centre (the scenes a problem is
 * filed under, and filing one). The scenes are seeded from data/feedback.json; the issues filed
 * are kept in memory.
 */
package backend;

import backend.BackendServer.Reply;
import backend.BackendServer.Request;
import backend.Store.Account;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import static backend.BackendServer.error;
import static backend.BackendServer.json;
import static backend.BackendServer.text;
import static backend.BackendServer.unauthorized;

public class FeedbackService {

  /** The issues filed on each server. */
  private static final Map<BackendServer, List<JsonObject>> FILED = Collections.synchronizedMap(new WeakHashMap<>());

  private final Store store;
  private final JsonArray scenes;
  private final List<JsonObject> issues = new ArrayList<>();

  FeedbackService(BackendServer server, Store store, Path dataDir) {
    this.store = store;
    try {
      scenes = JsonParser.parseString(new String(Files.readAllBytes(dataDir.resolve("feedback.json")),
          StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonArray("scenes");
    } catch (IOException e) {
      throw new IllegalStateException(e);
    }
    FILED.put(server, issues);
    server.route("GET", "v2/feedback/scenes", request -> store.accountOf(request.token, "access") == null
        ? unauthorized() : json(200, scenes));
    server.route("POST", "v2/feedback", this::postIssue);
  }

  /** The issues filed on the server, oldest first. */
  public static List<JsonObject> issuesOn(BackendServer server) {
    return FILED.getOrDefault(server, Collections.emptyList());
  }

  /** Files the caller's problem under a scene or a class: what happened, when, a phone to call back, the uploaded images. */
  private synchronized Reply postIssue(Request request) {
    Account account = store.accountOf(request.token, "access");
    if (account == null) {
      return unauthorized();
    }
    JsonObject scene = null;
    for (JsonElement element : scenes) {
      if (text(element.getAsJsonObject(), "code").equals(request.get("scene"))) {
        scene = element.getAsJsonObject();
      }
    }
    // A report without a scene (the device check's) is filed under the class it names.
    String classify = request.get("classify");
    if (scene == null && (request.get("scene") != null || classify == null)) {
      return error(422, "feedback.scene_invalid", "Please choose what the problem is about");
    }
    String content = request.get("content");
    if (content == null || content.trim().isEmpty()) {
      return error(422, "feedback.content_blank", "Please describe the problem");
    }
    JsonObject author = new JsonObject();
    author.addProperty("username", account.attr("passport_id"));
    author.addProperty("name", account.attr("name"));
    JsonObject issue = new JsonObject();
    issue.addProperty("id", issues.size() + 1);
    issue.addProperty("iid", issues.size() + 1);
    issue.addProperty("title", scene == null ? null : text(scene, "value"));
    issue.addProperty("description", content);
    issue.addProperty("state", "opened");
    issue.add("author", author);
    issue.addProperty("created_at", OffsetDateTime.now(ZoneOffset.UTC).withNano(0).toString());
    for (String field : new String[] {"scene", "classify", "occurTime", "mobilePhone", "images"}) {
      issue.addProperty(field, request.get(field));
    }
    issues.add(issue);
    return json(201, issue);
  }
}
