/*
 * Stand-in for the app's backend: the student API (ASApiService) endpoints the home screen's tabs
 * load first: the student's school (organization), the courses of the student's classes, the
 * tasks published to them and the student's reports, paged; the badge wall, the study totals and
 * the unread message count; the find tab's channels, boards and tip of the day. Calls carry
 * "Authorization: Bearer <access token>"; the study report page (study_report.html) takes it as "?token=".
 */
package backend;

import backend.BackendServer.Reply;
import backend.BackendServer.Request;
import backend.Store.Account;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.Instant;
import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static backend.BackendServer.error;
import static backend.BackendServer.json;
import static backend.BackendServer.number;
import static backend.BackendServer.page;
import static backend.BackendServer.param;
import static backend.BackendServer.text;
import static backend.BackendServer.unauthorized;

class HomeService {

  private final Store store;

  HomeService(BackendServer server, Store store) {
    this.store = store;
    server.route("GET", "v3/organizations", this::getOrganization);
    server.route("GET", "v3/tasks/courses", this::getCourses);
    server.route("GET", "v3/tasks/student", this::getStudentTasks);
    server.route("GET", "v3/tasks/student/type", this::getTaskTypes);
    server.route("GET", "v3/tasks/unfinished_tasks", this::getUnfinishedTasks);
    server.route("GET", "v3/reports", this::getReports);
    server.route("GET", "v3/reports/types", this::getReportTypes);
    server.route("GET", "v2/honors/operation_honors", this::getBadges);
    server.route("GET", "v2/infos/studyReport", this::getStudyReport);
    server.route("GET", "study_report.html", this::getStudyReportPage);
    server.route("GET", "v2/messages/getUnreadCount", this::getUnreadCount);
    server.route("GET", "v2/channel/app_config", request -> findList("channels"));
    server.route("GET", "v2/board/app_config", request -> findList("boards"));
    server.route("GET", "v2/tips/today", request -> getTodayTip());
  }

  /** The school of the first of the student's classes that belongs to one. */
  private Reply getOrganization(Request request) {
    Account account = store.accountOf(request.token, "access");
    if (account == null) {
      return unauthorized();
    }
    for (String clazzId : account.clazzIds) {
      for (JsonObject school : store.organizations) {
        if (school.getAsJsonArray("clazzs").contains(new JsonPrimitive(clazzId))) {
          JsonObject organization = new JsonObject();
          organization.addProperty("id", text(school, "id"));
          organization.addProperty("uuid", text(school, "uuid"));
          organization.addProperty("name", text(school, "name"));
          organization.addProperty("grossSchoolName", text(school, "gross_school_name"));
          organization.addProperty("description", text(school, "description"));
          organization.addProperty("contactPhone", text(school, "contact_phone"));
          organization.addProperty("showInfo", school.get("show_info").getAsBoolean());
          return json(200, organization);
        }
      }
    }
    return error(404, "error.organization.not_found", "the student's classes belong to no school");
  }

  /** The courses of the student's classes, in class order; size limits the count when given. */
  private Reply getCourses(Request request) {
    Account account = store.accountOf(request.token, "access");
    if (account == null) {
      return unauthorized();
    }
    int size = param(request, "size", Integer.MAX_VALUE);
    JsonArray result = new JsonArray();
    for (String clazzId : account.clazzIds) {
      JsonObject clazz = store.clazzs.get(clazzId);
      for (JsonObject course : store.courses) {
        if (result.size() < size && clazzId.equals(text(course, "clazz_id"))) {
          JsonObject learning = new JsonObject();
          learning.addProperty("courseId", text(course, "course_id"));
          learning.addProperty("courseName", text(course, "course_name"));
          learning.addProperty("type", text(course, "type"));
          learning.addProperty("source", text(course, "source"));
          learning.addProperty("courseType", text(course, "course_type"));
          learning.addProperty("clazzId", clazzId);
          learning.addProperty("clazzType", clazz == null ? null : text(clazz, "clazz_type"));
          learning.addProperty("totalLessons", number(course, "total_lessons"));
          learning.addProperty("finishedLessons", 0);
          learning.addProperty("startTime", text(course, "start_time"));
          learning.addProperty("endTime", text(course, "end_time"));
          result.add(learning);
        }
      }
    }
    return json(200, result);
  }

  /**
   * The tasks published to the student's classes, newest first: status UNFINISHED or FINISHED
   * picks by the student's finished set, businessTypes by type; pageNo counts from 1. The meta
   * "totalTaskCount" is the number of matching tasks.
   */
  private Reply getStudentTasks(Request request) {
    Account account = store.accountOf(request.token, "access");
    if (account == null) {
      return unauthorized();
    }
    String status = request.get("status");
    List<String> types = request.getAll("businessTypes");
    List<JsonObject> matching = new ArrayList<>();
    synchronized (store) {
      for (JsonObject task : store.tasks) {
        boolean finished = account.finishedTaskIds.contains(text(task, "id"));
        if (account.clazzIds.contains(text(task, "clazz_id"))
            && (status == null || "UNFINISHED".equals(status) != finished)
            && (types.isEmpty() || types.contains(text(task, "business_type")))) {
          matching.add(task);
        }
      }
    }
    matching.sort(Comparator.comparing((JsonObject task) -> text(task, "publish_time")).reversed());
    JsonArray result = new JsonArray();
    for (JsonObject task : page(matching, request, 10)) {
      result.add(studentTask(account, task));
    }
    JsonObject paging = new JsonObject();
    paging.addProperty("totalCount", matching.size());
    paging.add("result", result);
    JsonObject meta = new JsonObject();
    meta.addProperty("totalTaskCount", matching.size());
    JsonObject body = new JsonObject();
    body.addProperty("success", true);
    body.add("data", paging);
    body.add("meta", meta);
    return json(200, body);
  }

  private JsonObject studentTask(Account account, JsonObject task) {
    String clazzId = text(task, "clazz_id");
    JsonObject clazz = store.clazzs.get(clazzId);
    JsonObject payload = new JsonObject();
    payload.addProperty("clazzId", clazzId);
    payload.addProperty("clazzType", clazz == null ? null : text(clazz, "clazz_type"));
    payload.addProperty("courseId", text(task, "course_id"));
    payload.addProperty("courseName", text(task, "course_name"));
    payload.addProperty("name", text(task, "name"));
    payload.addProperty("endTime", text(task, "end_time"));
    payload.addProperty("totalCount", number(task, "total_count"));
    payload.addProperty("completedCount", 0);
    JsonObject studentTask = new JsonObject();
    studentTask.addProperty("id", text(task, "id"));
    studentTask.addProperty("businessId", text(task, "business_id"));
    studentTask.addProperty("businessType", text(task, "business_type"));
    studentTask.addProperty("publishTime", text(task, "publish_time"));
    studentTask.addProperty("hasFinished", account.finishedTaskIds.contains(text(task, "id")));
    studentTask.add("businessPayload", payload);
    return studentTask;
  }

  /**
   * The student's reports, newest first: reportType picks one type, endTime keeps those made up to
   * that time (text of the same form), offset and size take a slice.
   */
  private Reply getReports(Request request) {
    Account account = store.accountOf(request.token, "access");
    if (account == null) {
      return unauthorized();
    }
    String type = request.get("reportType");
    String endTime = request.get("endTime");
    List<JsonObject> matching = new ArrayList<>();
    for (JsonObject report : store.reports) {
      if (account.id.equals(text(report, "user_id"))
          && (type == null || type.equals(text(report, "report_type")))
          && (endTime == null || text(report, "report_time").compareTo(endTime) <= 0)) {
        matching.add(report);
      }
    }
    matching.sort(Comparator.comparing((JsonObject report) -> text(report, "report_time")).reversed());
    int offset = Math.max(0, param(request, "offset", 0));
    int size = Math.max(0, param(request, "size", 10));
    JsonArray result = new JsonArray();
    for (int i = offset; i < matching.size() && i < offset + size; i++) {
      JsonObject report = matching.get(i);
      JsonObject item = new JsonObject();
      item.addProperty("reportId", number(report, "report_id"));
      item.addProperty("reportName", text(report, "report_name"));
      item.addProperty("reportType", text(report, "report_type"));
      item.addProperty("reportTime", text(report, "report_time"));
      item.addProperty("courseName", text(report, "course_name"));
      item.addProperty("unitName", text(report, "unit_name"));
      item.addProperty("score", text(report, "score"));
      item.addProperty("reportUrl", "https://" + (request.host.isEmpty() ? "reports.alvivel.example" : request.host) + "/reports/" + number(report, "report_id") + ".html");
      result.add(item);
    }
    return json(200, result);
  }

  /**
   * The student's unfinished homework, as lesson cards, the earliest deadline first; size limits the
   * count when given.
   */
  private Reply getUnfinishedTasks(Request request) {
    Account account = store.accountOf(request.token, "access");
    if (account == null) {
      return unauthorized();
    }
    List<JsonObject> unfinished = new ArrayList<>();
    synchronized (store) {
      for (JsonObject task : store.tasks) {
        if (account.clazzIds.contains(text(task, "clazz_id")) && "HOMEWORK".equals(text(task, "business_type"))
            && !account.finishedTaskIds.contains(text(task, "id"))) {
          unfinished.add(task);
        }
      }
    }
    unfinished.sort(Comparator.comparing((JsonObject task) -> text(task, "end_time")));
    int size = param(request, "size", Integer.MAX_VALUE);
    JsonArray result = new JsonArray();
    for (int i = 0; i < unfinished.size() && i < size; i++) {
      JsonObject task = unfinished.get(i);
      JsonObject lesson = new JsonObject();
      lesson.addProperty("lessonId", text(task, "id"));
      lesson.addProperty("type", "HOMEWORK");
      lesson.addProperty("source", "HOMEWORK");
      lesson.addProperty("resourceId", text(task, "business_id"));
      lesson.addProperty("displayName", text(task, "name"));
      lesson.addProperty("displayTime", text(task, "end_time"));
      lesson.addProperty("endTime", text(task, "end_time"));
      lesson.addProperty("courseId", text(task, "course_id"));
      lesson.addProperty("courseName", text(task, "course_name"));
      lesson.addProperty("clazzId", text(task, "clazz_id"));
      lesson.addProperty("expired", OffsetDateTime.parse(text(task, "end_time")).toInstant().isBefore(Instant.now()));
      lesson.addProperty("hasFinished", false);
      result.add(lesson);
    }
    JsonObject paging = new JsonObject();
    paging.addProperty("totalCount", unfinished.size());
    paging.add("result", result);
    return json(200, paging);
  }

  /** The kinds of the student's tasks, in first-published order; "type" is what businessTypes takes. */
  private Reply getTaskTypes(Request request) {
    Account account = store.accountOf(request.token, "access");
    if (account == null) {
      return unauthorized();
    }
    Set<String> seen = new java.util.LinkedHashSet<>();
    synchronized (store) {
      for (JsonObject task : store.tasks) {
        if (account.clazzIds.contains(text(task, "clazz_id"))) {
          seen.add(text(task, "business_type"));
        }
      }
    }
    JsonArray types = new JsonArray();
    JsonObject all = new JsonObject();
    all.addProperty("type", String.join(",", seen));
    all.addProperty("text", "All");
    types.add(all);
    for (String type : seen) {
      JsonObject one = new JsonObject();
      one.addProperty("type", type);
      one.addProperty("text", type);
      types.add(one);
    }
    JsonObject body = new JsonObject();
    body.addProperty("success", true);
    body.add("data", types);
    return json(200, body);
  }

  /** The report types the student has reports of, newest report's type first. */
  private Reply getReportTypes(Request request) {
    Account account = store.accountOf(request.token, "access");
    if (account == null) {
      return unauthorized();
    }
    List<JsonObject> own = new ArrayList<>();
    for (JsonObject report : store.reports) {
      if (account.id.equals(text(report, "user_id"))) {
        own.add(report);
      }
    }
    own.sort(Comparator.comparing((JsonObject report) -> text(report, "report_time")).reversed());
    Set<String> seen = new java.util.LinkedHashSet<>();
    JsonArray types = new JsonArray();
    for (JsonObject report : own) {
      if (seen.add(text(report, "report_type"))) {
        JsonObject type = new JsonObject();
        type.addProperty("type", text(report, "report_type"));
        type.addProperty("text", text(report, "report_type"));
        types.add(type);
      }
    }
    return json(200, types);
  }

  /** Every badge kind in position order, with how many students own it and the caller's honors. */
  private Reply getBadges(Request request) {
    Account account = store.accountOf(request.token, "access");
    if (account == null) {
      return unauthorized();
    }
    List<JsonObject> kinds = new ArrayList<>(store.badges);
    kinds.sort(Comparator.comparingInt((JsonObject kind) -> number(kind, "position")));
    JsonArray result = new JsonArray();
    for (JsonObject kind : kinds) {
      JsonObject badgeType = kind.deepCopy();
      JsonArray own = new JsonArray();
      Set<String> owners = new HashSet<>();
      for (JsonElement element : kind.getAsJsonArray("honors")) {
        JsonObject honor = element.getAsJsonObject();
        owners.add(text(honor, "user_id"));
        if (account.id.equals(text(honor, "user_id"))) {
          JsonObject mine = honor.deepCopy();
          mine.remove("user_id");
          own.add(mine);
        }
      }
      badgeType.add("honors", own);
      badgeType.addProperty("owners_count", owners.size());
      result.add(badgeType);
    }
    return json(200, result);
  }

  /** The caller's study totals; showFlag is off for a student with none recorded. */
  private Reply getStudyReport(Request request) {
    Account account = store.accountOf(request.token, "access");
    if (account == null) {
      return unauthorized();
    }
    JsonObject report = new JsonObject();
    report.addProperty("showFlag", false);
    for (JsonObject totals : store.studyReports) {
      if (account.id.equals(text(totals, "user_id"))) {
        report.addProperty("showFlag", true);
        report.addProperty("exerciseTimes", number(totals, "exercise_times"));
        report.addProperty("learningMinutes", number(totals, "learning_minutes"));
        report.addProperty("correctRate", number(totals, "correct_rate"));
        report.addProperty("url", "https://" + (request.host.isEmpty() ? "reports.alvivel.example" : request.host) + "/study_report.html");
      }
    }
    return json(200, report);
  }

  /** The study report page the app opens with "?token=<access token>": the token's student's totals. */
  private Reply getStudyReportPage(Request request) {
    Account account = store.accountOf(request.get("token"), "access");
    if (account == null) {
      return unauthorized();
    }
    String body = "<p>No study recorded yet.</p>";
    for (JsonObject totals : store.studyReports) {
      if (account.id.equals(text(totals, "user_id"))) {
        body = "<p>Exercises done: " + number(totals, "exercise_times") + "</p><p>Minutes of study: "
            + number(totals, "learning_minutes") + "</p><p>Correct answers: " + number(totals, "correct_rate") + "%</p>";
      }
    }
    return new Reply(200, "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Study report</title></head><body><h1>Study report</h1>"
        + body + "</body></html>").header("Content-Type", "text/html; charset=utf-8");
  }

  /** A JSON:API document whose meta "unread_message_counts" counts the caller's unread messages. */
  private Reply getUnreadCount(Request request) {
    Account account = store.accountOf(request.token, "access");
    if (account == null) {
      return unauthorized();
    }
    int unread = 0;
    for (JsonObject message : store.messages) {
      if (account.id.equals(text(message, "user_id")) && !message.get("read").getAsBoolean()) {
        unread++;
      }
    }
    JsonObject meta = new JsonObject();
    meta.addProperty("unread_message_counts", unread);
    JsonObject body = new JsonObject();
    body.add("data", new JsonArray());
    body.add("meta", meta);
    return json(200, body);
  }

  private Reply findList(String name) {
    JsonElement list = store.find.get(name);
    return json(200, list == null ? new JsonArray() : list);
  }

  /** The newest tip already online, by its onlineTime; 404 while none is. */
  private Reply getTodayTip() {
    Instant now = Instant.now();
    JsonObject today = null;
    Instant todayOnline = null;
    JsonArray tips = store.find.getAsJsonArray("tips");
    for (int i = 0; tips != null && i < tips.size(); i++) {
      JsonObject tip = tips.get(i).getAsJsonObject();
      Instant online = OffsetDateTime.parse(text(tip, "onlineTime")).toInstant();
      if (!online.isAfter(now) && (todayOnline == null || online.isAfter(todayOnline))) {
        today = tip;
        todayOnline = online;
      }
    }
    return today == null ? error(404, "error.tips.not_found", "no tip is online yet") : json(200, today);
  }
}
