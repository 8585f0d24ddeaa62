/*
 * Stand-in for the app's backend: courses and lessons (homework, course and lesson lists, live lesson pages, timetable, AOFC lessons, study plans).
 * Seeded from data/course.json. Homework: the detail (v3, camelCase) with the caller's result and
 * visa permission, the classmates ranked by correct rate, the task page URL (a plain page on this
 * server, GET homework-pages/{id}.html) and the answers that page posts (POST
 * homework-pages/{id}/answers {"answers":[true,false,...]}, bearer token from the page URL's
 * accessToken), which finish the homework's task for the student. The Zoom credentials of a
 * user (GET v2/tasks/awj_lessons/zoom_credentials) come from its zoom_credentials, the picture-book
 * mini program (GET v2/tasks/pic_books) from pic_books.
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
import java.time.LocalDate;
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
import static backend.BackendServer.text;
import static backend.BackendServer.unauthorized;

class CourseService {

  private final Store store;
  private final JsonObject data;
  private final BackendServer server;
  /** The study plans (accountId/courseId/clazzId) whose units have been answered finished once. */
  private final Set<String> plansShownFinished = new HashSet<>();

  CourseService(BackendServer server, Store store, Path dataDir) throws IOException {
    this.store = store;
    this.server = server;
    Path file = dataDir.resolve("course.json");
    data = Files.exists(file)
        ? JsonParser.parseString(new String(Files.readAllBytes(file), StandardCharsets.UTF_8)).getAsJsonObject()
        : new JsonObject();
    store.finishedPlanTasks = list("finished_plan_tasks");
    server.route("GET", "v3/homeworks/([^/]+)", this::getHomework);
    server.route("GET", "v3/homeworks/([^/]+)/rankUsers", this::getRankUsers);
    server.route("GET", "v2/homeworks/([^/]+)/task_url", this::getTaskUrl);
    server.route("GET", "v2/infos/trial_times", this::getTrialTimes);
    server.route("GET", "homework-pages/([^/]+)\\.html", request -> new Reply(200,
        "<html><body>Homework " + request.groups[0] + "</body></html>").header("Content-Type", "text/html"));
    server.route("POST", "homework-pages/([^/]+)/answers", this::postAnswers);
    server.route("GET", "v3/tasks/course", this::getCourse);
    server.route("GET", "v3/tasks/lessons", this::getLessons);
    server.route("GET", "v3/tasks/durationLessons", this::getLessonsBetween);
    server.route("GET", "v3/tasks/overviewInfo", this::getOverview);
    server.route("GET", "v3/tasks/briefInfo", this::getBriefInfo);
    server.route("GET", "v3/tasks/next_lesson_info", this::getNextLesson);
    server.route("GET", "v3/tasks/wisdom_course/([^/]+)", this::getWisdomCourse);
    server.route("PUT", "v2/tasks/wisdom_course/([^/]+)/read", this::readKeyPoints);
    server.route("GET", "v2/studyPlan/courses", this::getStudyPlanCourses);
    server.route("GET", "v2/studyPlan/plans", this::getStudyPlanUnits);
    server.route("GET", "v2/studyPlan/tasks", this::getStudyPlanTasks);
    server.route("PUT", "v2/studyPlan/([^/]+)/finishTask", this::finishStudyPlanTask);
    server.route("GET", "v2/tasks/awj_lessons/zoom_credentials", this::getZoomCredential);
    server.route("GET", "v2/tasks/pic_books", this::getPictureBookProgram);
  }

  private JsonArray list(String name) {
    JsonArray list = data.getAsJsonArray(name);
    return list == null ? new JsonArray() : list;
  }

  private static JsonObject find(JsonArray list, String key, String value) {
    for (JsonElement element : list) {
      if (value != null && value.equals(text(element.getAsJsonObject(), key))) {
        return element.getAsJsonObject();
      }
    }
    return null;
  }

  /** A homework of one of the caller's classes, or null. */
  private JsonObject homework(Account account, String id) {
    JsonObject homework = find(list("homeworks"), "id", id);
    return homework == null || !account.clazzIds.contains(text(homework, "clazz_id")) ? null : homework;
  }

  private static Reply noHomework(String id) {
    return error(404, "homework.invalid_homework_id", "no homework " + id);
  }

  /** A visa that has not run out lets the student do homework. */
  private static boolean hasVisa(Account account) {
    String until = account.attr("visa_expired_date");
    return until != null && !LocalDate.parse(until).isBefore(LocalDate.now());
  }

  private static JsonObject result(JsonObject homework, String userId) {
    JsonArray results = homework.getAsJsonArray("results");
    return results == null ? null : find(results, "user_id", userId);
  }

  private Reply getHomework(Request request) {
    Account account = store.accountOf(request.token, "access");
    if (account == null) {
      return unauthorized();
    }
    JsonObject homework = homework(account, request.groups[0]);
    if (homework == null) {
      return noHomework(request.groups[0]);
    }
    JsonObject detail = new JsonObject();
    detail.addProperty("id", text(homework, "id"));
    detail.addProperty("courseId", text(homework, "course_id"));
    detail.addProperty("homeworkType", text(homework, "homework_type"));
    detail.add("displayNames", homework.get("display_names"));
    detail.addProperty("publishTime", text(homework, "publish_time"));
    detail.addProperty("expired", OffsetDateTime.parse(text(homework, "end_time")).isBefore(OffsetDateTime.now()));
    detail.addProperty("hasPermission", hasVisa(account));
    detail.addProperty("hasCoursewarePermission", hasVisa(account));
    detail.add("teacher", homework.get("teacher"));
    detail.add("units", homework.get("units"));
    synchronized (this) {
      JsonObject result = result(homework, account.id);
      detail.addProperty("commonUnitFinishRate", result == null ? 0 : 100);
      if (result != null) {
        JsonObject homeworkResult = new JsonObject();
        homeworkResult.addProperty("state", 1);
        homeworkResult.addProperty("finishRate", 100);
        homeworkResult.add("correctRate", result.get("correct_rate"));
        homeworkResult.add("firstCorrectRate", result.get("first_correct_rate"));
        detail.add("homeworkResult", homeworkResult);
      }
    }
    return json(200, detail);
  }

  /** Who finished the homework, the best correct rate first. */
  private synchronized Reply getRankUsers(Request request) {
    Account account = store.accountOf(request.token, "access");
    if (account == null) {
      return unauthorized();
    }
    JsonObject homework = homework(account, request.groups[0]);
    if (homework == null) {
      return noHomework(request.groups[0]);
    }
    List<JsonObject> results = new ArrayList<>();
    if (homework.has("results")) {
      for (JsonElement element : homework.getAsJsonArray("results")) {
        results.add(element.getAsJsonObject());
      }
    }
    results.sort(Comparator.comparingInt((JsonObject result) -> result.get("correct_rate").getAsInt()).reversed());
    JsonArray users = new JsonArray();
    for (JsonObject result : results) {
      Account user = store.accounts.get(text(result, "user_id"));
      JsonObject rankUser = new JsonObject();
      rankUser.addProperty("id", user.id);
      rankUser.addProperty("chineseName", user.attr("chinese_name"));
      rankUser.addProperty("englishName", user.attr("english_name"));
      rankUser.addProperty("gender", user.attr("gender"));
      users.add(rankUser);
    }
    return json(200, users);
  }

  /** The page the homework is done on; no visa, no page (a redo keeps the first attempt's rate). */
  private Reply getTaskUrl(Request request) {
    Account account = store.accountOf(request.token, "access");
    if (account == null) {
      return unauthorized();
    }
    JsonObject homework = homework(account, request.groups[0]);
    if (homework == null) {
      return noHomework(request.groups[0]);
    }
    if (!hasVisa(account)) {
      return error(403, "homework.no_accessible_visa", "the student's visa has run out");
    }
    String host = request.host.isEmpty() ? "homework.alvivel.example" : request.host;
    String mode = request.get("mode_type");
    JsonObject meta = new JsonObject();
    meta.addProperty("url", "https://" + host + "/homework-pages/" + text(homework, "id") + ".html"
        + (mode == null ? "" : "?mode=" + mode));
    JsonObject body = new JsonObject();
    body.add("data", new JsonArray());
    body.add("meta", meta);
    return json(200, body);
  }

  /** Trials left for redoing homework without a visa: the account's trial_times, else none. */
  private Reply getTrialTimes(Request request) {
    Account account = store.accountOf(request.token, "access");
    if (account == null) {
      return unauthorized();
    }
    String trials = account.attr("trial_times");
    JsonObject meta = new JsonObject();
    meta.addProperty("remain_trial_times", trials == null ? 0 : Integer.parseInt(trials));
    JsonObject body = new JsonObject();
    body.add("data", new JsonArray());
    body.add("meta", meta);
    return json(200, body);
  }

  /** The homework page's answers: the correct rate is kept, the first one stays, the task is finished. */
  private synchronized Reply postAnswers(Request request) {
    Account account = store.accountOf(request.token == null ? request.get("accessToken") : request.token, "access");
    if (account == null) {
      return unauthorized();
    }
    JsonObject homework = homework(account, request.groups[0]);
    if (homework == null) {
      return noHomework(request.groups[0]);
    }
    JsonArray answers = request.json.getAsJsonArray("answers");
    if (answers == null || answers.size() == 0) {
      return error(422, "homework.no_answers", "no answers sent");
    }
    int right = 0;
    for (JsonElement answer : answers) {
      right += answer.getAsBoolean() ? 1 : 0;
    }
    int rate = Math.round(100f * right / answers.size());
    if (!homework.has("results")) {
      homework.add("results", new JsonArray());
    }
    JsonObject result = result(homework, account.id);
    if (result == null) {
      result = new JsonObject();
      result.addProperty("user_id", account.id);
      result.addProperty("first_correct_rate", rate);
      homework.getAsJsonArray("results").add(result);
    }
    result.addProperty("correct_rate", rate);
    synchronized (store) {
      account.finishedTaskIds.add(text(homework, "task_id"));
    }
    JsonObject body = new JsonObject();
    body.addProperty("correctRate", rate);
    body.addProperty("gold", right);
    return json(200, body);
  }

  /** A course of the caller's class (clazzId) and of the asked source, or null. */
  private JsonObject course(Account account, Request request) {
    String clazzId = request.get("clazzId");
    for (JsonObject course : store.courses) {
      if (account.clazzIds.contains(clazzId) && clazzId.equals(text(course, "clazz_id"))
          && text(course, "course_id").equals(request.get("courseId"))
          && (request.get("sourceType") == null || request.get("sourceType").equals(text(course, "source")))) {
        return course;
      }
    }
    return null;
  }

  private Reply getCourse(Request request) {
    Account account = store.accountOf(request.token, "access");
    if (account == null) {
      return unauthorized();
    }
    JsonObject course = course(account, request);
    if (course == null) {
      return error(404, "course.not_found", "no course " + request.get("courseId") + " in class " + request.get("clazzId"));
    }
    JsonObject learning = new JsonObject();
    learning.addProperty("courseId", text(course, "course_id"));
    learning.addProperty("courseName", text(course, "course_name"));
    learning.addProperty("type", text(course, "type"));
    learning.addProperty("source", text(course, "source"));
    learning.addProperty("courseType", text(course, "course_type"));
    learning.addProperty("clazzId", text(course, "clazz_id"));
    learning.add("totalLessons", course.get("total_lessons"));
    learning.addProperty("startTime", text(course, "start_time"));
    learning.addProperty("endTime", text(course, "end_time"));
    return json(200, learning);
  }

  /** The picture-book mini program (its WeChat appid and page, from pic_books) with the caller's phone, which the page takes. */
  private Reply getPictureBookProgram(Request request) {
    Account account = store.accountOf(request.token, "access");
    if (account == null) {
      return unauthorized();
    }
    JsonObject program = data.getAsJsonObject("pic_books").deepCopy();
    program.addProperty("mobilePhone", account.attr("mobile_phone"));
    return json(200, program);
  }

  /** The caller's Zoom meeting id, account and password (seeded by user id), in the answer's meta. */
  private Reply getZoomCredential(Request request) {
    Account account = store.accountOf(request.token, "access");
    if (account == null) {
      return unauthorized();
    }
    JsonObject credentials = data.has("zoom_credentials") ? data.getAsJsonObject("zoom_credentials") : new JsonObject();
    if (!credentials.has(account.id)) {
      return error(404, "zoom.no_credential", "no Zoom credentials for user " + account.id);
    }
    JsonObject answer = new JsonObject();
    answer.add("meta", credentials.get(account.id));
    return json(200, answer);
  }

  /**
   * The lessons of a course, a page (pageNo from 1) at a time: a homework course lists its
   * homework, finished or not for the caller; other courses their seeded lessons.
   */
  private Reply getLessons(Request request) {
    Account account = store.accountOf(request.token, "access");
    if (account == null) {
      return unauthorized();
    }
    JsonObject course = course(account, request);
    if (course == null) {
      return error(404, "course.not_found", "no course " + request.get("courseId") + " in class " + request.get("clazzId"));
    }
    List<JsonObject> lessons = new ArrayList<>();
    for (JsonElement element : list("homeworks")) {
      JsonObject homework = element.getAsJsonObject();
      if (text(course, "course_id").equals(text(homework, "course_id"))) {
        JsonObject lesson = new JsonObject();
        lesson.addProperty("lessonId", text(homework, "task_id"));
        lesson.addProperty("resourceId", text(homework, "id"));
        lesson.addProperty("type", "HOMEWORK");
        lesson.addProperty("lessonType", text(homework, "homework_type"));
        lesson.addProperty("source", "HOMEWORK");
        lesson.addProperty("displayName", String.join(" ", BackendServer.GSON.fromJson(homework.get("display_names"), String[].class)));
        lesson.addProperty("displayTime", text(homework, "end_time"));
        lesson.addProperty("endTime", text(homework, "end_time"));
        lesson.addProperty("courseId", text(homework, "course_id"));
        lesson.addProperty("clazzId", text(homework, "clazz_id"));
        synchronized (this) {
          lesson.addProperty("hasFinished", result(homework, account.id) != null);
        }
        lessons.add(lesson);
      }
    }
    for (JsonElement element : list("lessons")) {
      if (text(course, "course_id").equals(text(element.getAsJsonObject(), "course_id"))) {
        JsonObject lesson = element.getAsJsonObject().deepCopy();
        lesson.addProperty("clazzId", text(course, "clazz_id"));
        lesson.addProperty("courseId", text(course, "course_id"));
        lessons.add(lesson);
      }
    }
    JsonArray result = new JsonArray();
    page(lessons, request, 10).forEach(result::add);
    JsonObject paging = new JsonObject();
    paging.addProperty("totalCount", lessons.size());
    paging.add("result", result);
    return json(200, paging);
  }

  /** The seeded lessons of the caller's classes' courses that start from startTime to endTime. */
  private List<JsonObject> lessonsBetween(Account account, Request request) {
    return lessonsBetween(account, OffsetDateTime.parse(request.get("startTime")), OffsetDateTime.parse(request.get("endTime")));
  }

  private List<JsonObject> lessonsBetween(Account account, OffsetDateTime from, OffsetDateTime to) {
    List<JsonObject> found = new ArrayList<>();
    for (JsonElement element : list("lessons")) {
      JsonObject lesson = element.getAsJsonObject();
      OffsetDateTime start = OffsetDateTime.parse(text(lesson, "startTime"));
      for (JsonObject course : store.courses) {
        if (text(course, "course_id").equals(text(lesson, "course_id")) && account.clazzIds.contains(text(course, "clazz_id"))
            && !start.isBefore(from) && !start.isAfter(to)) {
          JsonObject copy = lesson.deepCopy();
          copy.addProperty("clazzId", text(course, "clazz_id"));
          copy.addProperty("courseId", text(course, "course_id"));
          found.add(copy);
        }
      }
    }
    found.sort(Comparator.comparing((JsonObject lesson) -> OffsetDateTime.parse(text(lesson, "startTime"))));
    return found;
  }

  private Reply getLessonsBetween(Request request) {
    Account account = store.accountOf(request.token, "access");
    if (account == null) {
      return unauthorized();
    }
    JsonArray lessons = new JsonArray();
    lessonsBetween(account, request).forEach(lessons::add);
    return json(200, lessons);
  }

  /** How many lessons each day in the span has, days without lessons left out. */
  private Reply getOverview(Request request) {
    Account account = store.accountOf(request.token, "access");
    if (account == null) {
      return unauthorized();
    }
    java.util.Map<String, Integer> counts = new java.util.TreeMap<>();
    for (JsonObject lesson : lessonsBetween(account, request)) {
      counts.merge(text(lesson, "startTime").substring(0, 10), 1, Integer::sum);
    }
    JsonArray days = new JsonArray();
    counts.forEach((day, count) -> {
      JsonObject info = new JsonObject();
      info.addProperty("datetime", day);
      info.addProperty("lessonCount", count);
      days.add(info);
    });
    return json(200, days);
  }

  /** The caller's lessons that have not ended, the first to start first. */
  private List<JsonObject> lessonsAhead(Account account) {
    List<JsonObject> ahead = lessonsBetween(account, OffsetDateTime.MIN, OffsetDateTime.MAX);
    ahead.removeIf(lesson -> OffsetDateTime.parse(text(lesson, "endTime")).isBefore(OffsetDateTime.now()));
    return ahead;
  }

  /** Whether the caller has lessons, and how many not yet ended start today and this week (from Monday). */
  private Reply getBriefInfo(Request request) {
    Account account = store.accountOf(request.token, "access");
    if (account == null) {
      return unauthorized();
    }
    LocalDate today = LocalDate.now();
    LocalDate monday = today.with(java.time.DayOfWeek.MONDAY);
    int day = 0;
    int week = 0;
    for (JsonObject lesson : lessonsAhead(account)) {
      LocalDate start = OffsetDateTime.parse(text(lesson, "startTime")).toLocalDate();
      day += start.equals(today) ? 1 : 0;
      week += start.isBefore(monday) || start.isAfter(monday.plusDays(6)) ? 0 : 1;
    }
    JsonObject info = new JsonObject();
    info.addProperty("hasLesson", !lessonsBetween(account, OffsetDateTime.MIN, OffsetDateTime.MAX).isEmpty());
    info.addProperty("unfinishedLessonAmountThisDay", day);
    info.addProperty("unfinishedLessonAmountThisWeek", week);
    return json(200, info);
  }

  /** The caller's next lesson: the first to start of those not ended (data null when none). */
  private Reply getNextLesson(Request request) {
    Account account = store.accountOf(request.token, "access");
    if (account == null) {
      return unauthorized();
    }
    List<JsonObject> ahead = lessonsAhead(account);
    return success(ahead.isEmpty() ? null : ahead.get(0), null);
  }

  /** An AOFC (wisdom) lesson of one of the caller's classes, or null. */
  private JsonObject wisdomCourse(Account account, String id) {
    JsonObject lesson = find(list("wisdom_courses"), "id", id);
    return lesson == null || !account.clazzIds.contains(text(lesson, "clazz_id")) ? null : lesson;
  }

  /** The lesson; readKeyPoint tells whether the caller has read its key points. */
  private synchronized Reply getWisdomCourse(Request request) {
    Account account = store.accountOf(request.token, "access");
    if (account == null) {
      return unauthorized();
    }
    JsonObject lesson = wisdomCourse(account, request.groups[0]);
    if (lesson == null) {
      return error(404, "wisdom.invalid_course", "no AOFC lesson " + request.groups[0]);
    }
    JsonObject detail = lesson.deepCopy();
    detail.remove("read_by");
    detail.addProperty("classId", text(lesson, "clazz_id"));
    detail.remove("clazz_id");
    detail.addProperty("readKeyPoint", lesson.getAsJsonArray("read_by").contains(new com.google.gson.JsonPrimitive(account.id)));
    return json(200, detail);
  }

  /** Marks the key points read; the first read earns the gold given in meta. */
  private synchronized Reply readKeyPoints(Request request) {
    Account account = store.accountOf(request.token, "access");
    if (account == null) {
      return unauthorized();
    }
    JsonObject lesson = wisdomCourse(account, request.groups[0]);
    if (lesson == null) {
      return error(404, "wisdom.invalid_course", "no AOFC lesson " + request.groups[0]);
    }
    com.google.gson.JsonPrimitive reader = new com.google.gson.JsonPrimitive(account.id);
    boolean first = !lesson.getAsJsonArray("read_by").contains(reader);
    if (first) {
      lesson.getAsJsonArray("read_by").add(reader);
    }
    JsonObject meta = new JsonObject();
    meta.addProperty("gold", first ? 2 : 0);
    JsonObject body = new JsonObject();
    body.addProperty("success", true);
    body.add("meta", meta);
    return json(200, body);
  }

  private static Reply success(JsonElement data, JsonObject meta) {
    JsonObject body = new JsonObject();
    body.addProperty("success", true);
    body.add("data", data);
    body.add("meta", meta == null ? new JsonObject() : meta);
    return json(200, body);
  }

  /** The study-plan courses of the caller's classes, with how much of each plan is done. */
  private synchronized Reply getStudyPlanCourses(Request request) {
    Account account = store.accountOf(request.token, "access");
    if (account == null) {
      return unauthorized();
    }
    JsonArray plans = new JsonArray();
    for (JsonObject course : store.courses) {
      if ("STUDY_PLAN".equals(text(course, "source")) && account.clazzIds.contains(text(course, "clazz_id"))) {
        JsonObject clazz = store.clazzs.get(text(course, "clazz_id"));
        JsonObject plan = new JsonObject();
        plan.addProperty("clazzId", text(course, "clazz_id"));
        plan.addProperty("clazzType", clazz == null ? null : text(clazz, "clazz_type"));
        plan.addProperty("courseId", text(course, "course_id"));
        plan.addProperty("courseName", text(course, "course_name"));
        plans.add(plan);
      }
    }
    return json(200, plans);
  }

  private boolean finished(Account account, String taskId) {
    return list("finished_plan_tasks").contains(new com.google.gson.JsonPrimitive(account.id + "/" + taskId));
  }

  /** Whether the account has finished every task of the units. */
  private boolean finishedAll(Account account, List<JsonObject> plans) {
    for (JsonObject plan : plans) {
      for (JsonElement task : plan.getAsJsonArray("tasks")) {
        if (!finished(account, text(task.getAsJsonObject(), "clazzTeachPlanTaskId"))) {
          return false;
        }
      }
    }
    return true;
  }

  /**
   * The units of a course's study plan in the caller's class; status 3 once all its tasks are done.
   * The meta counts the units and their tasks, the share finished, and once all are: who in the
   * class has finished too, and (firstFinished) whether this is the first answer to say so.
   */
  private synchronized Reply getStudyPlanUnits(Request request) {
    Account account = store.accountOf(request.token, "access");
    if (account == null) {
      return unauthorized();
    }
    JsonArray units = new JsonArray();
    List<JsonObject> plans = new ArrayList<>();
    int taskCount = 0;
    int doneCount = 0;
    for (JsonElement element : list("study_plans")) {
      JsonObject plan = element.getAsJsonObject();
      if (text(plan, "course_id").equals(request.get("courseId")) && text(plan, "clazz_id").equals(request.get("clazzId"))
          && account.clazzIds.contains(text(plan, "clazz_id"))) {
        plans.add(plan);
        boolean done = true;
        for (JsonElement task : plan.getAsJsonArray("tasks")) {
          boolean taskDone = finished(account, text(task.getAsJsonObject(), "clazzTeachPlanTaskId"));
          done &= taskDone;
          taskCount++;
          doneCount += taskDone ? 1 : 0;
        }
        JsonObject unit = plan.deepCopy();
        unit.remove("tasks");
        unit.remove("course_id");
        unit.remove("clazz_id");
        unit.addProperty("status", done ? 3 : number(plan, "status"));
        units.add(unit);
      }
    }
    if (units.size() == 0) {
      return error(404, "study_plan.not_found", "no study plan for course " + request.get("courseId"));
    }
    JsonObject meta = new JsonObject();
    meta.addProperty("planCount", units.size());
    meta.addProperty("totalTaskCount", taskCount);
    meta.addProperty("totalFinishRate", taskCount == 0 ? 0 : 100 * doneCount / taskCount);
    boolean finished = taskCount > 0 && doneCount == taskCount;
    meta.addProperty("firstFinished", finished
        && plansShownFinished.add(account.id + "/" + request.get("courseId") + "/" + request.get("clazzId")));
    if (finished) {
      int students = 0;
      int finishers = 0;
      for (Account student : store.accounts.values()) {
        if (student.clazzIds.contains(request.get("clazzId"))) {
          students++;
          finishers += finishedAll(student, plans) ? 1 : 0;
        }
      }
      meta.addProperty("finishedText", "Finished by " + finishers + " of the " + students + " students in your class.");
    }
    return success(units, meta);
  }

  private JsonObject studyPlan(Account account, String planId) {
    JsonObject plan = find(list("study_plans"), "id", planId);
    return plan == null || !account.clazzIds.contains(text(plan, "clazz_id")) ? null : plan;
  }

  /** A unit's tasks (status 3 finished by the caller, else 2 released) and, in meta "plan", the unit's progress. */
  private synchronized Reply getStudyPlanTasks(Request request) {
    Account account = store.accountOf(request.token, "access");
    if (account == null) {
      return unauthorized();
    }
    JsonObject plan = studyPlan(account, request.get("planId"));
    if (plan == null) {
      return error(404, "study_plan.not_found", "no study plan unit " + request.get("planId"));
    }
    JsonArray tasks = new JsonArray();
    int done = 0;
    for (JsonElement element : plan.getAsJsonArray("tasks")) {
      JsonObject task = server.withMedia(element.getAsJsonObject(), "url");
      boolean finished = finished(account, text(task, "clazzTeachPlanTaskId"));
      done += finished ? 1 : 0;
      task.addProperty("status", finished ? 3 : 2);
      task.addProperty("hasPermission", true);
      tasks.add(task);
    }
    JsonObject unit = new JsonObject();
    unit.addProperty("name", text(plan, "name"));
    unit.addProperty("courseName", text(plan, "courseName"));
    unit.addProperty("finishRate", tasks.size() == 0 ? 0 : 100 * done / tasks.size());
    unit.addProperty("status", done == tasks.size() ? 3 : 2);
    unit.addProperty("lockMode", number(plan, "lockMode"));
    unit.addProperty("expired", false);
    for (String flag : new String[] {"hasAiTalk", "hasAiTalkTrialPermission", "hasAiTalkVisaPermission"}) {
      unit.addProperty(flag, plan.has(flag) && plan.get(flag).getAsBoolean());
    }
    unit.addProperty("aiTalkUrl", text(plan, "aiTalkUrl"));
    JsonObject meta = new JsonObject();
    meta.add("plan", unit);
    return success(tasks, meta);
  }

  /** Marks a task (by its clazzTeachPlanTaskId) of one of the caller's units finished; the first time earns one gold. */
  private synchronized Reply finishStudyPlanTask(Request request) {
    Account account = store.accountOf(request.token, "access");
    if (account == null) {
      return unauthorized();
    }
    for (JsonElement element : list("study_plans")) {
      JsonObject plan = element.getAsJsonObject();
      if (find(plan.getAsJsonArray("tasks"), "clazzTeachPlanTaskId", request.groups[0]) != null
          && account.clazzIds.contains(text(plan, "clazz_id"))) {
        JsonObject meta = new JsonObject();
        meta.addProperty("gold", store.finishPlanTask(account, request.groups[0]));
        return success(new JsonObject(), meta);
      }
    }
    return error(404, "study_plan.task_not_found", "no study plan task " + request.groups[0]);
  }
}
