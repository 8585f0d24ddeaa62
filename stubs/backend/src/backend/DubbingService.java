/*
 * Stand-in for the app's backend: the dubbing service (DubbingApiService, under "dubbing/"): the
 * library's columns, their albums, an album's videos, the entry screen's album feed, the hot album, a video with its subtitle,
 * recommended videos and works, the banner's adverts, a work's share address, the play report, a user's own works (their count in meta) with
 * publish and delete, dubbing a video (upload URL, upload, save or publish), likes, an album's
 * works and the campaigns ("activity"): in a check-in campaign a day counts when the user published
 * a work for it that day; a star show campaign lists its albums by label, and its works keep the
 * score the app sends. A work keeps the class check-in day (sourceUuid) it was dubbed for, which
 * then counts as checked; a published work of a study-plan task (sourceType STUDY_PLAN, sourceId
 * its clazzTeachPlanTaskId) finishes that task, its gold in meta. Media files are served (GET, HEAD) from stubs/backend/data/media; their
 * https://media.example/ URLs are answered as this server's own.
 * Seeded from stubs/backend/data/dubbing.json; what the app sends is kept in memory.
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
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static backend.BackendServer.empty;
import static backend.BackendServer.error;
import static backend.BackendServer.param;
import static backend.BackendServer.text;
import static backend.BackendServer.json;
import static backend.BackendServer.number;

class DubbingService {

  private final BackendServer server;
  private final Store store;
  private final Path mediaDir;
  /** Files uploaded to upload URLs, by key. */
  private final Map<String, byte[]> uploads = new LinkedHashMap<>();
  /** Who liked each work. */
  private final Map<String, List<String>> likes = new LinkedHashMap<>();
  private final JsonArray columns;
  /** The banner's adverts; one with an organization (uuid) shows to that school's students only. */
  private final JsonArray adverts;
  private final Map<String, JsonObject> albums = new LinkedHashMap<>();
  private final Map<String, JsonObject> videos = new LinkedHashMap<>();
  private final Map<String, JsonObject> works = new LinkedHashMap<>();
  private final Map<String, JsonObject> activities = new LinkedHashMap<>();
  /** Plays reported per video id. */
  final Map<String, Integer> plays = new LinkedHashMap<>();

  DubbingService(BackendServer server, Store store, Path dataDir) throws IOException {
    this.server = server;
    this.store = store;
    this.mediaDir = dataDir.resolve("media");
    JsonObject seed = JsonParser.parseString(new String(
        Files.readAllBytes(dataDir.resolve("dubbing.json")), StandardCharsets.UTF_8)).getAsJsonObject();
    columns = seed.getAsJsonArray("columns");
    adverts = seed.getAsJsonArray("adverts");
    index(seed.getAsJsonArray("albums"), albums);
    index(seed.getAsJsonArray("videos"), videos);
    index(seed.getAsJsonArray("works"), works);
    index(seed.getAsJsonArray("activities"), activities);
    server.route("GET", "dubbing/columns", request -> json(200, columns));
    server.route("GET", "dubbing/advert", this::getAdverts);
    server.route("GET", "dubbing/columns/([^/]+)/albums", this::getColumnAlbums);
    server.route("GET", "dubbing/albums/videos", this::getAlbumsWithVideos);
    server.route("GET", "dubbing/albums/hotVideos/auth", this::getHotAlbum);
    server.route("GET", "dubbing/albums/([^/]+)/videos/auth", this::getAlbumWithVideos);
    server.route("GET", "dubbing/videos/recommend", this::getRecommendVideos);
    server.route("GET", "dubbing/videos/([^/]+)/subtitle\\.srt", this::getSubtitle);
    server.route("GET", "dubbing/videos/([^/]+)", request -> found(videos, request.groups[0], this::video));
    server.route("GET", "dubbing/works/recommend", this::getRecommendWorks);
    server.route("GET", "dubbing/works/([^/]+)/shareChannel", this::shareChannel);
    server.route("GET", "dubbing/works/([^/]+)/share", this::shareUrl);
    server.route("GET", "dubbing/works/([^/]+)", request -> found(works, request.groups[0], this::work));
    server.route("PUT", "dubbing/resource/play", this::reportPlay);
    server.route("GET", "dubbing/users/([^/]+)/works", this::getUserWorks);
    server.route("POST", "dubbing/works/([^/]+)/dub", this::publish);
    server.route("POST", "dubbing/works/([^/]+)/delete", this::delete);
    server.route("GET", "dubbing/users/generatePreSignedUrl", this::uploadUrl);
    server.route("PUT", "media/(uploads/[^/]+)", this::upload);
    server.route("GET", "media/(.+)", this::media);
    server.route("HEAD", "media/(.+)", request -> new Reply(media(request).status, null));
    server.route("POST", "dubbing/videos/([^/]+)/dub", this::dub);
    server.route("PUT", "dubbing/works/([^/]+)/updatelikes", this::like);
    server.route("GET", "dubbing/albums/([^/]+)/works", this::getAlbumWorks);
    server.route("GET", "dubbing/activity/(\\d+)", this::getActivity);
    server.route("GET", "dubbing/activity/(\\d+)/popular", this::getActivityPopular);
    server.route("GET", "dubbing/activity/(\\d+)/rank", this::getActivityRank);
    server.route("GET", "dubbing/activity/(\\d+)/albums", this::getActivityAlbums);
  }

  private static void index(JsonArray items, Map<String, JsonObject> into) {
    for (JsonElement item : items) {
      into.put(text(item.getAsJsonObject(), "id"), item.getAsJsonObject());
    }
  }

  private static JsonObject envelope(JsonElement data) {
    JsonObject body = new JsonObject();
    body.add("data", data);
    body.addProperty("success", true);
    return body;
  }

  private interface View {
    JsonObject of(JsonObject record);
  }

  private synchronized Reply found(Map<String, JsonObject> records, String id, View view) {
    JsonObject record = records.get(id);
    return record == null ? error(404, "error.dubbing.not_found", id) : json(200, view.of(record));
  }

  /** A video as the app reads it: its subtitle is fetched from subtitleUrl. */
  private JsonObject video(JsonObject record) {
    JsonObject video = record.deepCopy();
    video.remove("subtitle");
    video.addProperty("subtitleUrl", "https://student-api.example/dubbing/videos/" + text(record, "id") + "/subtitle.srt");
    for (String name : new String[] {"videoUrl", "voiceTrackUrl", "backgroundTrackUrl", "subtitleUrl", "coverUrl"}) {
      local(video, name);
    }
    return video;
  }

  private JsonObject work(JsonObject record) {
    JsonObject work = record.deepCopy();
    JsonObject source = videos.get(text(record, "videoId"));
    if (source != null) {
      work.add("video", video(source));
    }
    local(work, "voiceTrackUrl");
    local(work, "coverUrl");
    return work;
  }

  /** The adverts for everyone and those of the organization asked for (an empty one: none). */
  private Reply getAdverts(Request request) {
    JsonArray result = new JsonArray();
    for (JsonElement element : adverts) {
      JsonObject advert = element.getAsJsonObject().deepCopy();
      String organization = text(advert, "organization");
      if (organization == null || organization.equals(request.get("organization"))) {
        local(advert, "imgUrl");
        result.add(advert);
      }
    }
    return json(200, result);
  }

  /** One page (page from 0) of a column's albums in their order. */
  private synchronized Reply getColumnAlbums(Request request) {
    int page = param(request, "page", 0);
    int size = param(request, "size", 20);
    List<JsonObject> inColumn = new ArrayList<>();
    for (JsonObject album : albums.values()) {
      if (request.groups[0].equals(text(album, "columnId"))) {
        inColumn.add(album);
      }
    }
    JsonArray result = new JsonArray();
    for (int i = page * size; i < inColumn.size() && i < (page + 1) * size; i++) {
      JsonObject album = inColumn.get(i).deepCopy();
      album.remove("videoIds");
      result.add(album);
    }
    return json(200, result);
  }

  /** An album with one page (page from 0) of its videos. */
  private synchronized Reply getAlbumWithVideos(Request request) {
    JsonObject record = albums.get(request.groups[0]);
    if (record == null) {
      return error(404, "error.dubbing.album_not_found", request.groups[0]);
    }
    int page = param(request, "page", 0);
    int size = param(request, "size", 20);
    JsonArray ids = record.getAsJsonArray("videoIds");
    JsonArray pageVideos = new JsonArray();
    for (int i = page * size; i < ids.size() && i < (page + 1) * size; i++) {
      pageVideos.add(video(videos.get(ids.get(i).getAsString())));
    }
    JsonObject album = record.deepCopy();
    album.remove("videoIds");
    album.add("videos", pageVideos);
    JsonObject body = envelope(album);
    JsonObject meta = new JsonObject();
    meta.addProperty("videoCount", ids.size());
    body.add("meta", meta);
    return json(200, body);
  }

  /** How often a video was read: its readingCount and the plays reported here. */
  private int reads(JsonObject video) {
    return number(video, "readingCount") + plays.getOrDefault(text(video, "id"), 0);
  }

  /**
   * The albums of a kind, type "special" (those with a specialTypeCode) or "commonly" (the
   * columns' other albums), at most albumSize, each with its first videoSize videos (a negative
   * size: all) in the album's order or, sorted "hot", the most read first.
   */
  private synchronized Reply getAlbumsWithVideos(Request request) {
    boolean special = "special".equals(request.get("type"));
    int albumSize = param(request, "albumSize", 10);
    int videoSize = param(request, "videoSize", 4);
    JsonArray result = new JsonArray();
    for (JsonObject record : albums.values()) {
      if (result.size() == albumSize) {
        break;
      }
      if (special ? !record.has("specialTypeCode") : !record.has("columnId") || record.has("specialTypeCode")) {
        continue;
      }
      List<JsonObject> own = new ArrayList<>();
      for (JsonElement id : record.getAsJsonArray("videoIds")) {
        own.add(videos.get(id.getAsString()));
      }
      if ("hot".equals(request.get("sort"))) {
        own.sort((a, b) -> reads(b) - reads(a));
      }
      JsonArray picked = new JsonArray();
      for (int i = 0; i < own.size() && (videoSize < 0 || i < videoSize); i++) {
        picked.add(video(own.get(i)));
      }
      JsonObject album = record.deepCopy();
      album.remove("videoIds");
      album.add("videos", picked);
      result.add(album);
    }
    return json(200, result);
  }

  /** The hot album: at most videoSize videos, the most read (readingCount and plays here) first. */
  private synchronized Reply getHotAlbum(Request request) {
    List<JsonObject> hot = new ArrayList<>(videos.values());
    hot.sort((a, b) -> reads(b) - reads(a));
    JsonArray picked = new JsonArray();
    for (int i = 0; i < hot.size() && i < param(request, "videoSize", 20); i++) {
      picked.add(video(hot.get(i)));
    }
    JsonObject album = new JsonObject();
    album.addProperty("id", "hot");
    album.addProperty("name", "Hot Dubbing");
    album.addProperty("type", "video");
    album.addProperty("specialTypeCode", "recommend_videos");
    album.add("videos", picked);
    return json(200, album);
  }

  private synchronized Reply getSubtitle(Request request) {
    JsonObject video = videos.get(request.groups[0]);
    return video == null ? error(404, "error.dubbing.not_found", request.groups[0])
        : new Reply(200, text(video, "subtitle"));
  }

  /** Up to size other videos of the same album as videoId. */
  private synchronized Reply getRecommendVideos(Request request) {
    JsonObject source = videos.get(request.get("videoId"));
    if (source == null) {
      return error(404, "error.dubbing.not_found", request.get("videoId"));
    }
    int size = param(request, "size", 4);
    JsonArray result = new JsonArray();
    for (JsonObject video : videos.values()) {
      if (result.size() < size && !video.equals(source)
          && text(source, "albumId").equals(text(video, "albumId"))) {
        result.add(video(video));
      }
    }
    return json(200, envelope(result));
  }

  /** Released works of videoId (or, given workId, of that work's video) by other users. */
  private synchronized Reply getRecommendWorks(Request request) {
    Account account = store.accountOf(request.token, "access");
    String workId = request.get("workId");
    String videoId = workId == null ? request.get("videoId")
        : works.containsKey(workId) ? text(works.get(workId), "videoId") : null;
    int size = param(request, "size", 4);
    JsonArray result = new JsonArray();
    for (JsonObject work : works.values()) {
      if (result.size() < size && text(work, "videoId").equals(videoId)
          && "released".equals(text(work, "status")) && !text(work, "id").equals(workId)
          && (account == null || !owns(account, work))) {
        result.add(work(work));
      }
    }
    return json(200, workId == null ? result : envelope(result));
  }

  private synchronized Reply reportPlay(Request request) {
    String id = request.get("resourceId");
    if (id == null || !videos.containsKey(id)) {
      return error(422, "error.dubbing.resource_not_found", String.valueOf(id));
    }
    plays.merge(id, 1, Integer::sum);
    return empty();
  }

  private static boolean owns(Account account, JsonObject work) {
    String author = text(work.getAsJsonObject("author"), "id");
    return author != null && (author.equals(account.attr("passport_id")) || author.equals(account.id));
  }

  /** The signed-in user's own works, newest first, one page (page from 0); drafts included. */
  private synchronized Reply getUserWorks(Request request) {
    Account account = store.accountOf(request.token, "access");
    if (account == null) {
      return error(401, "error.account_service.forbidden.tokens.is_invalid", "token not issued or expired");
    }
    String user = request.groups[0];
    if (!user.equals(account.attr("passport_id")) && !user.equals(account.id) && !user.equals(account.attr("uuid"))) {
      return error(403, "error.dubbing.forbidden", "another user's works");
    }
    List<JsonObject> own = worksOf(account, request.get("sourceType"), request.get("sourceId"));
    int page = param(request, "page", 0);
    int size = param(request, "size", 20);
    JsonArray result = new JsonArray();
    for (int i = page * size; i < own.size() && i < (page + 1) * size; i++) {
      result.add(work(own.get(i)));
    }
    JsonObject body = envelope(result);
    JsonObject meta = new JsonObject();
    meta.addProperty("totalWorks", own.size());
    body.add("meta", meta);
    return json(200, body);
  }

  /** The account's works, of the source type and id when given, newest first. */
  synchronized List<JsonObject> worksOf(Account account, String sourceType, String sourceId) {
    List<JsonObject> own = new ArrayList<>();
    for (JsonObject work : works.values()) {
      if (owns(account, work) && (sourceType == null || sourceType.equals(text(work, "sourceType")))
          && (sourceId == null || sourceId.equals(text(work, "sourceId")))) {
        own.add(work);
      }
    }
    own.sort((a, b) -> text(b, "createdAt").compareTo(text(a, "createdAt")));
    return own;
  }

  private JsonObject ownWork(Request request) {
    Account account = store.accountOf(request.token, "access");
    JsonObject work = works.get(request.groups[0]);
    return account == null || work == null || !owns(account, work) ? null : work;
  }

  /** Publishes the caller's draft: it is released and shows to others. */
  private synchronized Reply publish(Request request) {
    JsonObject work = ownWork(request);
    if (work == null) {
      return error(404, "error.dubbing.work_not_found", request.groups[0]);
    }
    work.addProperty("status", "released");
    return json(200, work(work));
  }

  private synchronized Reply delete(Request request) {
    JsonObject work = ownWork(request);
    if (work == null) {
      return error(404, "error.dubbing.work_not_found", request.groups[0]);
    }
    works.remove(request.groups[0]);
    return empty();
  }

  /** A media URL (https://HOST/PATH) as this server's own: http://127.0.0.1:PORT/HOST/PATH. */
  void local(JsonObject record, String name) {
    String url = text(record, name);
    if (url != null && url.startsWith("https://")) {
      record.addProperty(name, "http://127.0.0.1:" + server.port() + "/" + url.substring("https://".length()));
    }
  }

  /** Where the app puts a file before it saves a work: a key and a URL on this server. */
  private Reply uploadUrl(Request request) {
    if (store.accountOf(request.token, "access") == null) {
      return error(401, "error.account_service.forbidden.tokens.is_invalid", "token not issued or expired");
    }
    String extension = request.get("fileExtension");
    String key = "uploads/" + UUID.randomUUID() + "." + (extension == null || extension.isEmpty() ? "wav" : extension);
    JsonObject model = new JsonObject();
    model.addProperty("key", key);
    model.addProperty("uploadUrl", "https://media.example/media/" + key);
    model.addProperty("accessUrl", "https://media.example/media/" + key);
    model.addProperty("contentType", "application/octet-stream");
    local(model, "uploadUrl");
    local(model, "accessUrl");
    return json(200, model);
  }

  private synchronized Reply upload(Request request) {
    if (request.raw == null || request.raw.length == 0) {
      return error(400, "error.dubbing.empty_upload", request.groups[0]);
    }
    uploads.put(request.groups[0], request.raw);
    return new Reply(200, null);
  }

  private synchronized Reply media(Request request) {
    byte[] data = uploads.get(request.groups[0]);
    try {
      Path file = mediaDir.resolve(request.groups[0]).normalize();
      if (data == null && file.startsWith(mediaDir) && Files.isRegularFile(file)) {
        data = Files.readAllBytes(file);
      }
    } catch (IOException e) {
      return error(500, "error.common.system", e.getMessage());
    }
    if (data == null) {
      return error(404, "error.common.not_found", request.groups[0]);
    }
    Reply reply = new Reply(200, null).header("Content-Type", "application/octet-stream");
    reply.data = data;
    return reply;
  }

  /** Saves (status unreleased) or publishes (released) the caller's dubbing of a video from an uploaded file. */
  private synchronized Reply dub(Request request) {
    Account account = store.accountOf(request.token, "access");
    if (account == null) {
      return error(401, "error.account_service.forbidden.tokens.is_invalid", "token not issued or expired");
    }
    JsonObject video = videos.get(request.groups[0]);
    String fileUrl = request.get("fileUrl");
    if (video == null) {
      return error(404, "error.dubbing.not_found", request.groups[0]);
    }
    if (fileUrl == null || !uploads.containsKey(fileUrl)) {
      return error(422, "error.dubbing.file_not_uploaded", String.valueOf(fileUrl));
    }
    JsonObject work = new JsonObject();
    work.addProperty("id", "w" + (works.size() + 1) + "-" + UUID.randomUUID().toString().substring(0, 8));
    work.addProperty("videoId", text(video, "id"));
    work.addProperty("albumId", text(video, "albumId"));
    work.addProperty("title", text(video, "title"));
    work.addProperty("status", "released".equals(request.get("status")) ? "released" : "unreleased");
    work.addProperty("type", request.get("type"));
    work.addProperty("sourceType", request.get("sourceType"));
    work.addProperty("sourceId", request.get("sourceId"));
    work.addProperty("sourceUuid", request.get("sourceUuid"));
    work.addProperty("likeCount", 0);
    if (request.get("score") != null) {
      work.addProperty("score", Integer.parseInt(request.get("score")));
    }
    work.addProperty("createdAt", java.time.Instant.now().toString());
    work.addProperty("coverUrl", text(video, "coverUrl"));
    work.addProperty("voiceTrackUrl", "https://media.example/media/" + fileUrl);
    JsonObject author = new JsonObject();
    author.addProperty("id", account.id);
    author.addProperty("name", account.attr("english_name"));
    work.add("author", author);
    // the app reads a work's uuid as its author's: only others' works offer the report menu
    work.addProperty("uuid", account.attr("uuid"));
    works.put(text(work, "id"), work);
    JsonObject body = envelope(work(work));
    if ("released".equals(text(work, "status")) && "STUDY_PLAN".equals(request.get("sourceType"))) {
      JsonObject meta = new JsonObject();
      meta.addProperty("gold", store.finishPlanTask(account, request.get("sourceId")));
      body.add("meta", meta);
    }
    return json(200, body);
  }

  /** The caller likes a work once; a second like changes nothing. */
  private synchronized Reply like(Request request) {
    Account account = store.accountOf(request.token, "access");
    JsonObject work = works.get(request.groups[0]);
    if (account == null || work == null) {
      return error(404, "error.dubbing.work_not_found", request.groups[0]);
    }
    List<String> likedBy = likes.computeIfAbsent(request.groups[0], k -> new ArrayList<>());
    if (!likedBy.contains(account.id)) {
      likedBy.add(account.id);
      work.addProperty("likeCount", work.get("likeCount").getAsInt() + 1);
    }
    JsonObject data = new JsonObject();
    data.addProperty("likeCount", work.get("likeCount").getAsInt());
    return json(200, envelope(data));
  }

  /** An album with one page (page from 0) of its released works, or of those its workIds pick (recommend_works). */
  private synchronized Reply getAlbumWorks(Request request) {
    JsonObject record = albums.get(request.groups[0]);
    if (record == null) {
      return error(404, "error.dubbing.album_not_found", request.groups[0]);
    }
    JsonArray picked = record.getAsJsonArray("workIds");
    List<JsonObject> released = new ArrayList<>();
    for (JsonObject work : works.values()) {
      if ((picked == null ? request.groups[0].equals(text(work, "albumId")) : picked.contains(work.get("id")))
          && "released".equals(text(work, "status"))) {
        released.add(work);
      }
    }
    int page = param(request, "page", 0);
    int size = param(request, "size", 20);
    if (size <= 0) {
      size = 20;
    }
    JsonArray pageWorks = new JsonArray();
    for (int i = page * size; i < released.size() && i < (page + 1) * size; i++) {
      pageWorks.add(work(released.get(i)));
    }
    JsonObject album = record.deepCopy();
    album.remove("videoIds");
    album.add("works", pageWorks);
    JsonObject body = envelope(album);
    JsonObject meta = new JsonObject();
    meta.addProperty("albumWorkNum", released.size());
    body.add("meta", meta);
    return json(200, body);
  }

  /** How a released work is shared: a web page of the work, titled by its video, with its author's words. */
  private synchronized Reply shareChannel(Request request) {
    JsonObject work = works.get(request.groups[0]);
    if (work == null || !"released".equals(text(work, "status"))) {
      return error(404, "error.dubbing.work_not_found", request.groups[0]);
    }
    JsonObject share = new JsonObject();
    share.addProperty("type", "webPage");
    share.addProperty("title", text(work, "title"));
    share.addProperty("content", text(work.getAsJsonObject("author"), "name") + "'s dubbing of " + text(work, "title"));
    share.addProperty("url", "https://share.example/dubbing/works/" + text(work, "id"));
    return json(200, envelope(share));
  }

  /** The address of a released work's share page (meta shareUrl). */
  private synchronized Reply shareUrl(Request request) {
    JsonObject work = works.get(request.groups[0]);
    if (work == null || !"released".equals(text(work, "status"))) {
      return error(404, "error.dubbing.work_not_found", request.groups[0]);
    }
    JsonObject meta = new JsonObject();
    meta.addProperty("shareUrl", "https://share.example/dubbing/works/" + text(work, "id"));
    JsonObject body = envelope(null);
    body.add("meta", meta);
    return json(200, body);
  }

  /** The campaign's released works, most liked first, each with its place (from 1) and whether the caller liked it. */
  private List<JsonObject> ranked(String activityId, Account account) {
    List<JsonObject> released = new ArrayList<>();
    for (JsonObject work : works.values()) {
      if ("ACTIVITY".equals(text(work, "sourceType")) && activityId.equals(text(work, "sourceId"))
          && "released".equals(text(work, "status"))) {
        released.add(work);
      }
    }
    released.sort((a, b) -> b.get("likeCount").getAsInt() - a.get("likeCount").getAsInt());
    List<JsonObject> result = new ArrayList<>();
    for (JsonObject record : released) {
      JsonObject work = work(record);
      work.addProperty("position", result.size() + 1);
      work.addProperty("hasLiked", account != null && likes.getOrDefault(text(record, "id"), new ArrayList<>()).contains(account.id));
      result.add(work);
    }
    return result;
  }

  /** A campaign as the caller sees it: the days they checked in, and whether today is one. */
  private synchronized Reply getActivity(Request request) {
    Account account = store.accountOf(request.token, "access");
    if (account == null) {
      return BackendServer.unauthorized();
    }
    JsonObject activity = activities.get(request.groups[0]);
    if (activity == null) {
      return error(404, "error.dubbing.activity_not_found", request.groups[0]);
    }
    java.util.Set<String> days = new java.util.TreeSet<>();
    for (JsonObject work : ranked(request.groups[0], null)) {
      if (owns(account, work)) {
        days.add(text(work, "createdAt").substring(0, 10));
      }
    }
    JsonObject result = activity.deepCopy();
    result.addProperty("userPunchDays", days.size());
    result.addProperty("hasPunch", days.contains(java.time.LocalDate.now(java.time.ZoneOffset.UTC).toString()));
    return json(200, result);
  }

  /** One page (pageNo from 1) of the campaign's works, most liked first. */
  private synchronized Reply getActivityPopular(Request request) {
    if (!activities.containsKey(request.groups[0])) {
      return error(404, "error.dubbing.activity_not_found", request.groups[0]);
    }
    JsonArray result = new JsonArray();
    for (JsonObject work : BackendServer.page(ranked(request.groups[0], store.accountOf(request.token, "access")), request, 20)) {
      result.add(work);
    }
    return json(200, result);
  }

  /** The campaign's ranking, and the caller's best placed work in it (none before they check in). */
  private synchronized Reply getActivityRank(Request request) {
    Account account = store.accountOf(request.token, "access");
    if (account == null) {
      return BackendServer.unauthorized();
    }
    if (!activities.containsKey(request.groups[0])) {
      return error(404, "error.dubbing.activity_not_found", request.groups[0]);
    }
    JsonObject result = new JsonObject();
    result.addProperty("id", request.groups[0]);
    JsonArray rank = new JsonArray();
    for (JsonObject work : ranked(request.groups[0], account)) {
      rank.add(work);
      if (!result.has("self") && owns(account, work)) {
        result.add("self", work);
      }
    }
    result.add("rank", rank);
    return json(200, result);
  }

  /** One page (pageNo from 1) of a star show campaign's albums, of the label asked for (else all), with the labels in meta. */
  private synchronized Reply getActivityAlbums(Request request) {
    JsonObject activity = activities.get(request.groups[0]);
    if (activity == null || !activity.has("albumIds")) {
      return error(404, "error.dubbing.activity_not_found", request.groups[0]);
    }
    String label = request.get("labelType");
    List<JsonObject> labelled = new ArrayList<>();
    for (JsonElement id : activity.getAsJsonArray("albumIds")) {
      JsonObject album = albums.get(id.getAsString());
      if (label == null || label.isEmpty() || label.equals(text(album, "labelType"))) {
        JsonObject copy = album.deepCopy();
        copy.remove("videoIds");
        labelled.add(copy);
      }
    }
    JsonArray result = new JsonArray();
    for (JsonObject album : BackendServer.page(labelled, request, 20)) {
      result.add(album);
    }
    JsonObject body = envelope(result);
    JsonObject meta = new JsonObject();
    meta.add("labelTypes", activity.get("labelTypes"));
    for (JsonElement type : activity.getAsJsonArray("labelTypes")) {
      if (label != null && label.equals(text(type.getAsJsonObject(), "argument"))) {
        meta.add("selfLabelType", type);
      }
    }
    body.add("meta", meta);
    return json(200, body);
  }
}
