/*
 * Stand-in for the app's backend: self-study content (AI talk, self-study, textbook audio, library
 * books, exams, daily knowledge, check-in activities, custom tasks, the gold mall and the accessory worn), seeded from
 * data/study.json (daily tips from data/find.json), for signed-in students. Self-study practice pages
 * (selfstudy-pages/{package}.html) post their answers back, and the units then show the results.
 * The files an answer carries go to upload addresses in the dubbing service's media store, which also serves a unit's tracks.
 */
package backend;

import backend.BackendServer.Reply;
import backend.BackendServer.Request;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static backend.BackendServer.error;
import static backend.BackendServer.text;
import static backend.BackendServer.param;
import static backend.BackendServer.json;

class StudyService {

  private final BackendServer server;
  private final DubbingService dubbing;
  private final Store store;
  private final JsonObject data;
  /** Each student's answers to custom tasks, by task uuid. */
  private final Map<String, Map<String, JsonObject>> answers = new HashMap<>();
  /** Each student's last opened library-book unit, and the exercises already rewarded. */
  private final Map<String, String> lastUnits = new HashMap<>();
  private final Map<String, List<String>> rewardedExercises = new HashMap<>();
  /** The works flagged by students, in order. */
  private final List<JsonObject> flags = new ArrayList<>();
  /** Each student's exchanges, newest first. */
  private final Map<String, List<JsonObject>> orders = new HashMap<>();
  /** Each student's self-study results, by package id: finish_rate and score, from the practice page. */
  private final Map<String, Map<String, JsonObject>> practice = new HashMap<>();
  /** How often each textbook audio track has been played, by resource id. */
  private final Map<String, Integer> playCounts = new HashMap<>();
  /** Each AI talk's turns (the student's recordings), by talk uuid. */
  private final Map<String, List<JsonObject>> talks = new HashMap<>();

  StudyService(BackendServer server, Store store, Path dataDir, DubbingService dubbing) throws IOException {
    this.server = server;
    this.store = store;
    this.dubbing = dubbing;
    data = JsonParser.parseString(new String(Files.readAllBytes(dataDir.resolve("study.json")),
        StandardCharsets.UTF_8)).getAsJsonObject();
    route(server, "GET", "v2/tips/history", this::tipsHistory);
    route(server, "GET", "v2/exams", this::exams);
    route(server, "GET", "v2/upload/getUploadUrl", this::uploadUrl);
    route(server, "GET", "v2/exams/([0-9]+)/url", this::examUrl);
    route(server, "GET", "v2/check_in_activity", this::checkInList);
    route(server, "GET", "v2/check_in_activity/([^/]+)", this::checkInDetail);
    route(server, "GET", "v2/check_in_activity/rank/([^/]+)", this::checkInRank);
    route(server, "GET", "v2/check_in_activity/checkReplace/([^/]+)", this::checkInReplace);
    route(server, "GET", "v2/check_in_activity/share/([^/]+)", this::checkInShare);
    route(server, "GET", "v2/appcontent/libraryBooks", this::libraryBooks);
    route(server, "GET", "v2/appcontent/libraryBooks/([^/]+)/units", this::libraryBookUnits);
    route(server, "GET", "v2/appcontent/libraryBooks/([^/]+)/url", this::libraryBookUrl);
    route(server, "POST", "v2/extend_units/library_books/exercise_results", this::libraryExercise);
    route(server, "POST", "feedback/report", this::report);
    route(server, "GET", "v3/custom_tasks", this::customTasks);
    route(server, "GET", "v3/custom_tasks/totalCount", this::customTaskCount);
    route(server, "GET", "v3/custom_tasks/([^/]+)", this::customTask);
    route(server, "POST", "v3/custom_homeworks/submit", this::submitCustomTask);
    route(server, "GET", "v2/store/(actual|virtual)/goods", this::goodsList);
    route(server, "GET", "v2/store/(actual|virtual)/goods_info", this::goodsInfo);
    route(server, "POST", "v2/store/(actual|virtual)/consumption", this::buy);
    route(server, "GET", "v2/store/(actual|virtual)/consumption_history", this::orders);
    route(server, "PUT", "v2/belongings/accessories/([^/]+)/primary", this::wear);
    route(server, "GET", "v2/study/categories", this::studyCategories);
    route(server, "GET", "v2/study/categories/([^/]+)", this::studyCategory);
    route(server, "GET", "v2/study/courses/([^/]+)", this::studyCourse);
    route(server, "GET", "v2/study/units/([^/]+)", this::studyUnit);
    route(server, "GET", "v2/unit_audio/infos", this::unitAudio);
    route(server, "POST", "api/ai_talk", this::aiTalk);
    route(server, "PUT", "v2/play_records/add_count", this::addPlayCount);
    server.route("GET", "selfstudy-pages/([^/]+)\\.html", request -> new Reply(200,
        "<html><body>Practice " + request.groups[0] + "</body></html>").header("Content-Type", "text/html"));
    server.route("POST", "selfstudy-pages/([^/]+)/answers", this::practiceAnswers);
  }

  /** Content is for signed-in students: a call without a live access token is refused. */
  private void route(BackendServer server, String method, String path, BackendServer.Handler handler) {
    server.route(method, path, request -> store.accountOf(request.token, "access") == null
        ? error(401, "error.account_service.forbidden.tokens.is_invalid", "token not issued or expired")
        : handler.handle(request));
  }

  /** Where the app puts a file it sends (a custom task's answer): an address in the media store (PUT media/uploads/, then served). */
  private Reply uploadUrl(Request request) {
    String extension = request.get("extension");
    String key = "media/uploads/" + java.util.UUID.randomUUID() + "." + (extension == null || extension.isEmpty() ? "bin" : extension);
    String type = java.net.URLConnection.guessContentTypeFromName(key);
    JsonObject meta = new JsonObject();
    meta.addProperty("uploadUrl", "http://127.0.0.1:" + server.port() + "/" + key);
    meta.addProperty("accessUrl", "https://media.example/" + key);
    meta.addProperty("contentType", type == null ? "application/octet-stream" : type);
    JsonObject body = new JsonObject();
    body.addProperty("success", true);
    body.add("meta", meta);
    return json(200, body);
  }

  /** One page (pageNo from 1) of the items. */
  private static JsonArray page(List<JsonObject> items, Request request) {
    int page = param(request, "pageNo", 1);
    int size = param(request, "pageSize", 20);
    JsonArray answer = new JsonArray();
    for (int i = (page - 1) * size; i >= 0 && i < items.size() && i < page * size; i++) {
      answer.add(items.get(i));
    }
    return answer;
  }

  private static JsonObject wrapped(JsonElement body, JsonObject meta) {
    JsonObject answer = new JsonObject();
    answer.addProperty("success", true);
    answer.add("data", body);
    if (meta != null) {
      answer.add("meta", meta);
    }
    return answer;
  }

  /** The tips already online, newest first. */
  private Reply tipsHistory(Request request) {
    List<JsonObject> online = new ArrayList<>();
    Instant now = Instant.now();
    JsonArray tips = store.find.getAsJsonArray("tips");
    for (int i = 0; tips != null && i < tips.size(); i++) {
      JsonObject tip = tips.get(i).getAsJsonObject();
      if (!OffsetDateTime.parse(text(tip, "onlineTime")).toInstant().isAfter(now)) {
        online.add(tip);
      }
    }
    online.sort((a, b) -> text(b, "onlineTime").compareTo(text(a, "onlineTime")));
    return json(200, page(online, request));
  }

  /** The exams still open (no closeTime) or closed, with the count of open ones in meta. */
  private Reply exams(Request request) {
    boolean closed = "closed".equals(request.get("examState"));
    List<JsonObject> matching = new ArrayList<>();
    int unclosed = 0;
    for (JsonElement element : data.getAsJsonArray("exams")) {
      JsonObject exam = element.getAsJsonObject().deepCopy();
      boolean isClosed = text(exam, "closeTime") != null;
      unclosed += isClosed ? 0 : 1;
      if (isClosed == closed) {
        exam.remove("url");
        matching.add(exam);
      }
    }
    JsonObject meta = new JsonObject();
    meta.addProperty("unclosedAmount", unclosed);
    return json(200, wrapped(page(matching, request), meta));
  }

  /** The address of an exam of the package asked: the test while it runs, the report once closed. */
  private Reply examUrl(Request request) {
    for (JsonElement element : data.getAsJsonArray("exams")) {
      JsonObject exam = element.getAsJsonObject();
      if (request.groups[0].equals(text(exam, "examId")) && String.valueOf(request.get("packageId")).equals(text(exam, "packageId"))) {
        if (text(exam, "closeTime") == null
            && OffsetDateTime.parse(text(exam, "startTime")).toInstant().isAfter(Instant.now())) {
          return error(400, "error.exam.not_started", "exam " + request.groups[0] + " has not started");
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("examId", exam.get("examId").getAsLong());
        answer.addProperty("url", text(exam, "url"));
        return json(200, answer);
      }
    }
    return error(404, "error.common.not_found", "no exam " + request.groups[0] + " in package " + request.get("packageId"));
  }

  private static int typeOf(String goodsType) {
    return "actual".equals(goodsType) ? 1 : 0;
  }

  private List<JsonObject> ordersOf(Store.Account account) {
    return orders.computeIfAbsent(account.id, id -> new ArrayList<>());
  }

  /** The goods of the type as the student sees them: owned once exchanged, with what is held of each option. */
  private JsonObject forStudent(JsonObject goods, Store.Account account) {
    JsonObject copy = goods.deepCopy();
    int held = 0;
    for (JsonElement info : copy.getAsJsonArray("goodsInfos")) {
      int holdings = 0;
      for (JsonObject order : ordersOf(account)) {
        holdings += info.getAsJsonObject().get("id").getAsInt() == order.get("goodsInfoId").getAsInt() ? 1 : 0;
      }
      info.getAsJsonObject().addProperty("holdings", holdings);
      held += holdings;
    }
    copy.addProperty("holdings", held);
    copy.addProperty("own", held > 0);
    return copy;
  }

  private Reply goodsList(Request request) {
    Store.Account account = store.accountOf(request.token, "access");
    List<JsonObject> matching = new ArrayList<>();
    for (JsonElement element : data.getAsJsonArray("goods")) {
      if (element.getAsJsonObject().get("type").getAsInt() == typeOf(request.groups[0])) {
        matching.add(forStudent(element.getAsJsonObject(), account));
      }
    }
    return json(200, page(matching, request));
  }

  private Reply goodsInfo(Request request) {
    for (JsonElement element : data.getAsJsonArray("goods")) {
      JsonObject goods = element.getAsJsonObject();
      if (goods.get("type").getAsInt() == typeOf(request.groups[0]) && String.valueOf(request.get("goods_id")).equals(text(goods, "id"))) {
        return json(200, forStudent(goods, store.accountOf(request.token, "access")));
      }
    }
    return error(404, "store.invalid_goods", "no goods " + request.get("goods_id"));
  }

  /** Exchanges one of an option for gold: in stock, within the limit of actual goods, paid from the student's gold. */
  private Reply buy(Request request) {
    Store.Account account = store.accountOf(request.token, "access");
    String infoId = request.get(typeOf(request.groups[0]) == 1 ? "goodsInfoId" : "goods_info_id");
    for (JsonElement element : data.getAsJsonArray("goods")) {
      JsonObject goods = element.getAsJsonObject();
      for (JsonElement option : goods.getAsJsonArray("goodsInfos")) {
        JsonObject info = option.getAsJsonObject();
        if (goods.get("type").getAsInt() != typeOf(request.groups[0]) || !String.valueOf(infoId).equals(text(info, "id"))) {
          continue;
        }
        int limit = info.get("limit").getAsInt();
        JsonObject held = forStudent(goods, account);
        if (limit != -1 && held.get("holdings").getAsInt() >= limit) {
          return error(403, "store.number_beyond_limit", "at most " + limit + " of " + text(goods, "name"));
        }
        if (info.get("amount").getAsInt() <= 0) {
          return error(403, "store.lack_of_goods", text(goods, "name") + " is out of stock");
        }
        int gold = Integer.parseInt(account.attr("gold"));
        int price = info.get("price").getAsInt();
        if (gold < price) {
          return error(403, "store.lack_of_gold", price + " gold needed, " + gold + " held");
        }
        account.attributes.addProperty("gold", gold - price);
        info.addProperty("amount", info.get("amount").getAsInt() - 1);
        JsonObject order = new JsonObject();
        order.addProperty("id", "o" + (orders.values().stream().mapToInt(List::size).sum() + 1));
        order.addProperty("goodsInfoId", info.get("id").getAsInt());
        order.addProperty("type", goods.get("type").getAsInt());
        order.addProperty("accessoryId", text(goods, "id"));
        order.addProperty("name", text(goods, "name"));
        order.addProperty("accessoryName", text(goods, "name"));
        order.addProperty("subName", text(info, "subName"));
        order.addProperty("spent", price);
        order.addProperty("img", text(goods, "img"));
        order.addProperty("url", text(goods, "url"));
        order.addProperty("role", text(goods, "role"));
        order.addProperty("customerTime", OffsetDateTime.now().toString());
        order.addProperty("isUsing", false);
        ordersOf(account).add(0, order);
        return json(200, order);
      }
    }
    return error(404, "store.invalid_goods", "no goods option " + infoId);
  }

  private Reply orders(Request request) {
    List<JsonObject> matching = new ArrayList<>();
    for (JsonObject order : ordersOf(store.accountOf(request.token, "access"))) {
      if (order.get("type").getAsInt() == typeOf(request.groups[0])) {
        matching.add(order);
      }
    }
    return json(200, page(matching, request));
  }

  /**
   * Puts on an accessory the student has exchanged (by its accessoryId): it becomes the one in use and the
   * student's avatar box. Put again while in use, it is taken off.
   */
  private Reply wear(Request request) {
    Store.Account account = store.accountOf(request.token, "access");
    JsonObject worn = null;
    for (JsonObject order : ordersOf(account)) {
      worn = worn == null && order.get("type").getAsInt() == 0 && request.groups[0].equals(text(order, "accessoryId")) ? order : worn;
    }
    if (worn == null) {
      return error(404, "belongings.invalid_accessory", "the student has no accessory " + request.groups[0]);
    }
    boolean on = !worn.get("isUsing").getAsBoolean();
    for (JsonObject order : ordersOf(account)) {
      order.addProperty("isUsing", false);
    }
    worn.addProperty("isUsing", on);
    account.attributes.addProperty("avatarBox", on ? text(worn, "url") : "");
    return BackendServer.empty();
  }

  private JsonObject checkIn(String uuid) {
    for (JsonElement element : data.getAsJsonArray("checkInActivities")) {
      if (uuid.equals(text(element.getAsJsonObject(), "uuid"))) {
        return element.getAsJsonObject();
      }
    }
    return null;
  }

  /**
   * An activity as a student sees it: its days (dated from today's date on this server's clock when the
   * activity gives startsDaysAgo), each day's state with the work that checked it in, the student's name.
   * A day counts as checked by the seeded works and by the works the student published for it
   * (dubbing service, sourceUuid); one published after its day counts as REPLACED.
   */
  private JsonObject checkInFor(JsonObject activity, Store.Account account) {
    JsonObject copy = activity.deepCopy();
    JsonObject mine = activity.getAsJsonObject("students").getAsJsonObject(account.attr("passport_id"));
    JsonObject checked = mine == null ? new JsonObject() : mine.getAsJsonObject("checked");
    Map<String, JsonObject> published = checkInWorks(account);
    copy.remove("students");
    copy.remove("rank");
    copy.addProperty("studentName", account.attr("chinese_name"));
    copy.addProperty("studentPassportId", account.attr("passport_id"));
    copy.addProperty("studentGender", account.attr("gender"));
    LocalDate today = LocalDate.now();
    JsonElement daysAgo = copy.remove("startsDaysAgo");
    JsonArray infos = copy.getAsJsonArray("activityInfos");
    if (daysAgo != null) {
      LocalDate first = today.minusDays(daysAgo.getAsLong());
      copy.addProperty("startTime", dayTime(first, LocalTime.MIN));
      copy.addProperty("endTime", dayTime(first.plusDays(Math.max(infos.size() - 1, 0)), LocalTime.of(23, 59, 59)));
      for (int i = 0; i < infos.size(); i++) {
        JsonObject info = infos.get(i).getAsJsonObject();
        info.addProperty("startTime", dayTime(first.plusDays(i), LocalTime.MIN));
        info.addProperty("endTime", dayTime(first.plusDays(i), LocalTime.of(23, 59, 59)));
        info.addProperty("showState", first.plusDays(i).isAfter(today) ? "NOT_START" : "IN_PROGRESS");
      }
    }
    int days = 0;
    for (JsonElement element : infos) {
      JsonObject info = element.getAsJsonObject();
      String uuid = text(info, "uuid");
      JsonObject work = published.get(uuid);
      String state = "NOT_CHECK_IN";
      if (work != null) {
        LocalDate day = OffsetDateTime.parse(text(info, "startTime")).toLocalDate();
        LocalDate done = Instant.parse(text(work, "createdAt")).atZone(ZoneId.systemDefault()).toLocalDate();
        state = day.isBefore(done) ? "REPLACED" : "CHECKED";
        info.addProperty("businessResultId", text(work, "id"));
      } else if (checked.has(uuid)) {
        state = "CHECKED";
        info.addProperty("businessResultId", text(checked, uuid));
      }
      days += state.equals("NOT_CHECK_IN") ? 0 : 1;
      info.addProperty("studentCheckInState", state);
      JsonObject video = info.getAsJsonObject("businessPayload").getAsJsonObject("video");
      for (String name : new String[] {"videoUrl", "voiceTrackUrl", "backgroundTrackUrl", "subtitleUrl"}) {
        if (video != null && text(video, name) != null) {
          video.addProperty(name, text(video, name).replaceFirst("^https://", "http://127.0.0.1:" + server.port() + "/"));
        }
      }
    }
    copy.addProperty("studentCheckInDays", days);
    copy.add("activityInfo", copy.remove("activityInfos"));
    return copy;
  }

  private static String dayTime(LocalDate day, LocalTime time) {
    return day.atTime(time).atZone(ZoneId.systemDefault()).format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssxxx"));
  }

  /** The student's released check-in works by day uuid, from the dubbing service. */
  private Map<String, JsonObject> checkInWorks(Store.Account account) {
    Map<String, JsonObject> byDay = new HashMap<>();
    for (JsonObject work : dubbing.worksOf(account, "CHECK_IN_ACTIVITY", null)) {
      if ("released".equals(text(work, "status")) && text(work, "sourceUuid") != null) {
        byDay.putIfAbsent(text(work, "sourceUuid"), work);
      }
    }
    return byDay;
  }

  private Reply checkInList(Request request) {
    Store.Account account = store.accountOf(request.token, "access");
    List<JsonObject> mine = new ArrayList<>();
    for (JsonElement element : data.getAsJsonArray("checkInActivities")) {
      if (account.clazzIds.contains(text(element.getAsJsonObject(), "clazzId"))) {
        JsonObject item = checkInFor(element.getAsJsonObject(), account);
        item.remove("activityInfo");
        mine.add(item);
      }
    }
    return json(200, wrapped(page(mine, request), null));
  }

  /** One activity of the student's class; a student outside the class is refused. */
  private Reply checkInDetail(Request request) {
    JsonObject activity = checkIn(request.groups[0]);
    Store.Account account = store.accountOf(request.token, "access");
    if (activity == null) {
      return error(404, "error.common.not_found", "no check-in activity " + request.groups[0]);
    }
    if (!account.clazzIds.contains(text(activity, "clazzId"))) {
      return error(403, "check_in_activity.student_not_in_clazz", "the activity is for class " + text(activity, "clazzId"));
    }
    return json(200, wrapped(checkInFor(activity, account), null));
  }

  /**
   * Whether the student may still dub a missed day of a running activity (meta) and how many of
   * the activity's replacement cards are left (data): its cardReplacementNumber less the days
   * already replaced.
   */
  private Reply checkInReplace(Request request) {
    JsonObject activity = checkIn(request.groups[0]);
    if (activity == null) {
      return error(404, "error.common.not_found", "no check-in activity " + request.groups[0]);
    }
    JsonObject mine = checkInFor(activity, store.accountOf(request.token, "access"));
    int left = BackendServer.number(activity, "cardReplacementNumber");
    for (JsonElement info : mine.getAsJsonArray("activityInfo")) {
      left -= "REPLACED".equals(text(info.getAsJsonObject(), "studentCheckInState")) ? 1 : 0;
    }
    JsonObject answer = new JsonObject();
    answer.addProperty("success", true);
    answer.addProperty("meta", "IN_PROGRESS".equals(text(mine, "showState")));
    answer.addProperty("data", Math.max(left, 0));
    return json(200, answer);
  }

  /**
   * An activity as the student of passportId (a passport id or user id, as works name their
   * authors) sees it, for a shared work's poster.
   */
  private Reply checkInShare(Request request) {
    JsonObject activity = checkIn(request.groups[0]);
    String passportId = String.valueOf(request.get("passportId"));
    Store.Account student = store.findByPassportId(passportId);
    student = student != null ? student : store.accounts.get(passportId);
    if (activity == null || student == null) {
      return error(404, "error.common.not_found", "no check-in activity " + request.groups[0] + " of " + passportId);
    }
    return json(200, wrapped(checkInFor(activity, student), null));
  }

  /** The activity's works, most liked first. */
  private Reply checkInRank(Request request) {
    JsonObject activity = checkIn(request.groups[0]);
    if (activity == null) {
      return error(404, "error.common.not_found", "no check-in activity " + request.groups[0]);
    }
    List<JsonObject> works = new ArrayList<>();
    for (JsonElement work : activity.getAsJsonArray("rank")) {
      works.add(work.getAsJsonObject());
    }
    works.sort((a, b) -> b.get("likeCount").getAsInt() - a.get("likeCount").getAsInt());
    return json(200, wrapped(page(works, request), null));
  }

  /** The custom tasks of the student's classes, each with the student's answer once given. */
  private List<JsonObject> customTasksOf(Store.Account account) {
    Map<String, JsonObject> mine = answers.computeIfAbsent(account.id, id -> new HashMap<>());
    List<JsonObject> tasks = new ArrayList<>();
    for (JsonElement element : data.getAsJsonArray("customTasks")) {
      JsonObject task = element.getAsJsonObject().deepCopy();
      JsonObject detail = task.getAsJsonObject("taskDetail");
      if (account.clazzIds.contains(text(detail, "clazzId"))) {
        JsonObject answer = mine.get(text(detail, "uuid"));
        if (answer != null) {
          task.add("taskResult", answer);
          task.addProperty("taskStatus", "SUBMITTED");
        }
        tasks.add(task);
      }
    }
    return tasks;
  }

  private Reply customTasks(Request request) {
    return json(200, page(customTasksOf(store.accountOf(request.token, "access")), request));
  }

  private Reply customTaskCount(Request request) {
    int open = 0;
    List<JsonObject> tasks = customTasksOf(store.accountOf(request.token, "access"));
    for (JsonObject task : tasks) {
      open += task.has("taskResult") ? 0 : 1;
    }
    JsonObject count = new JsonObject();
    count.addProperty("totalCount", tasks.size());
    count.addProperty("unfinishedCount", open);
    return json(200, count);
  }

  private Reply customTask(Request request) {
    for (JsonObject task : customTasksOf(store.accountOf(request.token, "access"))) {
      if (request.groups[0].equals(text(task.getAsJsonObject("taskDetail"), "uuid"))) {
        return json(200, task);
      }
    }
    return error(404, "global.not_found", "no custom task " + request.groups[0]);
  }

  /** Keeps the student's answer (text, photos, videos, voices) to one of the class's tasks. */
  private Reply submitCustomTask(Request request) {
    Store.Account account = store.accountOf(request.token, "access");
    String taskId = request.get("customTaskId");
    for (JsonObject task : customTasksOf(account)) {
      JsonObject detail = task.getAsJsonObject("taskDetail");
      if (String.valueOf(taskId).equals(text(detail, "uuid"))) {
        if (detail.get("endTime") != null && !detail.get("allowDelay").getAsBoolean()
            && OffsetDateTime.parse(text(detail, "endTime")).toInstant().isBefore(Instant.now())) {
          return error(403, "custom_task.ended", "the task ended at " + text(detail, "endTime"));
        }
        JsonObject answer = request.json.deepCopy();
        answer.addProperty("userId", account.id);
        answer.addProperty("createTime", OffsetDateTime.now().toString());
        answers.get(account.id).put(taskId, answer);
        return BackendServer.empty();
      }
    }
    return error(404, "global.not_found", "no custom task " + taskId);
  }

  private Reply libraryBooks(Request request) {
    JsonArray books = new JsonArray();
    for (JsonElement element : data.getAsJsonArray("libraryBooks")) {
      JsonObject book = element.getAsJsonObject().deepCopy();
      book.remove("units");
      book.remove("url");
      books.add(book);
    }
    return json(200, books);
  }

  private JsonObject libraryUnit(String unitId) {
    for (JsonElement book : data.getAsJsonArray("libraryBooks")) {
      for (JsonElement unit : book.getAsJsonObject().getAsJsonArray("units")) {
        if (unitId.equals(text(unit.getAsJsonObject(), "id"))) {
          return unit.getAsJsonObject();
        }
      }
    }
    return null;
  }

  /** A book's units with the student's progress, and the unit the student opened last. */
  private Reply libraryBookUnits(Request request) {
    Store.Account account = store.accountOf(request.token, "access");
    for (JsonElement element : data.getAsJsonArray("libraryBooks")) {
      JsonObject book = element.getAsJsonObject();
      if (request.groups[0].equals(text(book, "id"))) {
        JsonArray units = new JsonArray();
        for (JsonElement unit : book.getAsJsonArray("units")) {
          JsonObject copy = unit.getAsJsonObject().deepCopy();
          copy.remove("url");
          int done = 0;
          for (String exercise : rewardedExercises.getOrDefault(account.id, new ArrayList<>())) {
            done += exercise.startsWith(text(copy, "id") + "/") ? 1 : 0;
          }
          copy.addProperty("finishRate", Math.min(100, done * 50));
          units.add(copy);
        }
        JsonObject meta = new JsonObject();
        String last = lastUnits.get(account.id);
        if (last != null && libraryUnit(last) != null && book.getAsJsonArray("units").contains(libraryUnit(last))) {
          meta.addProperty("lastEnteredUnitId", Integer.parseInt(last));
        }
        return json(200, wrapped(units, meta));
      }
    }
    return error(404, "error.common.not_found", "no library book " + request.groups[0]);
  }

  /** The reading page of a unit, for students whose visa is still valid. */
  private Reply libraryBookUrl(Request request) {
    Store.Account account = store.accountOf(request.token, "access");
    JsonObject unit = libraryUnit(request.groups[0]);
    if (unit == null) {
      return error(404, "error.common.not_found", "no library unit " + request.groups[0]);
    }
    String visa = account.attr("visa_expired_date");
    if (visa == null || java.time.LocalDate.parse(visa).isBefore(java.time.LocalDate.now())) {
      return error(403, "library_book.no_accessible_visa", "no valid visa");
    }
    lastUnits.put(account.id, request.groups[0]);
    JsonObject meta = new JsonObject();
    meta.addProperty("url", text(unit, "url"));
    return json(200, wrapped(new JsonObject(), meta));
  }

  /** Keeps an exercise result; a first correct answer earns gold. */
  private Reply libraryExercise(Request request) {
    Store.Account account = store.accountOf(request.token, "access");
    String unitId = request.get("unitId");
    String exerciseId = request.get("exerciseId");
    if (unitId == null || exerciseId == null || libraryUnit(unitId) == null) {
      return error(400, "error.common.invalid_param", "unitId and exerciseId of a library unit are needed");
    }
    List<String> rewarded = rewardedExercises.computeIfAbsent(account.id, id -> new ArrayList<>());
    int gold = 0;
    if ("true".equals(request.get("correct")) && !rewarded.contains(unitId + "/" + exerciseId)) {
      rewarded.add(unitId + "/" + exerciseId);
      gold = data.get("exerciseGold").getAsInt();
      account.attributes.addProperty("gold", Integer.parseInt(account.attr("gold")) + gold);
    }
    JsonObject meta = new JsonObject();
    meta.addProperty("gold", gold);
    return json(200, wrapped(new JsonObject(), meta));
  }

  /** Keeps a student's flag on a work with its reason. */
  private Reply report(Request request) {
    if (request.get("targetId") == null || request.get("targetType") == null || request.get("reason") == null) {
      return error(400, "error.common.invalid_param", "targetId, targetType and reason are needed");
    }
    JsonObject flag = new JsonObject();
    flag.addProperty("reporterId", store.accountOf(request.token, "access").id);
    flag.addProperty("targetId", request.get("targetId"));
    flag.addProperty("targetType", request.get("targetType"));
    flag.addProperty("reason", request.get("reason"));
    synchronized (flags) {
      flags.add(flag);
    }
    return BackendServer.empty();
  }

  private JsonObject studyItem(String kind, String id) {
    for (JsonElement element : data.getAsJsonArray(kind)) {
      if (id.equals(text(element.getAsJsonObject(), "id"))) {
        return element.getAsJsonObject();
      }
    }
    return null;
  }

  /** A JSON:API resource of the item: its fields as attributes, its id lists as linkage to the type given. */
  private static JsonObject resource(String type, JsonObject item, String... links) {
    JsonObject attributes = item.deepCopy();
    attributes.remove("id");
    JsonObject relationships = new JsonObject();
    for (int i = 0; i < links.length; i += 2) {
      JsonArray linkage = new JsonArray();
      JsonArray ids = attributes.has(links[i]) ? attributes.remove(links[i]).getAsJsonArray() : new JsonArray();
      for (JsonElement id : ids) {
        JsonObject ref = new JsonObject();
        ref.addProperty("type", links[i + 1]);
        ref.addProperty("id", id.getAsString());
        linkage.add(ref);
      }
      JsonObject relationship = new JsonObject();
      relationship.add("data", linkage);
      relationships.add(links[i], relationship);
    }
    JsonObject resource = new JsonObject();
    resource.addProperty("type", type);
    resource.addProperty("id", text(item, "id"));
    resource.add("attributes", attributes);
    resource.add("relationships", relationships);
    return resource;
  }

  private static JsonObject document(JsonElement data, JsonArray included) {
    JsonObject body = new JsonObject();
    body.add("data", data);
    body.add("included", included);
    return body;
  }

  /** A course is open to all when it names no visa, else to a student whose unexpired visa it names. */
  private static boolean hasPermission(JsonObject course, Store.Account account) {
    JsonArray visas = course.getAsJsonArray("accessible_visas");
    String until = account.attr("visa_expired_date");
    return visas.size() == 0 || visas.contains(new JsonPrimitive(String.valueOf(account.attr("visa_type"))))
        && until != null && !LocalDate.parse(until).isBefore(java.time.LocalDate.now());
  }

  private JsonObject courseResource(JsonObject course, Store.Account account) {
    JsonObject resource = resource("courses", course, "units", "units");
    resource.getAsJsonObject("attributes").addProperty("has_permission", hasPermission(course, account));
    JsonObject groups = new JsonObject();
    groups.add("data", new JsonArray());
    resource.getAsJsonObject("relationships").add("unit_groups", groups);
    return resource;
  }

  /** The student's result of the package, or none yet. */
  private JsonObject practiceOf(Store.Account account, String packageId) {
    synchronized (practice) {
      return practice.computeIfAbsent(account.id, id -> new HashMap<>()).get(packageId);
    }
  }

  private JsonObject packageResource(JsonObject pkg, Store.Account account) {
    JsonObject resource = resource("packages", pkg);
    JsonObject result = practiceOf(account, text(pkg, "id"));
    resource.getAsJsonObject("attributes").remove("questions");
    resource.getAsJsonObject("attributes").addProperty("finish_rate", result == null ? 0 : result.get("finish_rate").getAsInt());
    resource.getAsJsonObject("attributes").addProperty("score", result == null ? 0 : result.get("score").getAsInt());
    return resource;
  }

  /** The unit with its progress: the mean finish rate of its packages for the student. */
  private JsonObject unitResource(JsonObject unit, Store.Account account) {
    JsonObject resource = resource("units", unit, "packages", "packages");
    JsonArray packages = unit.getAsJsonArray("packages");
    int finished = 0;
    for (JsonElement id : packages) {
      JsonObject result = practiceOf(account, id.getAsString());
      finished += result == null ? 0 : result.get("finish_rate").getAsInt();
    }
    resource.getAsJsonObject("attributes").addProperty("finish_rate", packages.size() == 0 ? 0 : finished / packages.size());
    return resource;
  }

  /** The self-study categories, each with the count of its courses and their linkage. */
  private Reply studyCategories(Request request) {
    JsonArray answer = new JsonArray();
    for (JsonElement element : data.getAsJsonArray("studyCategories")) {
      JsonObject category = element.getAsJsonObject();
      JsonObject resource = resource("categories", category, "courses", "courses");
      resource.getAsJsonObject("attributes").addProperty("course_number", category.getAsJsonArray("courses").size());
      answer.add(resource);
    }
    return json(200, document(answer, new JsonArray()));
  }

  /** A category; include[]=courses embeds its courses, with whether the student may study each. */
  private Reply studyCategory(Request request) {
    JsonObject category = studyItem("studyCategories", request.groups[0]);
    if (category == null) {
      return error(404, "study.invalid_category_id", "no category " + request.groups[0]);
    }
    Store.Account account = store.accountOf(request.token, "access");
    JsonObject resource = resource("categories", category, "courses", "courses");
    resource.getAsJsonObject("attributes").addProperty("course_number", category.getAsJsonArray("courses").size());
    JsonArray included = new JsonArray();
    for (JsonElement id : request.getAll("include[]").contains("courses") ? category.getAsJsonArray("courses") : new JsonArray()) {
      included.add(courseResource(studyItem("studyCourses", id.getAsString()), account));
    }
    return json(200, document(resource, included));
  }

  /** A course the student may study; include[]=units embeds its units (with their packages' linkage). */
  private Reply studyCourse(Request request) {
    JsonObject course = studyItem("studyCourses", request.groups[0]);
    if (course == null) {
      return error(404, "study.invalid_course_id", "no course " + request.groups[0]);
    }
    Store.Account account = store.accountOf(request.token, "access");
    if (!hasPermission(course, account)) {
      return error(403, "study.not_access_to_the_course", "no visa for course " + request.groups[0]);
    }
    JsonArray included = new JsonArray();
    for (JsonElement id : request.getAll("include[]").contains("units") ? course.getAsJsonArray("units") : new JsonArray()) {
      included.add(unitResource(studyItem("studyUnits", id.getAsString()), account));
    }
    return json(200, document(courseResource(course, account), included));
  }

  /** A unit; include[]=packages embeds its packages with the student's results. */
  private Reply studyUnit(Request request) {
    JsonObject unit = studyItem("studyUnits", request.groups[0]);
    if (unit == null) {
      return error(404, "study.invalid_unit_id", "no unit " + request.groups[0]);
    }
    Store.Account account = store.accountOf(request.token, "access");
    JsonArray included = new JsonArray();
    for (JsonElement id : request.getAll("include[]").contains("packages") ? unit.getAsJsonArray("packages") : new JsonArray()) {
      included.add(packageResource(studyItem("studyPackages", id.getAsString()), account));
    }
    return json(200, document(unitResource(unit, account), included));
  }

  /**
   * The practice page's answers {"answers":[true,false,...]} (token from the page URL): the share of
   * the package's questions answered and the correct rate are kept; the gold earned is one a right answer.
   */
  private Reply practiceAnswers(Request request) {
    Store.Account account = store.accountOf(request.token == null ? request.get("accessToken") : request.token, "access");
    if (account == null) {
      return BackendServer.unauthorized();
    }
    JsonObject pkg = studyItem("studyPackages", request.groups[0]);
    if (pkg == null) {
      return error(404, "study.invalid_package_id", "no package " + request.groups[0]);
    }
    JsonArray answers = request.json.getAsJsonArray("answers");
    if (answers == null || answers.size() == 0) {
      return error(422, "study.no_answers", "no answers sent");
    }
    int right = 0;
    for (JsonElement answer : answers) {
      right += answer.getAsBoolean() ? 1 : 0;
    }
    JsonObject result = new JsonObject();
    result.addProperty("finish_rate", Math.min(100, 100 * answers.size() / pkg.get("questions").getAsInt()));
    result.addProperty("score", Math.round(100f * right / answers.size()));
    synchronized (practice) {
      practice.computeIfAbsent(account.id, id -> new HashMap<>()).put(text(pkg, "id"), result);
      account.attributes.addProperty("gold", Integer.parseInt(account.attr("gold")) + right);
    }
    JsonObject body = result.deepCopy();
    body.addProperty("gold", right);
    return json(200, body);
  }

  /** The audio tracks of a textbook unit (course_id is the unit's id in the book's QR code), in order. */
  private Reply unitAudio(Request request) {
    List<JsonObject> tracks = new ArrayList<>();
    for (JsonElement element : data.getAsJsonArray("unitAudio")) {
      if (element.getAsJsonObject().get("unitId").getAsString().equals(request.get("course_id"))) {
        JsonObject track = element.getAsJsonObject().deepCopy();
        track.remove("unitId");
        dubbing.local(track, "audioUrl");
        tracks.add(track);
      }
    }
    if (tracks.isEmpty()) {
      return error(404, "ear_exercises.invalid_unit", "no audio for unit " + request.get("course_id"));
    }
    tracks.sort((a, b) -> a.get("position").getAsInt() - b.get("position").getAsInt());
    return json(200, tracks);
  }

  /** Counts a play of a resource (resourceType, resourceId). */
  private Reply addPlayCount(Request request) {
    if (request.get("resourceId") == null || request.get("resourceType") == null) {
      return error(400, "error.common.invalid_param", "resourceType and resourceId are needed");
    }
    synchronized (playCounts) {
      playCounts.merge(request.get("resourceId"), 1, Integer::sum);
    }
    return BackendServer.empty();
  }

  /** The parts of a multipart/form-data body by name: the text of each, or the byte count of a file. */
  private static Map<String, String> multipart(byte[] raw) {
    Map<String, String> parts = new HashMap<>();
    String body = new String(raw, StandardCharsets.ISO_8859_1);
    int lineEnd = body.indexOf("\r\n");
    if (!body.startsWith("--") || lineEnd < 0) {
      return parts;
    }
    String delimiter = body.substring(0, lineEnd);
    for (String part : body.split(java.util.regex.Pattern.quote(delimiter))) {
      int headersEnd = part.indexOf("\r\n\r\n");
      java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(part);
      if (headersEnd < 0 || !name.find() || name.start() > headersEnd) {
        continue;
      }
      String content = part.substring(headersEnd + 4, Math.max(headersEnd + 4, part.length() - 2));
      parts.put(name.group(1), part.substring(0, headersEnd).contains("filename=")
          ? String.valueOf(content.length()) : new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
    }
    return parts;
  }

  /**
   * A student's turn in an AI talk (owner_id, ai_talk_uuid, the recorded file): the turn is kept
   * under the talk, and the answer names the student's message and the assistant's reply to it.
   */
  private Reply aiTalk(Request request) {
    Map<String, String> parts = multipart(request.raw);
    String talkUuid = parts.get("ai_talk_uuid");
    if (talkUuid == null || talkUuid.isEmpty() || "null".equals(talkUuid) || parts.get("file") == null) {
      return error(400, "error.common.invalid_param", "ai_talk_uuid and the recorded file are needed");
    }
    List<JsonObject> turns;
    synchronized (talks) {
      turns = talks.computeIfAbsent(talkUuid, uuid -> new ArrayList<>());
    }
    JsonObject turn = new JsonObject();
    turn.addProperty("uuid", talkUuid + "-u" + (turns.size() + 1));
    turn.addProperty("owner_id", parts.get("owner_id"));
    turn.addProperty("audio_bytes", Integer.parseInt(parts.get("file")));
    turns.add(turn);
    JsonObject reply = new JsonObject();
    reply.addProperty("uuid", talkUuid + "-a" + turns.size());
    reply.addProperty("role", "assistant");
    JsonArray assistant = new JsonArray();
    assistant.add(reply);
    JsonObject answer = new JsonObject();
    answer.addProperty("ai_talk_uuid", talkUuid);
    answer.addProperty("user_message_uuid", turn.get("uuid").getAsString());
    answer.add("assistant_messages", assistant);
    return json(200, answer);
  }
}
