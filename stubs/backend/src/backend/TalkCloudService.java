/*
 * Stand-in for the TalkCloud classroom server that the TalkCloud kit's stand-in
 * (stubs/java/com/zalnotra/room/RoomManager) asks when a student joins a room by its serial:
 * POST room/join with the join parameters. Rooms are seeded from data/talkcloud.json; an unknown
 * serial answers result 4007, a wrong password 4008, else the student (userid, nickname) is kept
 * among the room's students and the result is 0.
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

import static backend.BackendServer.json;

public class TalkCloudService {

  private final JsonArray rooms;

  TalkCloudService(BackendServer server, Store store, Path dataDir) throws IOException {
    rooms = JsonParser.parseString(new String(Files.readAllBytes(dataDir.resolve("talkcloud.json")),
        StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonArray("rooms");
    server.route("POST", "room/join", this::join);
  }

  private synchronized Reply join(Request request) {
    JsonObject answer = new JsonObject();
    JsonObject room = null;
    for (JsonElement each : rooms) {
      if (each.getAsJsonObject().get("serial").getAsString().equals(request.get("serial"))) {
        room = each.getAsJsonObject();
      }
    }
    if (room == null) {
      answer.addProperty("result", 4007);
    } else if (!room.get("password").getAsString().equals(request.get("password"))) {
      answer.addProperty("result", 4008);
    } else {
      JsonObject student = new JsonObject();
      student.addProperty("userid", request.get("userid"));
      student.addProperty("nickname", request.get("nickname"));
      if (!room.has("students")) {
        room.add("students", new JsonArray());
      }
      room.getAsJsonArray("students").add(student);
      answer.addProperty("result", 0);
      answer.addProperty("name", room.get("name").getAsString());
    }
    return json(200, answer);
  }
}
