/*
 * Stand-in for the app's backend: streaming classes (ASC) for com.alvivel.android.asc, the lesson
 * info of each mode (live, plan, plan replay, on demand, replay) and the seek info that says where
 * a class stands now, and the upload address that the class page hands the app for a camera answer
 * (in place of a presigned storage URL). Seeded from stubs/backend/data/streaming.json: each lesson
 * names the modes it is served in and begins beginsInSeconds after this server started. Uploaded
 * answers are kept in memory.
 */
package backend;

import backend.BackendServer.Reply;
import backend.BackendServer.Request;
import backend.Store.Account;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.function.BiFunction;

import static backend.BackendServer.json;
import static backend.BackendServer.number;
import static backend.BackendServer.text;

class StreamingService {

  private final Store store;
  private final Map<String, JsonObject> lessons = new LinkedHashMap<>();
  private final long startedAt = System.currentTimeMillis();
  /** Uploaded camera answers by lesson id and file name. */
  private final Map<String, byte[]> answers = new LinkedHashMap<>();

  StreamingService(BackendServer server, Store store, Path dataDir) throws IOException {
    this.store = store;
    JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(dataDir.resolve("streaming.json")),
        StandardCharsets.UTF_8)).getAsJsonObject();
    for (JsonElement lesson : seed.getAsJsonArray("lessons")) {
      lessons.put(text(lesson.getAsJsonObject(), "id"), lesson.getAsJsonObject());
    }
    // asc/{mode/}lesson/{id}/info, asc/{mode/}lesson/{id}/seekInfo; no mode is the live class
    server.route("GET", "asc/(?:(plan|plan_replay|vod|replay)/)?lesson/([^/]+)/info", request -> studentsLesson(request, this::info));
    server.route("GET", "asc/(?:(plan|vod)/)?lesson/([^/]+)/seekInfo", request -> studentsLesson(request, this::seekInfo));
    server.route("PUT", "asc/answers/([^/]+)/([^/]+)", this::upload);
    server.route("GET", "asc/answers/([^/]+)/([^/]+)", this::download);
  }

  /** The lesson of the path if it is served in the path's mode, or null. */
  private JsonObject lesson(Request request) {
    String mode = request.groups[0] == null ? "live" : request.groups[0];
    JsonObject lesson = lessons.get(request.groups[1]);
    return lesson != null && lesson.getAsJsonArray("modes").contains(new JsonPrimitive(mode)) ? lesson : null;
  }

  /** The student must be the holder of the token (bearer header, or jwtToken where sent). */
  private Account student(Request request) {
    String token = request.token != null ? request.token : request.get("jwtToken");
    Account account = store.accountOf(token, "access");
    return account != null && Objects.equals(account.attr("uuid"), request.get("studentUuid")) ? account : null;
  }

  /** The handler's answer about the path's lesson, to the lesson's student only. */
  private synchronized Reply studentsLesson(Request request, BiFunction<Request, JsonObject, Reply> handler) {
    if (student(request) == null) {
      return failure(401, 40100, "token not issued or expired, or not the student's");
    }
    JsonObject lesson = lesson(request);
    if (lesson == null) {
      return failure(404, 40400, "no such lesson in this mode");
    }
    return handler.apply(request, lesson);
  }

  private Reply info(Request request, JsonObject lesson) {
    boolean replay = request.groups[0] != null && request.groups[0].endsWith("replay");
    JsonObject result = lesson.deepCopy();
    result.remove("modes");
    result.remove("beginsInSeconds");
    result.remove("durationSeconds");
    JsonElement recording = result.remove("replayUrl");
    if (replay) {
      result.add("livePlayUrl", recording);
    }
    return success(result);
  }

  private Reply seekInfo(Request request, JsonObject lesson) {
    long since = secondsSinceBegin(lesson);
    JsonObject seek = new JsonObject();
    seek.addProperty("beforeBeginSeconds", Math.max(0, -since));
    seek.addProperty("afterBeginSeconds", Math.max(0, since));
    seek.addProperty("finished", since >= number(lesson, "durationSeconds"));
    seek.addProperty("needSeek", since > 0 && since < number(lesson, "durationSeconds"));
    return success(seek);
  }

  /** A camera answer to a lesson there is: kept as sent. */
  private synchronized Reply upload(Request request) {
    if (!lessons.containsKey(request.groups[0]) || request.raw.length == 0) {
      return failure(400, 40000, "no such lesson, or an empty file");
    }
    answers.put(request.groups[0] + "/" + request.groups[1], request.raw);
    return new Reply(200, null);
  }

  private synchronized Reply download(Request request) {
    byte[] answer = answers.get(request.groups[0] + "/" + request.groups[1]);
    if (answer == null) {
      return failure(404, 40400, "no such answer");
    }
    Reply reply = new Reply(200, null).header("Content-Type", "video/mp4");
    reply.data = answer;
    return reply;
  }

  private long secondsSinceBegin(JsonObject lesson) {
    return (System.currentTimeMillis() - startedAt) / 1000 - number(lesson, "beginsInSeconds");
  }

  private static Reply success(JsonElement result) {
    JsonObject body = new JsonObject();
    body.addProperty("error_code", 0);
    body.add("result", result);
    return json(200, body);
  }

  private static Reply failure(int status, int code, String message) {
    JsonObject body = new JsonObject();
    body.addProperty("error_code", code);
    body.addProperty("error_message", message);
    return json(status, body);
  }
}
