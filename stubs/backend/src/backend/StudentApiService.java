/*
 * Stand-in for the app's backend: the student API (ASApiService) endpoints of the account part:
 * the current user (JSON:API "users" with included "clazzs"), profile edits, the push token, the
 * student configurations, the server's time (meta "time"), regaining the online session, the app's current release and a new avatar
 * (uploaded, kept and served, then named by the profile edit's icon_id). Calls carry "Authorization: Bearer <access token>" (or the bare
 * token) from the account service.
 */
package backend;

import backend.BackendServer.Reply;
import backend.BackendServer.Request;
import backend.Store.Account;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import static backend.BackendServer.empty;
import static backend.BackendServer.error;
import static backend.BackendServer.unauthorized;
import static backend.BackendServer.json;

class StudentApiService {

  private static final List<String> EDITABLE = Arrays.asList("chinese_name", "english_name", "gender", "birth_date");

  private final Store store;
  private final BackendServer server;
  /** Uploaded avatars by id: the picture, and its files as the profile names them. */
  private final Map<String, byte[]> icons = new ConcurrentHashMap<>();
  private final Map<String, JsonObject> iconFiles = new ConcurrentHashMap<>();

  StudentApiService(BackendServer server, Store store) {
    this.store = store;
    this.server = server;
    server.route("GET", "v2/infos", this::getUserInfo);
    server.route("PUT", "v2/infos", this::updateUserInfo);
    server.route("PUT", "v2/infos/push_token", this::updatePushToken);
    server.route("GET", "v2/configurations/student", request -> json(200, store.configurations));
    server.route("GET", "v2/configs/sync_time", this::syncTime);
    server.route("POST", "v2/permissions/gain_online_permission", this::gainOnlinePermission);
    server.route("GET", "v2/app_versions/android", request -> json(200, store.appRelease));
    server.route("POST", "v2/upload/icon", this::uploadIcon);
    server.route("GET", "v2/upload/icons/([^/]+)", this::icon);
  }

  /** The time on this server's clock, in meta "time" (ISO-8601). */
  private Reply syncTime(Request request) {
    JsonObject meta = new JsonObject();
    meta.addProperty("time", java.time.OffsetDateTime.now(store.clock).toString());
    JsonObject body = new JsonObject();
    body.add("meta", meta);
    return json(200, body);
  }

  private Account user(Request request) {
    return store.accountOf(request.token, "access");
  }

  /** The user document; include[] names the relationships to embed (clazzs). */
  static Reply userDocument(Store store, Account account, List<String> include) {
    JsonArray clazzRefs = new JsonArray();
    JsonArray included = new JsonArray();
    for (String clazzId : account.clazzIds) {
      JsonObject ref = new JsonObject();
      ref.addProperty("type", "clazzs");
      ref.addProperty("id", clazzId);
      clazzRefs.add(ref);
      JsonObject clazz = store.clazzs.get(clazzId);
      if (include.contains("clazzs") && clazz != null) {
        JsonObject attributes = clazz.deepCopy();
        attributes.remove("id");
        JsonObject resource = ref.deepCopy();
        resource.add("attributes", attributes);
        included.add(resource);
      }
    }
    JsonObject clazzs = new JsonObject();
    clazzs.add("data", clazzRefs);
    JsonObject relationships = new JsonObject();
    relationships.add("clazzs", clazzs);
    JsonObject data = new JsonObject();
    data.addProperty("type", "users");
    data.addProperty("id", account.id);
    data.add("attributes", account.attributes);
    data.add("relationships", relationships);
    JsonObject body = new JsonObject();
    body.add("data", data);
    body.add("included", included);
    return json(200, body);
  }

  private Reply getUserInfo(Request request) {
    Account account = user(request);
    return account == null ? unauthorized() : userDocument(store, account, request.getAll("include[]"));
  }

  /** Form fields of the profile; register=true also moves a new user past the first guide step. */
  private Reply updateUserInfo(Request request) {
    Account account = user(request);
    if (account == null) {
      return unauthorized();
    }
    synchronized (store) {
      for (Map.Entry<String, List<String>> field : request.params.entrySet()) {
        if (EDITABLE.contains(field.getKey())) {
          account.attributes.addProperty(field.getKey(), field.getValue().get(0));
        }
      }
      String iconId = request.get("icon_id");
      if ("-1".equals(iconId)) {
        account.attributes.remove("avatar");
      } else if (iconId != null && iconFiles.containsKey(iconId)) {
        account.attributes.add("avatar", iconFiles.get(iconId).deepCopy());
      }
      JsonElement progress = account.attributes.get("guide_progress");
      if ("true".equals(request.get("register")) && progress != null && "ready_to_start".equals(progress.getAsString())) {
        account.attributes.addProperty("guide_progress", "ready_to_join_clazz");
      }
    }
    return userDocument(store, account, request.getAll("include[]"));
  }

  /** A new avatar (multipart part "content"): kept and answered as an upload whose files point back here. */
  private Reply uploadIcon(Request request) {
    if (user(request) == null) {
      return unauthorized();
    }
    String body = new String(request.raw, StandardCharsets.ISO_8859_1);
    int name = body.indexOf("name=\"content\"");
    int start = name < 0 ? -1 : body.indexOf("\r\n\r\n", name);
    int end = start < 0 ? -1 : body.indexOf("\r\n--", start + 4);
    if (end <= start + 4) {
      return error(400, "error.web.validation", "the picture (content) is required");
    }
    String id = UUID.randomUUID().toString();
    icons.put(id, body.substring(start + 4, end).getBytes(StandardCharsets.ISO_8859_1));
    String url = "http://127.0.0.1:" + server.port() + "/v2/upload/icons/" + id;
    JsonObject files = new JsonObject();
    files.addProperty("origin", url);
    files.addProperty("120x120", url);
    iconFiles.put(id, files);
    JsonObject upload = new JsonObject();
    upload.addProperty("id", id);
    upload.add("files", files);
    return json(200, upload);
  }

  private Reply icon(Request request) {
    byte[] picture = icons.get(request.groups[0]);
    if (picture == null) {
      return error(404, "error.common.not_found", request.groups[0]);
    }
    Reply reply = new Reply(200, null).header("Content-Type", "image/jpeg");
    reply.data = picture;
    return reply;
  }

  /** The caller's device takes the account's online session ("log in again" after a kick-off). */
  private Reply gainOnlinePermission(Request request) {
    Account account = user(request);
    if (account == null) {
      return unauthorized();
    }
    account.onlineToken = request.token;
    return empty();
  }

  private Reply updatePushToken(Request request) {
    Account account = user(request);
    if (account == null) {
      return unauthorized();
    }
    if (request.get("token") == null) {
      return error(400, "error.web.validation", "token is required");
    }
    JsonObject pushToken = new JsonObject();
    for (String field : Arrays.asList("token", "server_type", "client_version", "platform")) {
      pushToken.addProperty(field, request.get(field));
    }
    account.pushToken = pushToken;
    return empty();
  }
}
