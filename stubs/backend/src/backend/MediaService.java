/*
 * Stand-in for the app's backend: the content albums of the student API (ASApiService) — audio
 * albums (listening, picture books, by tag), video albums, one album with its items, one item —
 * seeded from data/media.json, for signed-in students. The items' media files (url, pdfUrl: paths
 * under media/, files in data/media) are answered as this server's addresses. The item pages'
 * web introduction (media-library/detail?resourceId=) shows the item's name and its album.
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

import static backend.BackendServer.error;
import static backend.BackendServer.text;
import static backend.BackendServer.param;
import static backend.BackendServer.json;

class MediaService {

  private final Store store;
  private final JsonArray albums;
  private final BackendServer server;

  MediaService(BackendServer server, Store store, Path dataDir) throws IOException {
    this.store = store;
    this.server = server;
    albums = JsonParser.parseString(new String(Files.readAllBytes(dataDir.resolve("media.json")),
        StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonArray("albums");
    route(server, "v2/appcontent/audios/albums", request -> list(request, "AUDIO"));
    route(server, "v2/appcontent/videos/albums", request -> list(request, "VIDEO"));
    route(server, "v2/appcontent/audios/albums/item", request -> albumItem(request, "AUDIO", false));
    route(server, "v2/appcontent/videos/albums/item", request -> albumItem(request, "VIDEO", true));
    route(server, "v2/appcontent/audios/albums/([^/]+)", request -> album(request, "AUDIO"));
    route(server, "v2/appcontent/videos/albums/([^/]+)", request -> album(request, "VIDEO"));
    route(server, "v2/appcontent/audios/item/([^/]+)", request -> item(request.groups[0]));
    route(server, "v2/appcontent/videos/item/([^/]+)", request -> item(request.groups[0]));
    server.route("GET", "media-library/detail", this::introduction);
  }

  /** Content is for signed-in students: a call without a live access token is refused. */
  private void route(BackendServer server, String path, BackendServer.Handler handler) {
    server.route("GET", path, request -> store.accountOf(request.token, "access") == null
        ? error(401, "error.account_service.forbidden.tokens.is_invalid", "token not issued or expired")
        : handler.handle(request));
  }

  /** An album without its items, as lists show it. */
  private static JsonObject summary(JsonObject album) {
    JsonObject copy = album.deepCopy();
    copy.remove("resources");
    copy.remove("tags");
    return copy;
  }

  /** One page of the albums of a type that carry the tag (all of them without a tag). */
  private Reply list(Request request, String type) {
    String tag = request.get("tag");
    int page = param(request, "pageNo", 1);
    int size = param(request, "pageSize", 20);
    if (page < 1 || size < 1) {
      return error(400, "error.common.invalid_param", "pageNo and pageSize start at 1");
    }
    JsonArray matching = new JsonArray();
    String title = null;
    boolean knownTag = tag == null || tag.isEmpty();
    for (JsonElement element : albums) {
      JsonObject album = element.getAsJsonObject();
      if (!type.equals(text(album, "type"))) {
        continue;
      }
      if (!knownTag) {
        boolean tagged = false;
        for (JsonElement t : album.getAsJsonArray("tags")) {
          JsonObject albumTag = t.getAsJsonObject();
          if (tag.equals(text(albumTag, "tag"))) {
            tagged = true;
            title = text(albumTag, "title");
          }
        }
        if (!tagged) {
          continue;
        }
      }
      matching.add(summary(album));
    }
    if (!knownTag && matching.size() == 0) {
      return error(400, "ear_exercises.invalid_album_type", "no albums are tagged " + tag);
    }
    JsonArray data = new JsonArray();
    for (int i = (page - 1) * size; i < matching.size() && i < page * size; i++) {
      data.add(matching.get(i));
    }
    JsonObject meta = new JsonObject();
    meta.addProperty("title", title);
    meta.addProperty("total", matching.size());
    JsonObject body = new JsonObject();
    body.addProperty("success", true);
    body.add("data", data);
    body.add("meta", meta);
    return json(200, body);
  }

  private JsonObject find(String type, String id) {
    for (JsonElement element : albums) {
      JsonObject album = element.getAsJsonObject();
      if (type.equals(text(album, "type")) && String.valueOf(id).equals(text(album, "id"))) {
        return album;
      }
    }
    return null;
  }

  /** One album with one page of its items; keyword (audio) keeps the items of that keyword. */
  private Reply album(Request request, String type) {
    JsonObject album = find(type, request.groups[0]);
    if (album == null) {
      return error(404, "error.common.not_found", "no album " + request.groups[0]);
    }
    String keyword = request.get("keyword");
    int page = param(request, "pageNo", 1);
    int size = param(request, "pageSize", 100);
    JsonArray items = new JsonArray();
    for (JsonElement element : album.getAsJsonArray("resources")) {
      JsonObject item = element.getAsJsonObject();
      if (keyword == null || keyword.isEmpty() || keyword.equals(text(item, "keyword"))) {
        items.add(server.withMedia(item, "url", "pdfUrl"));
      }
    }
    JsonArray pageItems = new JsonArray();
    for (int i = (page - 1) * size; i >= 0 && i < items.size() && i < page * size; i++) {
      pageItems.add(items.get(i));
    }
    JsonObject answer = summary(album);
    answer.add("resources", pageItems);
    return json(200, answer);
  }

  /** An album holding only the asked item; the video form wraps it in data. */
  private Reply albumItem(Request request, String type, boolean wrapped) {
    JsonObject album = find(type, request.get("albumId"));
    if (album == null) {
      return error(404, "error.common.not_found", "no album " + request.get("albumId"));
    }
    JsonArray items = new JsonArray();
    for (JsonElement element : album.getAsJsonArray("resources")) {
      if (String.valueOf(request.get("itemId")).equals(text(element.getAsJsonObject(), "id"))) {
        items.add(server.withMedia(element.getAsJsonObject(), "url", "pdfUrl"));
      }
    }
    if (items.size() == 0) {
      return error(404, "error.common.not_found", "no item " + request.get("itemId"));
    }
    JsonObject answer = summary(album);
    answer.add("resources", items);
    if (!wrapped) {
      return json(200, answer);
    }
    JsonObject body = new JsonObject();
    body.addProperty("success", true);
    body.add("data", answer);
    return json(200, body);
  }

  /** The web page of an item's introduction: its name and the album it belongs to. */
  private Reply introduction(Request request) {
    for (JsonElement element : albums) {
      for (JsonElement item : element.getAsJsonObject().getAsJsonArray("resources")) {
        if (String.valueOf(request.get("resourceId")).equals(text(item.getAsJsonObject(), "id"))) {
          return new Reply(200, "<html><body><h3>" + text(item.getAsJsonObject(), "name") + "</h3><p>"
              + text(element.getAsJsonObject(), "name") + "</p></body></html>").header("Content-Type", "text/html");
        }
      }
    }
    return error(404, "error.common.not_found", "no item " + request.get("resourceId"));
  }

  private Reply item(String id) {
    for (JsonElement element : albums) {
      for (JsonElement item : element.getAsJsonObject().getAsJsonArray("resources")) {
        if (id.equals(text(item.getAsJsonObject(), "id"))) {
          JsonObject body = new JsonObject();
          body.addProperty("success", true);
          body.add("data", server.withMedia(item.getAsJsonObject(), "url", "pdfUrl"));
          return json(200, body);
        }
      }
    }
    return error(404, "error.common.not_found", "no item " + id);
  }
}
