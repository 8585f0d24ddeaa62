/*
 * Stand-in for the app's backend: self-study content (AI talk, self-study, textbook audio, library
 * books, exams, daily knowledge, check-in activities, custom tasks, the gold mall), seeded from
 * data/study.json (daily tips from data/find.json), for signed-in students.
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
import java.time.Instant;
import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static backend.BackendServer.error;
import static backend.BackendServer.json;

class StudyService {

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

  StudyService(BackendServer server, Store store, Path dataDir) throws IOException {
    this.store = store;
    data = JsonParser.parseString(new String(Files.readAllBytes(dataDir.resolve("study.json")),
        StandardCharsets.UTF_8)).getAsJsonObject();
    route(server, "GET", "v2/tips/history", this::tipsHistory);
    route(server, "GET", "v2/exams", this::exams);
    route(server, "GET", "v2/exams/([0-9]+)/url", this::examUrl);
    route(server, "GET", "v2/check_in_activity", this::checkInList);
    route(server, "GET", "v2/check_in_activity/([^/]+)", this::checkInDetail);
    route(server, "GET", "v2/check_in_activity/rank/([^/]+)", this::checkInRank);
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
  }

  /** Content is for signed-in students: a call without a live access token is refused. */
  private void route(BackendServer server, String method, String path, BackendServer.Handler handler) {
    server.route(method, path, request -> store.accountOf(request.token, "access") == null
        ? error(401, "error.account_service.forbidden.tokens.is_invalid", "token not issued or expired")
        : handler.handle(request));
  }

  private static int param(Request request, String name, int fallback) {
    String value = request.get(name);
    return value == null || value.isEmpty() ? fallback : Integer.parseInt(value);
  }

  private static String text(JsonObject object, String name) {
    JsonElement value = object.get(name);
    return value == null || value.isJsonNull() ? null : value.getAsString();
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

  private JsonObject checkIn(String uuid) {
    for (JsonElement element : data.getAsJsonArray("checkInActivities")) {
      if (uuid.equals(text(element.getAsJsonObject(), "uuid"))) {
        return element.getAsJsonObject();
      }
    }
    return null;
  }

  /** An activity as a student sees it: the days checked in, each day's state, the student's name. */
  private static JsonObject checkInFor(JsonObject activity, Store.Account account) {
    JsonObject copy = activity.deepCopy();
    JsonObject mine = activity.getAsJsonObject("students").getAsJsonObject(account.attr("passport_id"));
    JsonArray checked = mine == null ? new JsonArray() : mine.getAsJsonArray("checked");
    copy.remove("students");
    copy.remove("rank");
    copy.addProperty("studentCheckInDays", checked.size());
    copy.addProperty("studentName", account.attr("chinese_name"));
    copy.addProperty("studentPassportId", account.attr("passport_id"));
    copy.addProperty("studentGender", account.attr("gender"));
    for (JsonElement info : copy.getAsJsonArray("activityInfos")) {
      String state = checked.contains(info.getAsJsonObject().get("uuid")) ? "CHECKED" : "UNCHECKED";
      info.getAsJsonObject().addProperty("studentCheckInState", state);
    }
    copy.add("activityInfo", copy.remove("activityInfos"));
    return copy;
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
}
