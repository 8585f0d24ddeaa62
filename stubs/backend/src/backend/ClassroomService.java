/*
 * Stand-in for the app's backend: the live online classroom (AOC). The student API's lesson detail
 * (v3/tasks/lessons/{id}; a recording or comment file named by a path under media/ points at this server's media) with the
 * mark that its courseware was previewed (v2/tasks/awj_lessons/{lessonId}/courseware/read), and the
 * classroom's own services, seeded from data/classroom.json:
 * help requests (TService, www.tutor.example/api/aoc/v1/helps/*, from a signed-in user; a request sent stays open until
 * it is resolved, and while it is open no second one can be sent); the room a lesson is held in
 * (CGate, C and A on api.classroom.example/api/: app settings, room info (its students with the names
 * of the users seeded), lesson options, room,
 * resolution, auth info, the videos played before, in and after class; only a student of the
 * room gets its auth info and videos; the room's clock runs from its startTime), and the room check-ins
 * (Trace, trace.classroom.example/api/v1/room/checkIn), which are kept; the room's signalling: the
 * socket.io path is sent on to SignalService, and the commands a student of the room posts (CGate
 * signaling/general: raise hand; C signaling/mute) are handed on to the room through it; the
 * room's heartbeat and each student's online status (CGate, kept). The
 * class's web pages: the courseware page, the wrapper page the room's web view loads (the app's own copy,
 * src/main/assets/wrapper-bridge/index.html) and the speech engine's warrant
 * (speech-auth.example/auth/warrant), given to a request that names its app and signs it.
 */
package backend;

import backend.BackendServer.Reply;
import backend.BackendServer.Request;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static backend.BackendServer.error;
import static backend.BackendServer.json;
import static backend.BackendServer.param;
import static backend.BackendServer.unauthorized;

public class ClassroomService {

  private final BackendServer server;
  private final Store store;
  private final JsonArray lessons;
  private final JsonArray rooms;
  /** The lesson ids of the check-ins sent, in order. */
  private final List<String> checkIns = new ArrayList<>();
  /** Every help request sent, in order; the last one is open until resolved. */
  private final List<JsonObject> helps = new ArrayList<>();
  /** The last online status reported, by "room/student uuid". */
  private final Map<String, String> statuses = new HashMap<>();

  private final SignalService signal = new SignalService();
  private final Path wrapperPage;

  ClassroomService(BackendServer server, Store store, Path dataDir) throws IOException {
    this.server = server;
    this.store = store;
    JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(dataDir.resolve("classroom.json")),
        StandardCharsets.UTF_8)).getAsJsonObject();
    lessons = data.getAsJsonArray("lessons");
    rooms = data.getAsJsonArray("rooms");
    wrapperPage = dataDir.toAbsolutePath().resolve("../../../src/main/assets/wrapper-bridge/index.html").normalize();
    server.route("GET", "wrapper-bridge/index.html", request -> wrapper());
    server.route("GET", "auth/warrant", this::warrant);
    // The courseware page the app's preview opens (m_student_element_url): the units or task data its query names.
    server.route("GET", "m-student/index\\.html", request -> new Reply(200, "<html><body>" + ("Courseware " + request.get("action") + ": "
        + java.util.Objects.requireNonNullElse(request.get("unitUuids"), java.util.Objects.requireNonNullElse(request.get("unitIds"),
        String.valueOf(request.get("fetchDataUrl"))))).replace("<", "&lt;") + "</body></html>").header("Content-Type", "text/html"));
    server.route("GET", "v3/tasks/lessons/([^/]+)", request -> lesson(request.groups[0]));
    server.route("PUT", "v2/tasks/awj_lessons/([^/]+)/courseware/read", this::coursewareRead);
    server.route("GET", "api/aoc/v1/helps/can_send", request -> subject(request) == null ? unauthorized() : canSend());
    server.route("POST", "api/aoc/v1/helps/send", request -> subject(request) == null ? unauthorized() : send(request));
    server.route("POST", "api/aoc/v1/helps/resolve", request -> subject(request) == null ? unauthorized() : resolve());
    server.route("GET", "api/v1/appSettings", request -> json(200, new JsonObject()));
    server.route("GET", "api/v1/lessons/([^/]+)/roomInfo", this::roomInfo);
    server.route("GET", "api/v2/lessons/([^/]+)/options", request -> room("lessonId", request.groups[0]) == null
        ? error(404, "lesson.not_found", "no lesson " + request.groups[0]) : json(200, new JsonObject()));
    server.route("GET", "api/v1/room/info/([^/]+)", this::roomDetail);
    server.route("GET", "api/v1/user/device/([^/]+)/resolution", this::resolution);
    server.route("GET", "api/v1/room/([^/]+)/participant/authInfo", this::authInfo);
    server.route("GET", "api/v1/room/([^/]+)/video/all", this::videos);
    server.route("POST", "api/v1/room/checkIn", this::checkIn);
    // http://HOST/socket.io/?EIO=... arrives as host "socket.io" with an empty path.
    server.route("GET", "", this::signalling);
    server.route("POST", "api/v1/room/([^/]+)/signaling/general", this::command);
    server.route("POST", "api/v1/room/([^/]+)/signaling/mute", this::command);
    server.route("POST", "api/v1/room/([^/]+)/heartBeat", this::heartbeat);
    server.route("POST", "api/v1/rooms/([^/]+)/students/status/online", this::onlineStatus);
  }

  private Reply wrapper() {
    try {
      return new Reply(200, new String(Files.readAllBytes(wrapperPage), StandardCharsets.UTF_8))
          .header("Content-Type", "text/html; charset=utf-8");
    } catch (IOException e) {
      return error(404, "error.common.not_found", "no wrapper page at " + wrapperPage);
    }
  }

  /**
   * A warrant for the app and user the request names, valid for the seconds it asks (7200 by default). It comes a
   * second after it is asked for, as from a far host over a phone's network, so a page may ask for the engine while
   * the warrant asked for with the app's keys is still on its way.
   */
  private Reply warrant(Request request) {
    try {
      Thread.sleep(1000);
    } catch (InterruptedException e) {
      Thread.currentThread().interrupt();
    }
    String app = request.get("appid");
    String sign = request.get("request_sign");
    JsonObject answer = new JsonObject();
    if (app == null || app.isEmpty() || sign == null || sign.isEmpty() || request.get("timestamp") == null) {
      answer.addProperty("code", 40001);
      answer.addProperty("msg", "appid, timestamp and request_sign are required");
      return json(200, answer);
    }
    long issued = Long.parseLong(request.get("timestamp"));
    JsonObject warrant = new JsonObject();
    warrant.addProperty("warrant_id", app + "-" + request.get("user_id") + "-" + issued);
    warrant.addProperty("expire_at", issued + param(request, "warrant_available", 7200));
    answer.addProperty("code", 0);
    answer.addProperty("msg", "ok");
    answer.add("data", warrant);
    return json(200, answer);
  }

  public SignalService getSignal() {
    return signal;
  }

  private Reply signalling(Request request) {
    if (!"socket.io".equals(request.host)) {
      return BackendServer.empty();   // another host's root: reachable (the device check's probes)
    }
    StringBuilder query = new StringBuilder();
    for (java.util.Map.Entry<String, List<String>> param : request.params.entrySet()) {
      for (String value : param.getValue()) {
        query.append(query.length() == 0 ? "?" : "&").append(param.getKey()).append('=')
            .append(java.net.URLEncoder.encode(value, StandardCharsets.UTF_8));
      }
    }
    return new Reply(307, null).header("Location", "http://127.0.0.1:" + signal.getPort() + "/socket.io/" + query);
  }

  /** A command envelope from a student of the room goes to everyone in it; saved if it asks to be. */
  private Reply command(Request request) {
    Reply refused = refuseOutsider(request);
    if (refused != null) {
      return refused;
    }
    JsonObject command = request.json;
    if (!command.has("commandName")) {
      return error(422, "signal.invalid", "no commandName");
    }
    JsonObject payload = command.has("commandPayload") && command.get("commandPayload").isJsonObject()
        ? command.getAsJsonObject("commandPayload") : new JsonObject();
    if (payload.has("needSaveAttribute") && payload.get("needSaveAttribute").getAsBoolean()) {
      signal.saveAttribute(request.groups[0], command.get("commandName").getAsString(), payload.toString());
    }
    signal.broadcastInRoom(request.groups[0], command);
    return json(200, new JsonObject());
  }

  /** A student of the room is still in it: taken, nothing kept. */
  private Reply heartbeat(Request request) {
    Reply refused = refuseOutsider(request);
    return refused != null ? refused : json(200, new JsonObject());
  }

  /** A request about a room that doesn't exist, or from a user who isn't one of its students: its error reply; else null. */
  private Reply refuseOutsider(Request request) {
    JsonObject room = room("roomUuid", request.groups[0]);
    if (room == null) {
      return error(404, "room.not_found", "no room " + request.groups[0]);
    }
    if (!isStudent(room, subject(request))) {
      return error(401, "room.not_a_participant", "the token's user is not in room " + request.groups[0]);
    }
    return null;
  }

  /** A student of the room reports being ONLINE (in the class's channel) or OFFLINE; the last report is kept. */
  private synchronized Reply onlineStatus(Request request) {
    Reply refused = refuseOutsider(request);
    if (refused != null) {
      return refused;
    }
    if (!request.json.has("onlineStatus")) {
      return error(422, "status.invalid", "no onlineStatus");
    }
    statuses.put(request.groups[0] + "/" + subject(request), request.json.get("onlineStatus").getAsString());
    return json(200, new JsonObject());
  }

  /** The last online status the student reported in the room, or null. */
  public synchronized String getOnlineStatus(String roomUuid, String user) {
    return statuses.get(roomUuid + "/" + user);
  }

  private static boolean isStudent(JsonObject room, String user) {
    for (JsonElement uuid : room.getAsJsonArray("students")) {
      if (uuid.getAsString().equals(user)) {
        return true;
      }
    }
    return false;
  }

  public synchronized List<String> getCheckIns() {
    return new ArrayList<>(checkIns);
  }

  private JsonObject room(String key, String value) {
    for (JsonElement element : rooms) {
      JsonObject room = element.getAsJsonObject();
      if (value.equals(room.get(key).getAsString())) {
        return room;
      }
    }
    return null;
  }

  /** The uuid of the user the bearer token was issued to, or null. */
  private String subject(Request request) {
    Store.Account account = store.accountOf(request.token, "access");
    return account == null ? null : account.attributes.get("uuid").getAsString();
  }

  private Reply roomInfo(Request request) {
    JsonObject room = room("lessonId", request.groups[0]);
    if (room == null) {
      return error(404, "lesson.not_found", "no lesson " + request.groups[0]);
    }
    JsonObject lesson = new JsonObject();
    for (String key : new String[] {"lessonId", "roomUuid", "vendorCode", "courseType", "schoolCode"}) {
      lesson.add(key, room.get(key));
    }
    lesson.addProperty("platform", "aoc");
    JsonArray students = new JsonArray();
    for (JsonElement uuid : room.getAsJsonArray("students")) {
      JsonObject student = new JsonObject();
      student.add("uuid", uuid);
      for (Store.Account account : store.accounts.values()) {
        if (uuid.getAsString().equals(account.attr("uuid"))) {
          student.addProperty("englishName", account.attr("english_name"));
          student.addProperty("chineseName", account.attr("chinese_name"));
        }
      }
      students.add(student);
    }
    JsonObject info = new JsonObject();
    info.add("teacher", room.get("teacher"));
    info.add("students", students);
    info.add("lesson", lesson);
    return json(200, info);
  }

  private Reply roomDetail(Request request) {
    JsonObject room = room("roomUuid", request.groups[0]);
    if (room == null) {
      return error(404, "room.not_found", "no room " + request.groups[0]);
    }
    JsonObject meta = new JsonObject();
    meta.addProperty("uuid", request.groups[0]);
    // The class clock: seconds since the start (negative before it), as an ISO-8601 period in days and
    // seconds (each field holds an int).
    long elapsed = java.time.Duration.between(java.time.OffsetDateTime.parse(room.get("startTime").getAsString()),
        java.time.OffsetDateTime.now()).getSeconds();
    meta.addProperty("elapsedTime", "P" + elapsed / 86400 + "DT" + elapsed % 86400 + "S");
    for (String key : new String[] {"lessonId", "scheduledDuration", "restStartSeconds", "restTimeSeconds", "participants"}) {
      meta.add(key, room.get(key));
    }
    JsonObject body = new JsonObject();
    body.add("meta", meta);
    return json(200, body);
  }

  private Reply resolution(Request request) {
    if (room("roomUuid", request.groups[0]) == null) {
      return error(404, "room.not_found", "no room " + request.groups[0]);
    }
    JsonObject profile = new JsonObject();
    profile.addProperty("agoraProfile", "40");
    profile.addProperty("width", 640);
    profile.addProperty("height", 480);
    JsonObject body = new JsonObject();
    body.add("teacher", profile);
    body.add("student", profile.deepCopy());
    return json(200, body);
  }

  /** The room's videos before, in and after class, for its students. */
  private Reply videos(Request request) {
    Reply refused = refuseOutsider(request);
    return refused != null ? refused : json(200, room("roomUuid", request.groups[0]).getAsJsonObject("videos"));
  }

  private Reply authInfo(Request request) {
    JsonObject room = room("roomUuid", request.groups[0]);
    if (room == null) {
      return error(404, "room.not_found", "no room " + request.groups[0]);
    }
    String user = subject(request);
    if (!isStudent(room, user)) {
      return error(401, "room.not_a_participant", "the token's user is not in room " + request.groups[0]);
    }
    JsonObject video = new JsonObject();
    video.add("videoVendorCode", room.get("vendorCode"));
    video.add("roomId", room.get("roomUuid"));
    video.addProperty("roomAccessToken", "video-" + room.get("roomUuid").getAsString() + "-" + user);
    JsonObject signal = new JsonObject();
    signal.add("signalingRoomId", room.get("roomUuid"));
    signal.addProperty("signalingRoomAccessToken", "signal-" + room.get("roomUuid").getAsString() + "-" + user);
    JsonObject body = new JsonObject();
    body.add("videoAuth", video);
    body.add("signalAuth", signal);
    return json(200, body);
  }

  private synchronized Reply checkIn(Request request) {
    String lessonId = request.get("lessonId");
    if (lessonId == null || room("lessonId", lessonId) == null) {
      return error(404, "lesson.not_found", "no lesson " + lessonId);
    }
    checkIns.add(lessonId);
    return json(200, new JsonObject());
  }

  /** The help requests sent so far (open or resolved), for runs that check what the app sent. */
  public synchronized List<JsonObject> getHelps() {
    return new ArrayList<>(helps);
  }

  private static boolean open(JsonObject help) {
    return !help.get("resolved").getAsBoolean();
  }

  private Reply lesson(String id) {
    for (JsonElement element : lessons) {
      JsonObject lesson = element.getAsJsonObject();
      if (id.equals(lesson.get("id").getAsString())) {
        return json(200, server.withMedia(lesson, "videoRecordingUrl", "danmuFileUrl"));
      }
    }
    return error(404, "awj_lesson.invalid_awj_lesson_id", "no lesson " + id);
  }

  /** Marks the courseware of the lesson (by its lessonId) previewed, for a signed-in user. */
  private synchronized Reply coursewareRead(Request request) {
    if (subject(request) == null) {
      return unauthorized();
    }
    for (JsonElement element : lessons) {
      JsonObject lesson = element.getAsJsonObject();
      if (lesson.has("lessonId") && request.groups[0].equals(lesson.get("lessonId").getAsString())) {
        lesson.addProperty("coursewarePreviewedTime", java.time.OffsetDateTime.now().toString());
        return new Reply(204, null);
      }
    }
    return error(404, "awj_lesson.invalid_awj_lesson_id", "no lesson " + request.groups[0]);
  }

  private synchronized Reply canSend() {
    JsonObject body = new JsonObject();
    body.addProperty("can_send_help", helps.isEmpty() || !open(helps.get(helps.size() - 1)));
    return json(200, body);
  }

  private synchronized Reply send(Request request) {
    if (!helps.isEmpty() && open(helps.get(helps.size() - 1))) {
      return error(409, "help.already_sent", "a help request is already open");
    }
    JsonObject help = new JsonObject();
    help.addProperty("token", request.token);
    help.addProperty("resolved", false);
    helps.add(help);
    JsonObject body = new JsonObject();
    body.addProperty("id", helps.size());
    return json(200, body);
  }

  private synchronized Reply resolve() {
    if (helps.isEmpty() || !open(helps.get(helps.size() - 1))) {
      return error(409, "help.none_open", "no open help request");
    }
    helps.get(helps.size() - 1).addProperty("resolved", true);
    return json(200, new JsonObject());
  }
}
