/*
 * Stand-in for the app's backend: quavanix (templates, recording beside a template, publishing, hot works, rank, likes, own works,
 * the WeChat mini-program code of a shared work: a QR code of the page and scene asked for).
 * Seeded from stubs/backend/data/quavanix.json; works, likes and uploads the app sends are kept in memory.
 * Uploaded files are kept under quavanix/uploads/ of this server; template media come from data/media.
 */
package backend;

import backend.BackendServer.Reply;
import backend.BackendServer.Request;
import backend.Store.Account;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

import static backend.BackendServer.error;
import static backend.BackendServer.param;
import static backend.BackendServer.json;
import static backend.BackendServer.text;

class QuavanixService {

  private final BackendServer server;
  private final Store store;
  private final JsonObject seed;
  private final Map<String, JsonObject> videos = new LinkedHashMap<>();
  private final Map<String, JsonObject> works = new LinkedHashMap<>();
  private final Map<String, byte[]> uploads = new LinkedHashMap<>();
  /** Plays counted per resource id. */
  final Map<String, Integer> plays = new LinkedHashMap<>();

  QuavanixService(BackendServer server, Store store, Path dataDir) throws IOException {
    this.server = server;
    this.store = store;
    seed = JsonParser.parseString(new String(Files.readAllBytes(dataDir.resolve("quavanix.json")),
        StandardCharsets.UTF_8)).getAsJsonObject();
    for (JsonElement video : seed.getAsJsonArray("videos")) {
      videos.put(text(video.getAsJsonObject(), "id"), video.getAsJsonObject());
    }
    for (JsonElement work : seed.getAsJsonArray("works")) {
      works.put(text(work.getAsJsonObject(), "id"), work.getAsJsonObject());
    }
    route("GET", "video", this::videoPage);
    route("GET", "video/work/popular", this::popular);
    route("GET", "video/work/rank", this::rank);
    route("GET", "video/works", this::mine);
    route("GET", "video/work/([^/]+)", this::work);
    route("PUT", "video/work/([^/]+)/addPraise", this::praise);
    route("PUT", "video/([^/]+)/work", this::publish);
    route("GET", "upload/getUploadUrl", this::uploadUrl);
    route("PUT", "play_records/add_count", this::playCount);
    route("POST", "v2/weixin/getQRCode", this::miniProgramCode);
    server.route("PUT", "quavanix/uploads/([^/]+)", this::upload);
    server.route("GET", "quavanix/uploads/([^/]+)", this::download);
  }

  private interface Handler {
    Reply handle(Request request, Account account);
  }

  /** Center Show is for signed-in students: a call without a live access token is refused. */
  private void route(String method, String path, Handler handler) {
    server.route(method, path, request -> {
      Account account = store.accountOf(request.token, "access");
      if (account == null) {
        return error(401, "error.account_service.forbidden.tokens.is_invalid", "token not issued or expired");
      }
      synchronized (this) {
        return handler.handle(request, account);
      }
    });
  }

  /** A media URL (https://HOST/PATH) as this server's own: http://127.0.0.1:PORT/HOST/PATH. */
  private String local(String url) {
    return url != null && url.startsWith("https://")
        ? "http://127.0.0.1:" + server.port() + "/" + url.substring("https://".length()) : url;
  }

  private JsonObject video(JsonObject record) {
    JsonObject video = record.deepCopy();
    for (String name : new String[] {"url", "moduleUrl", "cover"}) {
      video.addProperty(name, local(text(record, name)));
    }
    return video;
  }

  /** A work as the caller sees it: its template video, whether the caller liked it, its place. */
  private JsonObject work(JsonObject record, Account account, int rank) {
    JsonObject work = record.deepCopy();
    work.remove("likedBy");
    work.addProperty("hasPraised", record.getAsJsonArray("likedBy").contains(new com.google.gson.JsonPrimitive(account.id)));
    work.addProperty("rank", rank);
    work.addProperty("url", local(text(record, "url")));
    work.addProperty("cover", local(text(record, "cover")));
    JsonObject video = videos.get(text(record, "videoId"));
    if (video != null) {
      work.add("video", video(video));
    }
    return work;
  }

  /** The works, most liked first (earlier works first on a tie). */
  private List<JsonObject> ranked() {
    List<JsonObject> list = new ArrayList<>(works.values());
    list.sort((a, b) -> Integer.compare(b.get("praiseCount").getAsInt(), a.get("praiseCount").getAsInt()));
    return list;
  }

  private JsonArray page(List<JsonObject> items, Request request, Account account) {
    int page = param(request, "pageNo", 1);
    int size = param(request, "pageSize", 20);
    List<JsonObject> all = ranked();
    JsonArray result = new JsonArray();
    for (int i = (page - 1) * size; i >= 0 && i < items.size() && i < page * size; i++) {
      result.add(work(items.get(i), account, all.indexOf(items.get(i)) + 1));
    }
    return result;
  }

  /** One page (pageNo from 1) of the template videos of a category. */
  private Reply videoPage(Request request, Account account) {
    String code = request.get("code");
    List<JsonObject> inCategory = new ArrayList<>();
    for (JsonObject video : videos.values()) {
      if (code == null || code.equals(text(video, "code"))) {
        inCategory.add(video);
      }
    }
    int page = param(request, "pageNo", 1);
    int size = param(request, "pageSize", 20);
    JsonArray resources = new JsonArray();
    for (int i = (page - 1) * size; i >= 0 && i < inCategory.size() && i < page * size; i++) {
      resources.add(video(inCategory.get(i)));
    }
    JsonObject album = new JsonObject();
    album.addProperty("id", code);
    album.addProperty("code", code);
    album.add("resources", resources);
    return json(200, album);
  }

  private Reply popular(Request request, Account account) {
    return json(200, page(ranked(), request, account));
  }

  /** The caller's own works, newest first. */
  private Reply mine(Request request, Account account) {
    List<JsonObject> own = new ArrayList<>();
    for (JsonObject work : works.values()) {
      if (account.id.equals(text(work, "userId"))) {
        own.add(0, work);
      }
    }
    return json(200, page(own, request, account));
  }

  /** The ranking (rank=true: the whole list) with the caller's best placed work. */
  private Reply rank(Request request, Account account) {
    List<JsonObject> all = ranked();
    JsonArray list = new JsonArray();
    JsonObject mine = null;
    for (int i = 0; i < all.size(); i++) {
      if (Boolean.parseBoolean(request.get("rank")) && i < 100) {
        list.add(work(all.get(i), account, i + 1));
      }
      if (mine == null && account.id.equals(text(all.get(i), "userId"))) {
        mine = work(all.get(i), account, i + 1);
      }
    }
    JsonObject data = new JsonObject();
    data.add("rankList", list);
    data.add("work", mine);
    JsonObject meta = new JsonObject();
    meta.addProperty("activityStartTime", text(seed, "activityStartTime"));
    meta.addProperty("activityEndTime", text(seed, "activityEndTime"));
    JsonObject body = new JsonObject();
    body.add("data", data);
    body.add("meta", meta);
    body.addProperty("success", true);
    return json(200, body);
  }

  private Reply work(Request request, Account account) {
    JsonObject work = works.get(request.groups[0]);
    return work == null ? error(404, "invalid_work", request.groups[0])
        : json(200, work(work, account, ranked().indexOf(work) + 1));
  }

  /** The caller likes a work once; a second like is refused. Answers the new count. */
  private Reply praise(Request request, Account account) {
    JsonObject work = works.get(request.groups[0]);
    if (work == null) {
      return error(404, "invalid_work", request.groups[0]);
    }
    JsonArray likedBy = work.getAsJsonArray("likedBy");
    if (likedBy.contains(new com.google.gson.JsonPrimitive(account.id))) {
      return error(422, "resource.repeat.praise", "already liked");
    }
    likedBy.add(account.id);
    work.addProperty("praiseCount", work.get("praiseCount").getAsInt() + 1);
    JsonObject meta = new JsonObject();
    meta.addProperty("count", work.get("praiseCount").getAsInt());
    JsonObject body = new JsonObject();
    body.add("meta", meta);
    body.addProperty("success", true);
    return json(200, body);
  }

  /** Where the app uploads a file of the extension: the upload and access URL on this server. */
  private Reply uploadUrl(Request request, Account account) {
    String extension = request.get("extension");
    String url = "https://media.example/quavanix/uploads/" + UUID.randomUUID() + "." + (extension == null ? "bin" : extension);
    JsonObject meta = new JsonObject();
    meta.addProperty("uploadUrl", local(url));
    meta.addProperty("accessUrl", url);
    meta.addProperty("contentType", "mp4".equals(extension) ? "video/mp4" : "image/jpeg");
    JsonObject body = new JsonObject();
    body.add("meta", meta);
    body.addProperty("success", true);
    return json(200, body);
  }

  private synchronized Reply upload(Request request) {
    if (request.raw == null || request.raw.length == 0) {
      return error(400, "error.quavanix.empty_upload", request.groups[0]);
    }
    uploads.put(request.groups[0], request.raw);
    return new Reply(200, null);
  }

  private synchronized Reply download(Request request) {
    byte[] data = uploads.get(request.groups[0]);
    if (data == null) {
      return error(404, "error.common.not_found", request.groups[0]);
    }
    Reply reply = new Reply(200, null).header("Content-Type", "application/octet-stream");
    reply.data = data;
    return reply;
  }

  private boolean uploaded(String url) {
    String prefix = "https://media.example/quavanix/uploads/";
    return url != null && url.startsWith(prefix) && uploads.containsKey(url.substring(prefix.length()));
  }

  /** Publishes the caller's recording (url) with its cover as a work on the template video. */
  private Reply publish(Request request, Account account) {
    JsonObject video = videos.get(request.groups[0]);
    if (video == null) {
      return error(404, "error.quavanix.video_not_found", request.groups[0]);
    }
    if (!uploaded(request.get("url")) || !uploaded(request.get("cover"))) {
      return error(422, "error.quavanix.file_not_uploaded", request.get("url") + " " + request.get("cover"));
    }
    JsonObject work = new JsonObject();
    work.addProperty("id", String.valueOf(9001 + works.size()));
    work.addProperty("videoId", text(video, "id"));
    work.addProperty("userId", account.id);
    JsonObject user = new JsonObject();
    user.addProperty("id", account.id);
    user.addProperty("englishName", account.attr("english_name"));
    work.add("user", user);
    work.addProperty("url", request.get("url"));
    work.addProperty("cover", request.get("cover"));
    work.addProperty("createTime", java.time.OffsetDateTime.now().toString());
    work.addProperty("praiseCount", 0);
    work.add("likedBy", new JsonArray());
    works.put(text(work, "id"), work);
    JsonArray others = new JsonArray();
    for (JsonObject other : videos.values()) {
      if (other != video) {
        others.add(video(other));
      }
    }
    JsonObject result = new JsonObject();
    result.add("work", work(work, account, ranked().indexOf(work) + 1));
    result.add("videoList", others);
    return json(200, result);
  }

  /** Counts a play of the resource (a template's music). */
  private Reply playCount(Request request, Account account) {
    if (request.get("resourceId") == null || request.get("resourceType") == null) {
      return error(400, "error.common.invalid_param", "resourceType and resourceId are needed");
    }
    plays.merge(request.get("resourceId"), 1, Integer::sum);
    return BackendServer.empty();
  }

  /** The mini-program code (a PNG, width pixels wide) that opens the page with the scene. */
  private Reply miniProgramCode(Request request, Account account) {
    String scene = request.get("scene");
    String page = request.get("page");
    if (scene == null || page == null) {
      return error(400, "error.weixin.invalid_param", "scene and page are needed");
    }
    int width = param(request, "width", 430);
    try {
      BitMatrix code = new QRCodeWriter().encode(page + "?scene=" + scene, BarcodeFormat.QR_CODE, width, width);
      BufferedImage image = new BufferedImage(width, width, BufferedImage.TYPE_INT_RGB);
      for (int y = 0; y < width; y++) {
        for (int x = 0; x < width; x++) {
          image.setRGB(x, y, code.get(x, y) ? 0x000000 : 0xFFFFFF);
        }
      }
      ByteArrayOutputStream png = new ByteArrayOutputStream();
      ImageIO.write(image, "png", png);
      Reply reply = new Reply(200, null).header("Content-Type", "image/png");
      reply.data = png.toByteArray();
      return reply;
    } catch (WriterException | IOException e) {
      return error(500, "error.weixin.code_failed", e.getMessage());
    }
  }
}
