/*
 * Stand-in for the app's backend: the student's own pages (classes and joining one, gold, shares, ranks and badges, class messages, error bank
 * and its units' exercise pages, error_banks/{unit}, which the web view opens with "?accessToken=").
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
import static backend.BackendServer.text;
import static backend.BackendServer.json;

/**
 * Serves the signed-in student's own pages from mine.json in the data folder together with the
 * shared Store. The constructor adds that file's classes to the Store unless their id is already
 * there, copies each new honor into every badge kind of the same type, loads the gold records and
 * then registers the routes. Every route except the error-bank page passes through signedIn, which
 * refuses a missing or expired access token with 401 and runs the handler while holding the
 * Store's lock. The error-bank page reads its token from the accessToken query parameter and takes
 * no lock. Quit classes, gold records and shares are kept only in this object, while joining,
 * spending gold, reading messages and claiming honors change the Store's accounts and JSON objects
 * in place. Lists are paged from 1, taking items (page - 1) * size up to page * size, so a page
 * below 1 gives an empty list.
 */
class MineService {

  private final Store store;
  private final JsonObject data;
  /** The classes each student has quit, by account id. */
  private final Map<String, List<String>> quitClazzIds = new HashMap<>();
  /** Every student's gold in and out, oldest first. */
  private final List<JsonObject> goldRecords = new ArrayList<>();
  /** The shares students finished (what was shared and its id), oldest first. */
  private final List<JsonObject> shares = new ArrayList<>();

  MineService(BackendServer server, Store store, Path dataDir) throws IOException {
    this.store = store;
    data = JsonParser.parseString(new String(Files.readAllBytes(dataDir.resolve("mine.json")),
        StandardCharsets.UTF_8)).getAsJsonObject();
    for (JsonElement element : data.getAsJsonArray("clazzs")) {
      JsonObject clazz = element.getAsJsonObject();
      store.clazzs.putIfAbsent(clazz.get("id").getAsString(), clazz);
    }
    for (JsonElement element : data.getAsJsonArray("new_honors")) {
      JsonObject honor = element.getAsJsonObject().deepCopy();
      for (JsonObject kind : store.badges) {
        if (text(kind, "type").equals(text(honor, "type"))) {
          honor.remove("type");
          kind.getAsJsonArray("honors").add(honor);
        }
      }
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
    server.route("PUT", "v2/gold/recordShare", request -> signedIn(request, this::recordShare));
    server.route("GET", "v2/messages", request -> signedIn(request, this::getMessages));
    server.route("GET", "v2/messages/([^/]+)/read", request -> signedIn(request, this::setMessageRead));
    server.route("GET", "v2/infos/study_rank_infos", request -> signedIn(request, this::getStudyRanks));
    server.route("POST", "v2/honors/read", request -> signedIn(request, this::setHonorsRead));
    server.route("GET", "v2/error_banks/course_error_banks", request -> signedIn(request, this::getErrorBanks));
    server.route("GET", "v2/error_banks/course_error_banks/([^/]+)", request -> signedIn(request, this::getErrorBank));
    server.route("GET", "error_banks/([^/]+)", this::getErrorBankPage);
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

  /** Keeps a share the student finished: the kind of thing shared (entityType) and its id (entityId). */
  private Reply recordShare(Request request, Account account) {
    if (request.get("entityType") == null || request.get("entityId") == null) {
      return error(400, "error.common.invalid_param", "entityType and entityId are needed");
    }
    JsonObject share = new JsonObject();
    share.addProperty("user_id", account.id);
    share.addProperty("entityType", request.get("entityType"));
    share.addProperty("entityId", request.get("entityId"));
    share.addProperty("createdAt", OffsetDateTime.now().toString());
    shares.add(share);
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

  /**
   * The students of one of the caller's classes: their names and gold, and their study time (hours,
   * from their study totals) and correct rate (a fraction) ranked highest first, equal values sharing a rank.
   */
  private Reply getStudyRanks(Request request, Account account) {
    String clazzId = request.get("clazz_id");
    if (!account.clazzIds.contains(clazzId)) {
      return clazzNotFound();
    }
    JsonObject infos = new JsonObject();
    List<JsonObject> entries = new ArrayList<>();
    for (Account student : store.accounts.values()) {
      if (student.clazzIds.contains(clazzId)) {
        JsonObject info = new JsonObject();
        info.addProperty("display_name", student.attr("chinese_name"));
        info.addProperty("passportId", student.attr("passport_id"));
        info.addProperty("gender", student.attr("gender"));
        JsonElement gold = student.attributes.get("gold");
        info.addProperty("gold", gold == null || gold.isJsonNull() ? 0 : gold.getAsInt());
        infos.add(student.attr("passport_id"), info);
        JsonObject entry = new JsonObject();
        entry.addProperty("student_id", student.id);
        entry.addProperty("passport_id", student.attr("passport_id"));
        entry.addProperty("study_time", 0.0);
        entry.addProperty("correct_rate", 0.0);
        for (JsonObject totals : store.studyReports) {
          if (student.id.equals(text(totals, "user_id"))) {
            entry.addProperty("study_time", totals.get("learning_minutes").getAsInt() / 60.0);
            entry.addProperty("correct_rate", totals.get("correct_rate").getAsInt() / 100.0);
          }
        }
        entries.add(entry);
      }
    }
    JsonObject meta = new JsonObject();
    meta.add("student_infos", infos);
    meta.add("study_time_rank", ranked(entries, "study_time"));
    meta.add("exer_correct_rate_rank", ranked(entries, "correct_rate"));
    JsonObject document = new JsonObject();
    document.add("meta", meta);
    return json(200, document);
  }

  private static JsonArray ranked(List<JsonObject> entries, String by) {
    List<JsonObject> sorted = new ArrayList<>(entries);
    sorted.sort((a, b) -> Double.compare(b.get(by).getAsDouble(), a.get(by).getAsDouble()));
    JsonArray result = new JsonArray();
    for (int i = 0; i < sorted.size(); i++) {
      JsonObject entry = sorted.get(i).deepCopy();
      boolean tie = i > 0 && sorted.get(i - 1).get(by).getAsDouble() == entry.get(by).getAsDouble();
      entry.addProperty("rank", tie ? result.get(i - 1).getAsJsonObject().get("rank").getAsInt() : i + 1);
      result.add(entry);
    }
    return result;
  }

  /** Marks the caller's honors of the given ids as seen (claimed): they no longer count as new. */
  private Reply setHonorsRead(Request request, Account account) {
    List<String> ids = request.getAll("honor_ids[]");
    if (ids.isEmpty()) {
      return error(400, "error.common.invalid_param", "honor_ids[] is empty");
    }
    for (JsonObject kind : store.badges) {
      for (JsonElement element : kind.getAsJsonArray("honors")) {
        JsonObject honor = element.getAsJsonObject();
        if (account.id.equals(text(honor, "user_id")) && ids.contains(text(honor, "id"))) {
          honor.addProperty("is_changed", false);
        }
      }
    }
    return empty();
  }

  private static JsonObject resource(String type, String id, JsonObject attributes) {
    JsonObject resource = new JsonObject();
    resource.addProperty("type", type);
    resource.addProperty("id", id);
    resource.add("attributes", attributes);
    return resource;
  }

  private static void relate(JsonObject resource, String name, JsonElement data) {
    if (!resource.has("relationships")) {
      resource.add("relationships", new JsonObject());
    }
    JsonObject relationship = new JsonObject();
    relationship.add("data", data);
    resource.getAsJsonObject("relationships").add(name, relationship);
  }

  private static JsonObject identifier(JsonObject resource) {
    JsonObject identifier = new JsonObject();
    identifier.add("type", resource.get("type"));
    identifier.add("id", resource.get("id"));
    return identifier;
  }

  /**
   * One course's error bank of type "whole" (every error, with how many were corrected) or "nomal"
   * (the errors not yet corrected; units with none left out). include[] course_unit_error_banks adds
   * its units.
   */
  private JsonObject errorBank(JsonObject bank, boolean whole, List<String> include, JsonArray included) {
    JsonArray units = new JsonArray();
    int amount = 0;
    int corrected = 0;
    for (JsonElement element : bank.getAsJsonArray("units")) {
      JsonObject unitBank = element.getAsJsonObject();
      int unitAmount = unitBank.get("amount").getAsInt();
      int unitCorrected = unitBank.get("corrected_amount").getAsInt();
      if (!whole) {
        unitAmount -= unitCorrected;
        unitCorrected = 0;
      }
      if (unitAmount > 0) {
        amount += unitAmount;
        corrected += unitCorrected;
        JsonObject attributes = new JsonObject();
        attributes.addProperty("amount", unitAmount);
        attributes.addProperty("corrected_amount", unitCorrected);
        attributes.add("error_bank_url", unitBank.get("error_bank_url"));
        JsonObject unitResource = resource("course_unit_error_banks", text(unitBank, "id"), attributes);
        JsonObject unit = unitBank.getAsJsonObject("unit").deepCopy();
        JsonObject unitRef = resource("units", text(unit, "id"), unit);
        unit.remove("id");
        relate(unitResource, "unit", identifier(unitRef));
        units.add(identifier(unitResource));
        if (include.contains("course_unit_error_banks")) {
          included.add(unitResource);
          included.add(unitRef);
        }
      }
    }
    JsonObject attributes = new JsonObject();
    attributes.addProperty("amount", amount);
    attributes.addProperty("corrected_amount", corrected);
    JsonObject result = resource("course_error_banks", text(bank, "id"), attributes);
    JsonObject course = bank.getAsJsonObject("course").deepCopy();
    JsonObject courseResource = resource("courses", text(course, "id"), course);
    course.remove("id");
    relate(result, "course", identifier(courseResource));
    if (include.contains("course")) {
      included.add(courseResource);
    }
    if (include.contains("course_unit_error_banks")) {
      relate(result, "course_unit_error_banks", units);
    }
    return result;
  }

  /** The caller's course error banks that hold errors of the asked type. */
  private Reply getErrorBanks(Request request, Account account) {
    boolean whole = "whole".equals(request.get("type"));
    JsonArray banks = new JsonArray();
    JsonArray included = new JsonArray();
    for (JsonElement element : data.getAsJsonArray("error_banks")) {
      JsonObject bank = element.getAsJsonObject();
      if (account.id.equals(text(bank, "user_id"))) {
        JsonArray bankIncluded = new JsonArray();
        JsonObject result = errorBank(bank, whole, request.getAll("include[]"), bankIncluded);
        if (result.getAsJsonObject("attributes").get("amount").getAsInt() > 0) {
          banks.add(result);
          included.addAll(bankIncluded);
        }
      }
    }
    JsonObject document = new JsonObject();
    document.add("data", banks);
    document.add("included", included);
    return json(200, document);
  }

  private Reply getErrorBank(Request request, Account account) {
    for (JsonElement element : data.getAsJsonArray("error_banks")) {
      JsonObject bank = element.getAsJsonObject();
      if (account.id.equals(text(bank, "user_id")) && request.groups[0].equals(text(bank, "id"))) {
        JsonArray included = new JsonArray();
        JsonObject document = new JsonObject();
        document.add("data", errorBank(bank, "whole".equals(request.get("type")), request.getAll("include[]"), included));
        document.add("included", included);
        return json(200, document);
      }
    }
    return error(404, "error_banks.not_found", "no such error bank for this student");
  }

  /** A unit's exercise page, which the web view opens with "accessToken=": the student's mistakes in the unit still to correct. */
  private Reply getErrorBankPage(Request request) {
    Account account = store.accountOf(request.get("accessToken"), "access");
    if (account == null) {
      return error(401, "error.account_service.forbidden.tokens.is_invalid", "token not issued or expired");
    }
    for (JsonElement element : data.getAsJsonArray("error_banks")) {
      JsonObject bank = element.getAsJsonObject();
      for (JsonElement unit : bank.getAsJsonArray("units")) {
        JsonObject unitBank = unit.getAsJsonObject();
        if (account.id.equals(text(bank, "user_id")) && request.groups[0].equals(text(unitBank, "id"))) {
          int amount = unitBank.get("amount").getAsInt();
          String name = text(unitBank.getAsJsonObject("unit"), "display_name");
          return new Reply(200, "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + name + "</title></head><body><h1>" + name
              + "</h1><p>Mistakes to correct: " + (amount - unitBank.get("corrected_amount").getAsInt()) + " of " + amount + "</p></body></html>")
              .header("Content-Type", "text/html; charset=utf-8");
        }
      }
    }
    return error(404, "error_banks.not_found", "no such error bank for this student");
  }
}
