/*
 * Stand-in for the app's backend: the centre pages (ability evaluation, visas, activity centre, help and feedback, organization, teacher info)
 * and what a scanned QR code stands for.
 * Activation cards and promotions are seeded from data/center.json; the visas a student activates
 * and the evaluations taken are kept in memory. The web pages the app opens are served as plain
 * HTML under pages/; the ability test's page asks data/center.json's questions, sends the answers
 * back to its own address, which records the evaluation, and opens the report through the app's JS
 * bridge (openWebview); the report page shows the student's last evaluation.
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
import java.time.ZoneOffset;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import static backend.BackendServer.error;
import static backend.BackendServer.unauthorized;
import static backend.BackendServer.json;
import static backend.BackendServer.text;

class CenterService {

  private final Store store;
  private final BackendServer server;
  private final JsonObject data;
  /** The visas each account has activated, by account id. */
  private final Map<String, JsonArray> visas = new HashMap<>();
  /** The activation codes already used. */
  private final Set<String> usedCodes = new HashSet<>();
  /** The last evaluation each account finished (created_at, report_url). */
  final Map<String, JsonObject> evaluations = new HashMap<>();

  CenterService(BackendServer server, Store store, Path dataDir) {
    this.store = store;
    this.server = server;
    try {
      data = JsonParser.parseString(new String(Files.readAllBytes(dataDir.resolve("center.json")),
          StandardCharsets.UTF_8)).getAsJsonObject();
    } catch (IOException e) {
      throw new IllegalStateException(e);
    }
    server.route("GET", "v2/activity/list", this::getActivities);
    server.route("GET", "v2/visas/student_visas", this::getVisas);
    server.route("GET", "v2/recharges/common/recharge_card_info", this::getCard);
    server.route("POST", "v2/recharges/common/activate", this::activate);
    server.route("GET", "v2/evaluation_infos/evaluation_result", this::getEvaluationResult);
    server.route("GET", "v2/evaluation_infos/evaluation_url", this::getEvaluationUrl);
    server.route("GET", "v2/feedback/frequently", this::getFaqs);
    server.route("GET", "pages/ability-test", this::getAbilityTest);
    server.route("POST", "pages/ability-test", this::finishEvaluation);
    server.route("GET", "pages/ability-report", this::getAbilityReport);
    server.route("GET", "pages/([a-z0-9-]+)", this::getPage);
    server.route("GET", "v2/qrcodes", this::getQrcode);
  }

  private String page(String name) {
    return "http://127.0.0.1:" + server.port() + "/pages/" + name;
  }

  private Reply getActivities(Request request) {
    if (store.accountOf(request.token, "access") == null) {
      return unauthorized();
    }
    JsonArray result = new JsonArray();
    for (JsonElement element : data.getAsJsonArray("activities")) {
      JsonObject event = element.getAsJsonObject().deepCopy();
      event.addProperty("url", page(event.remove("page").getAsString()));
      result.add(event);
    }
    return json(200, result);
  }

  private JsonArray visasOf(Account account) {
    synchronized (visas) {
      return visas.computeIfAbsent(account.id, id -> new JsonArray());
    }
  }

  private Reply getVisas(Request request) {
    Account account = store.accountOf(request.token, "access");
    return account == null ? unauthorized() : json(200, visasOf(account));
  }

  private JsonObject card(String code) {
    for (JsonElement element : data.getAsJsonArray("cards")) {
      if (element.getAsJsonObject().get("activateCode").getAsString().equalsIgnoreCase(code)) {
        return element.getAsJsonObject();
      }
    }
    return null;
  }

  /** The card behind an activation code, with the default start (now) and the last recharge. */
  private Reply getCard(Request request) {
    Account account = store.accountOf(request.token, "access");
    if (account == null) {
      return unauthorized();
    }
    String code = request.get("activateCode");
    JsonObject card = card(code == null ? "" : code.trim());
    if (card == null) {
      return error(404, "recharge.card_not_found", "This activation code does not exist");
    }
    if (usedCodes.contains(card.get("activateCode").getAsString())) {
      return error(422, "recharge.card_used", "This activation code has been used");
    }
    JsonObject visa = card.deepCopy();
    visa.addProperty("defaultActivateTime", OffsetDateTime.now(ZoneOffset.UTC).withNano(0).toString());
    JsonArray own = visasOf(account);
    if (own.size() > 0) {
      visa.add("lastRechargeTime", own.get(own.size() - 1).getAsJsonObject().get("startTime"));
    }
    return json(200, visa);
  }

  /** Uses the code: the student gets the card's visa from the given start (default now). */
  private Reply activate(Request request) {
    Reply found = getCard(request);
    if (found.status != 200) {
      return found;
    }
    JsonObject visa = JsonParser.parseString(found.body).getAsJsonObject();
    String offset = request.get("offsetActivateTime");
    OffsetDateTime start = offset == null || offset.isEmpty()
        ? OffsetDateTime.parse(visa.get("defaultActivateTime").getAsString()) : OffsetDateTime.parse(offset);
    int period = visa.get("period").getAsInt();
    String type = visa.get("periodType").getAsString();
    OffsetDateTime end = "YEAR".equals(type) ? start.plusYears(period)
        : "MONTH".equals(type) ? start.plusMonths(period) : start.plusDays(period);
    visa.addProperty("startTime", start.toString());
    visa.addProperty("endTime", end.toString());
    visa.remove("defaultActivateTime");
    visa.remove("lastRechargeTime");
    usedCodes.add(visa.get("activateCode").getAsString());
    visasOf(store.accountOf(request.token, "access")).add(visa);
    return BackendServer.empty();
  }

  /** The last evaluation (or none) with the days since it, the period between tests and the visa state. */
  private Reply getEvaluationResult(Request request) {
    Account account = store.accountOf(request.token, "access");
    if (account == null) {
      return unauthorized();
    }
    JsonObject last = evaluations.get(account.id);
    JsonObject meta = new JsonObject();
    meta.addProperty("period", data.get("evaluation_period_days").getAsInt());
    meta.addProperty("interval", last == null ? 0 : java.time.Duration.between(
        OffsetDateTime.parse(last.get("created_at").getAsString()), OffsetDateTime.now()).toDays());
    meta.addProperty("visa_status", visasOf(account).size() > 0 ? "exist" : "nonexistent");
    JsonObject body = new JsonObject();
    body.addProperty("success", true);
    body.add("data", last);
    body.add("meta", meta);
    return json(200, body);
  }

  /** The test page for a student who holds a visa. */
  private Reply getEvaluationUrl(Request request) {
    Account account = store.accountOf(request.token, "access");
    if (account == null) {
      return unauthorized();
    }
    if (visasOf(account).size() == 0) {
      return error(403, "evaluation.visa_nonexistent", "no visa");
    }
    JsonObject meta = new JsonObject();
    meta.addProperty("evaluation_url", page("ability-test") + "?student=" + account.id);
    JsonObject body = new JsonObject();
    body.add("meta", meta);
    return json(200, body);
  }

  /** The test: the questions, and a script that sends the answers here and opens the report in the app. */
  private Reply getAbilityTest(Request request) {
    StringBuilder form = new StringBuilder("<form id=\"test\">");
    JsonArray questions = data.getAsJsonArray("ability_questions");
    for (int i = 0; i < questions.size(); i++) {
      JsonObject question = questions.get(i).getAsJsonObject();
      form.append("<p>").append(text(question, "text")).append("</p>");
      for (JsonElement choice : question.getAsJsonArray("choices")) {
        form.append("<label><input type=\"radio\" name=\"q").append(i + 1).append("\" value=\"")
            .append(choice.getAsString()).append("\">").append(choice.getAsString()).append("</label> ");
      }
    }
    form.append("<p><button type=\"button\" onclick=\"finish()\">Finish</button></p></form>");
    String script = "<script>var queue = [];"
        + "window.WebViewJavascriptBridge = {_handleMessageFromNative: function () {}, _fetchQueue: function () {"
        + " location.href = 'yy://return/_fetchQueue/' + encodeURIComponent(JSON.stringify(queue.splice(0))); }};"
        + "function finish() { var xhr = new XMLHttpRequest(); xhr.open('POST', location.href);"
        + " xhr.setRequestHeader('Content-Type', 'application/x-www-form-urlencoded');"
        + " xhr.onload = function () { queue.push({handlerName: 'openWebview', data: JSON.stringify("
        + "{url: JSON.parse(xhr.responseText).report_url, ifInSelf: true})}); location.href = 'yy://__QUEUE_MESSAGE__/'; };"
        + " xhr.send(new URLSearchParams(new FormData(document.getElementById('test'))).toString()); }</script>";
    return html("Ability test", form + script);
  }

  /** The page's answers (q1, q2, ... of the student whose access token the app put in the address), scored and kept. */
  private Reply finishEvaluation(Request request) {
    Account account = store.accountOf(request.get("accessToken"), "access");
    if (account == null) {
      return unauthorized();
    }
    JsonArray questions = data.getAsJsonArray("ability_questions");
    int correct = 0;
    for (int i = 0; i < questions.size(); i++) {
      if (text(questions.get(i).getAsJsonObject(), "answer").equals(request.get("q" + (i + 1)))) {
        correct++;
      }
    }
    JsonObject score = new JsonObject();
    score.addProperty("correct", correct);
    score.addProperty("total", questions.size());
    JsonObject evaluation = new JsonObject();
    evaluation.addProperty("id", java.util.UUID.randomUUID().toString());
    evaluation.addProperty("created_at", OffsetDateTime.now(ZoneOffset.UTC).withNano(0).toString());
    evaluation.addProperty("report_url", page("ability-report") + "?student=" + account.id);
    evaluation.add("score", score);
    evaluations.put(account.id, evaluation);
    return json(200, evaluation);
  }

  /** The student's last evaluation: name, right answers and date. */
  private Reply getAbilityReport(Request request) {
    String student = request.get("student");
    JsonObject evaluation = student == null ? null : evaluations.get(student);
    if (evaluation == null) {
      return html("Ability report", "<p>No evaluation yet.</p>");
    }
    JsonObject score = evaluation.getAsJsonObject("score");
    return html("Ability report", "<p>" + store.accounts.get(student).attr("chinese_name") + "</p><p>"
        + score.get("correct") + " of " + score.get("total") + " answers right</p><p>Taken "
        + text(evaluation, "created_at") + "</p>");
  }

  private static Reply html(String title, String body) {
    String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title
        + "</title></head><body><h1>" + title + "</h1>" + body + "</body></html>";
    return new Reply(200, page).header("Content-Type", "text/html; charset=utf-8");
  }

  /**
   * What a scanned code stands for: a class's code (the class to join), a course's id, or a web
   * address (the page to open).
   */
  private Reply getQrcode(Request request) {
    if (store.accountOf(request.token, "access") == null) {
      return unauthorized();
    }
    String code = request.get("qrcode") == null ? "" : request.get("qrcode").trim();
    JsonObject meta = new JsonObject();
    JsonObject opt = new JsonObject();
    for (JsonObject clazz : store.clazzs.values()) {
      if (code.equalsIgnoreCase(clazz.get("code").getAsString())) {
        meta.addProperty("entity_type", "clazz");
        opt.addProperty("clazz_code", clazz.get("code").getAsString());
      }
    }
    for (JsonObject course : store.courses) {
      if (code.equals(course.get("course_id").getAsString())) {
        meta.addProperty("entity_type", "course");
        meta.addProperty("entity_id", code);
      }
    }
    if (code.startsWith("http://") || code.startsWith("https://")) {
      meta.addProperty("entity_type", "web");
      opt.addProperty("url", code);
    }
    if (!meta.has("entity_type")) {
      return error(404, "qrcodes.not_found", "no class, course or page has this code");
    }
    meta.add("opt", opt);
    JsonObject body = new JsonObject();
    body.add("meta", meta);
    return json(200, body);
  }

  /** The frequent questions: each one's description is the address of its answer's page. */
  private Reply getFaqs(Request request) {
    if (store.accountOf(request.token, "access") == null) {
      return unauthorized();
    }
    JsonArray result = new JsonArray();
    for (JsonElement element : data.getAsJsonArray("faqs")) {
      JsonObject faq = element.getAsJsonObject().deepCopy();
      faq.addProperty("description", page(faq.remove("page").getAsString()));
      faq.remove("answer");
      result.add(faq);
    }
    return json(200, result);
  }

  /** A page by name; a frequent question's page shows its answer. */
  private Reply getPage(Request request) {
    String body = "<h1>" + request.groups[0] + "</h1>";
    for (JsonElement element : data.getAsJsonArray("faqs")) {
      JsonObject faq = element.getAsJsonObject();
      if (request.groups[0].equals(text(faq, "page"))) {
        body = "<h1>" + text(faq, "title") + "</h1><p>" + text(faq, "answer") + "</p>";
      }
    }
    String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + request.groups[0]
        + "</title></head><body>" + body + "</body></html>";
    return new Reply(200, html).header("Content-Type", "text/html; charset=utf-8");
  }
}
