/*
 * Stand-in for the app's backend: the student's own pages (classes and joining one, gold, ranks and badges, class messages, error bank).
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static backend.BackendServer.empty;
import static backend.BackendServer.error;
import static backend.BackendServer.json;

class MineService {

  private final Store store;
  private final JsonObject data;
  /** The classes each student has quit, by account id. */
  private final Map<String, List<String>> quitClazzIds = new HashMap<>();
  /** Every student's gold in and out, oldest first. */
  private final List<JsonObject> goldRecords = new ArrayList<>();

  MineService(BackendServer server, Store store, Path dataDir) throws IOException {
    this.store = store;
    data = JsonParser.parseString(new String(Files.readAllBytes(dataDir.resolve("mine.json")),
        StandardCharsets.UTF_8)).getAsJsonObject();
    for (JsonElement element : data.getAsJsonArray("clazzs")) {
      JsonObject clazz = element.getAsJsonObject();
      store.clazzs.putIfAbsent(clazz.get("id").getAsString(), clazz);
    }
    for (JsonElement element : data.getAsJsonArray("gold_records")) {
      goldRecords.add(element.getAsJsonObject());
    }
    server.route("GET", "v2/clazzs/list", request -> signedIn(request, this::getAllClazzes));
    server.route("GET", "v2/clazzs/clazz_info", request -> signedIn(request, this::getClazzByCode));
    server.route("POST", "v2/clazzs/([^/]+)/join", request -> signedIn(request, this::joinClazz));
    server.route("DELETE", "v2/clazzs/([^/]+)/quit", request -> signedIn(request, this::quitClazz));
    server.route("GET", "v2/shared_data/vendors/([^/]+)", request -> signedIn(request, this::getVendor));
    server.route("POST", "v2/gold/consume", request -> signedIn(request, this::consumeGold));
    server.route("GET", "v2/gold/getUserGoldJours", request -> signedIn(request, this::getGoldRecords));
    server.route("GET", "v2/messages", request -> signedIn(request, this::getMessages));
    server.route("GET", "v2/messages/([^/]+)/read", request -> signedIn(request, this::setMessageRead));
  }

  interface AccountHandler {
    Reply handle(Request request, Account account);
  }

  /** Every call here is the signed-in student's: one without a live access token is refused. */
  private Reply signedIn(Request request, AccountHandler handler) {
    Account account = store.accountOf(request.token, "access");
    if (account == null) {
      return error(401, "error.account_service.forbidden.tokens.is_invalid", "token not issued or expired");
    }
    synchronized (store) {
      return handler.handle(request, account);
    }
  }

  private static String text(JsonObject object, String name) {
    JsonElement value = object.get(name);
    return value == null || value.isJsonNull() ? null : value.getAsString();
  }

  private static Reply clazzNotFound() {
    return error(404, "clazzs.not_find_clazzs", "no class has this code or id");
  }

  /** The student's classes: ongoing, finished (past their end time) and quit, each as plain objects. */
  private Reply getAllClazzes(Request request, Account account) {
    JsonArray unfinished = new JsonArray();
    JsonArray finished = new JsonArray();
    JsonArray quit = new JsonArray();
    for (String clazzId : account.clazzIds) {
      JsonObject clazz = store.clazzs.get(clazzId);
      if (clazz != null) {
        String end = text(clazz, "end_time");
        boolean over = end != null && OffsetDateTime.parse(end).isBefore(OffsetDateTime.now());
        (over ? finished : unfinished).add(clazz);
      }
    }
    for (String clazzId : quitClazzIds.getOrDefault(account.id, new ArrayList<>())) {
      if (store.clazzs.containsKey(clazzId)) {
        quit.add(store.clazzs.get(clazzId));
      }
    }
    JsonObject all = new JsonObject();
    all.add("unfinishedClazzs", unfinished);
    all.add("finishedClazzs", finished);
    all.add("quitClazzs", quit);
    return json(200, all);
  }

  /** The class with the given code, as a JSON:API document. */
  private Reply getClazzByCode(Request request, Account account) {
    String code = request.get("code");
    for (JsonObject clazz : store.clazzs.values()) {
      if (code != null && code.equalsIgnoreCase(text(clazz, "code"))) {
        JsonObject attributes = clazz.deepCopy();
        attributes.remove("id");
        JsonObject resource = new JsonObject();
        resource.addProperty("type", "clazzs");
        resource.addProperty("id", text(clazz, "id"));
        resource.add("attributes", attributes);
        JsonObject document = new JsonObject();
        document.add("data", resource);
        return json(200, document);
      }
    }
    return clazzNotFound();
  }

  private Reply joinClazz(Request request, Account account) {
    String clazzId = request.groups[0];
    if (!store.clazzs.containsKey(clazzId)) {
      return clazzNotFound();
    }
    if (account.clazzIds.contains(clazzId)) {
      return error(400, "clazzs.already_join_clazz", "the student is in this class already");
    }
    account.clazzIds.add(clazzId);
    quitClazzIds.getOrDefault(account.id, new ArrayList<>()).remove(clazzId);
    return empty();
  }

  private Reply quitClazz(Request request, Account account) {
    String clazzId = request.groups[0];
    if (!account.clazzIds.remove(clazzId)) {
      return clazzNotFound();
    }
    quitClazzIds.computeIfAbsent(account.id, id -> new ArrayList<>()).add(clazzId);
    return empty();
  }

  /** The messages of the included kinds (homework: the course messages) sent to the student, newest first, paged from 1. */
  private Reply getMessages(Request request, Account account) {
    List<String> include = request.getAll("include[]");
    int page = Integer.parseInt(request.get("pageNo") == null ? "1" : request.get("pageNo"));
    int size = Integer.parseInt(request.get("pageSize") == null ? "10" : request.get("pageSize"));
    List<JsonObject> own = new ArrayList<>();
    for (JsonObject message : store.messages) {
      if (account.id.equals(text(message, "user_id"))
          && (!include.contains("homework") || "course".equals(text(message, "main_type")))) {
        own.add(message);
      }
    }
    own.sort((a, b) -> String.valueOf(text(b, "created_at")).compareTo(String.valueOf(text(a, "created_at"))));
    JsonArray data = new JsonArray();
    for (int i = (page - 1) * size; i >= 0 && i < own.size() && i < page * size; i++) {
      JsonObject attributes = own.get(i).deepCopy();
      attributes.remove("id");
      attributes.remove("user_id");
      JsonObject resource = new JsonObject();
      resource.addProperty("type", "clazz_activity_messages");
      resource.addProperty("id", text(own.get(i), "id"));
      resource.add("attributes", attributes);
      data.add(resource);
    }
    JsonObject document = new JsonObject();
    document.add("data", data);
    return json(200, document);
  }

  private Reply setMessageRead(Request request, Account account) {
    for (JsonObject message : store.messages) {
      if (account.id.equals(text(message, "user_id")) && request.groups[0].equals(text(message, "id"))) {
        message.addProperty("read", true);
        JsonObject document = new JsonObject();
        document.add("data", new JsonArray());
        return json(200, document);
      }
    }
    return error(404, "messages.not_found", "no such message for this student");
  }

  private JsonObject vendor(String id) {
    for (JsonElement element : data.getAsJsonArray("vendors")) {
      if (element.getAsJsonObject().get("id").getAsString().equals(id)) {
        return element.getAsJsonObject();
      }
    }
    return null;
  }

  private Reply getVendor(Request request, Account account) {
    JsonObject vendor = vendor(request.groups[0]);
    if (vendor == null) {
      return error(404, "gold.invalid_vendor_id", "no such vendor");
    }
    JsonObject attributes = new JsonObject();
    attributes.addProperty("name", text(vendor, "name"));
    JsonObject resource = new JsonObject();
    resource.addProperty("type", "vendors");
    resource.addProperty("id", text(vendor, "id"));
    resource.add("attributes", attributes);
    JsonObject document = new JsonObject();
    document.add("data", resource);
    return json(200, document);
  }

  /** Spends the student's gold at a vendor and writes it into the student's gold records. */
  private Reply consumeGold(Request request, Account account) {
    JsonObject vendor = vendor(request.get("vendor_id"));
    if (vendor == null) {
      return error(400, "gold.invalid_vendor_id", "no such vendor");
    }
    String amountText = request.get("gold");
    int amount = amountText == null ? 0 : Integer.parseInt(amountText);
    JsonElement goldValue = account.attributes.get("gold");
    int gold = goldValue == null || goldValue.isJsonNull() ? 0 : goldValue.getAsInt();
    if (amount <= 0) {
      return error(400, "error.common.invalid_param", "gold must be positive");
    }
    if (amount > gold) {
      return error(400, "gold.not_enough_gold", "the student has less gold");
    }
    account.attributes.addProperty("gold", gold - amount);
    JsonObject record = new JsonObject();
    record.addProperty("id", "g" + (goldRecords.size() + 1));
    record.addProperty("user_id", account.id);
    record.addProperty("changedAmount", -amount);
    record.addProperty("leftAmount", gold - amount);
    record.addProperty("reason", "consume");
    record.addProperty("reasonDescription", "Spent at " + text(vendor, "name"));
    record.addProperty("createdAt", OffsetDateTime.now().toString());
    JsonObject info = new JsonObject();
    info.addProperty("vendorId", text(vendor, "id"));
    info.addProperty("vendorName", text(vendor, "name"));
    record.add("additionalInfos", info);
    goldRecords.add(record);
    return empty();
  }

  /** One page (from 1) of the student's gold records of a reason (all without one), newest first. */
  private Reply getGoldRecords(Request request, Account account) {
    String reason = request.get("type");
    int page = Integer.parseInt(request.get("pageNo") == null ? "1" : request.get("pageNo"));
    int size = Integer.parseInt(request.get("pageSize") == null ? "20" : request.get("pageSize"));
    List<JsonObject> own = new ArrayList<>();
    for (int i = goldRecords.size() - 1; i >= 0; i--) {
      JsonObject record = goldRecords.get(i);
      if (account.id.equals(text(record, "user_id")) && (reason == null || reason.equals(text(record, "reason")))) {
        own.add(record);
      }
    }
    JsonArray result = new JsonArray();
    for (int i = (page - 1) * size; i >= 0 && i < own.size() && i < page * size; i++) {
      JsonObject record = own.get(i).deepCopy();
      record.remove("user_id");
      result.add(record);
    }
    return json(200, result);
  }
}
