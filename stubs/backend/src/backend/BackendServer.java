/*
 * Stand-in for the app's backend (the account/passport service and the student API), for runs and
 * tests on this machine. It listens on 127.0.0.1 only, seeds its state from stubs/backend/data and
 * keeps everything the app sends in memory.
 *
 * The app reaches it through the system property alvivel.api.base=http://127.0.0.1:PORT: a base
 * URL https://HOST/PATH/ then becomes http://127.0.0.1:PORT/HOST/PATH/. The host segment is
 * dropped here before routing.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BackendServer {

  /** One answer: status, JSON text (may be null) and extra headers. */
  public static class Reply {
    final int status;
    final String body;
    /** Binary content (a media file), sent in place of body when set. */
    byte[] data;
    final Map<String, String> headers = new LinkedHashMap<>();

    Reply(int status, String body) {
      this.status = status;
      this.body = body;
    }

    Reply header(String name, String value) {
      headers.put(name, value);
      return this;
    }
  }

  /** A request as the services see it: path groups, query, form or JSON body, bearer token. */
  public static class Request {
    final String method;
    final String host;
    final String path;
    final String[] groups;
    final Map<String, List<String>> params = new LinkedHashMap<>();
    final JsonObject json;
    final String token;
    /** The body's bytes as sent (an uploaded file). */
    byte[] raw;

    Request(String method, String host, String path, String[] groups, String query, String body,
        String contentType, String authorization) {
      this.method = method;
      this.host = host;
      this.path = path;
      this.groups = groups;
      parseForm(query);
      JsonObject parsed = null;
      if (contentType != null && contentType.contains("json") && body != null && !body.isEmpty()) {
        JsonElement element = JsonParser.parseString(body);
        parsed = element.isJsonObject() ? element.getAsJsonObject() : null;
      } else {
        parseForm(body);
      }
      this.json = parsed == null ? new JsonObject() : parsed;
      String t = authorization;
      if (t != null && t.startsWith("Bearer ")) {
        t = t.substring(7);
      }
      this.token = t == null || t.isEmpty() || "null".equals(t) ? null : t;
    }

    private void parseForm(String text) {
      if (text == null || text.isEmpty()) {
        return;
      }
      for (String pair : text.split("&")) {
        int eq = pair.indexOf('=');
        String key = decode(eq < 0 ? pair : pair.substring(0, eq));
        String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
        params.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
      }
    }

    private static String decode(String s) {
      try {
        return URLDecoder.decode(s, "UTF-8");
      } catch (Exception e) {
        return s;
      }
    }

    /** A JSON body field or, failing that, a form or query parameter. */
    String get(String name) {
      JsonElement element = json.get(name);
      if (element != null && !element.isJsonNull()) {
        return element.isJsonPrimitive() ? element.getAsString() : element.toString();
      }
      List<String> values = params.get(name);
      return values == null || values.isEmpty() ? null : values.get(0);
    }

    List<String> getAll(String name) {
      List<String> values = params.get(name);
      return values == null ? new ArrayList<>() : values;
    }
  }

  interface Handler {
    Reply handle(Request request);
  }

  private static class Route {
    final String method;
    final Pattern pattern;
    final Handler handler;

    Route(String method, String path, Handler handler) {
      this.method = method;
      this.pattern = Pattern.compile(path);
      this.handler = handler;
    }
  }

  static final Gson GSON = new Gson();

  private final List<Route> routes = new ArrayList<>();
  private final Store store;
  private ClassroomService classroom;
  private HttpServer server;

  public BackendServer(Path dataDir) throws IOException {
    store = new Store(dataDir);
    new AccountService(this, store);
    new StudentApiService(this, store);
    new HomeService(this, store);
    DubbingService dubbing = new DubbingService(this, store, dataDir);
    new MediaService(this, store, dataDir);
    classroom = new ClassroomService(this, store, dataDir);
    new MineService(this, store, dataDir);
    new CenterService(this, store, dataDir);
    new CourseService(this, store, dataDir);
    new StudyService(this, store, dataDir, dubbing);
    new FeedbackService(this, store, dataDir);
    new CheckInDubbingService(this, store);
    new QuavanixService(this, store, dataDir);
    new StreamingService(this, store, dataDir);
    new UpgradeService(this, store, dataDir);
    new TalkCloudService(this, store, dataDir);
    new LogService(this);
  }

  /** Seeds from the system property backend.data, else from stubs/backend/data under the working directory. */
  public BackendServer() throws IOException {
    this(Paths.get(System.getProperty("backend.data", "stubs/backend/data")));
  }

  public ClassroomService getClassroom() {
    return classroom;
  }

  public Store getStore() {
    return store;
  }

  void route(String method, String path, Handler handler) {
    routes.add(new Route(method, path, handler));
  }

  /** Starts on 127.0.0.1; port 0 takes any free port. Returns the bound port. */
  public int start(int port) throws IOException {
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
    server.createContext("/", this::serve);
    server.setExecutor(Executors.newCachedThreadPool());
    server.start();
    return server.getAddress().getPort();
  }

  /** The bound port, for media and upload URLs that point back at this server. */
  int port() {
    return server.getAddress().getPort();
  }

  /** A copy of the record whose named fields that hold a path under media/ (files in data/media) hold its address here. */
  JsonObject withMedia(JsonObject record, String... names) {
    JsonObject copy = record.deepCopy();
    for (String name : names) {
      String path = text(copy, name);
      if (path != null && path.startsWith("media/")) {
        copy.addProperty(name, "http://127.0.0.1:" + port() + "/" + path);
      }
    }
    return copy;
  }

  public void stop() {
    if (server != null) {
      server.stop(0);
      server = null;
    }
  }

  private void serve(HttpExchange exchange) throws IOException {
    Reply reply;
    try {
      reply = dispatch(exchange);
    } catch (RuntimeException e) {
      e.printStackTrace();
      reply = error(500, "error.common.system", String.valueOf(e.getMessage()));
    }
    byte[] bytes = reply.data != null ? reply.data
        : reply.body == null ? new byte[0] : reply.body.getBytes(StandardCharsets.UTF_8);
    exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
    for (Map.Entry<String, String> header : reply.headers.entrySet()) {
      exchange.getResponseHeaders().set(header.getKey(), header.getValue());
    }
    boolean empty = bytes.length == 0;
    exchange.sendResponseHeaders(reply.status, empty ? -1 : bytes.length);
    if (!empty) {
      try (OutputStream out = exchange.getResponseBody()) {
        out.write(bytes);
      }
    }
    exchange.close();
  }

  private Reply dispatch(HttpExchange exchange) throws IOException {
    String path = exchange.getRequestURI().getRawPath().replaceFirst("^/+", "");
    String host = "";
    int slash = path.indexOf('/');
    String first = slash < 0 ? path : path.substring(0, slash);
    if (first.contains(".")) {
      host = first;
      path = slash < 0 ? "" : path.substring(slash + 1);
    }
    String method = exchange.getRequestMethod();
    for (Route route : routes) {
      Matcher matcher = route.pattern.matcher(path);
      if (route.method.equals(method) && matcher.matches()) {
        String[] groups = new String[matcher.groupCount()];
        for (int i = 0; i < groups.length; i++) {
          groups[i] = matcher.group(i + 1);
        }
        byte[] raw = readBody(exchange.getRequestBody());
        Request request = new Request(method, host, path, groups,
            exchange.getRequestURI().getRawQuery(), new String(raw, StandardCharsets.UTF_8),
            exchange.getRequestHeaders().getFirst("Content-Type"),
            exchange.getRequestHeaders().getFirst("Authorization"));
        request.raw = raw;
        Store.Account holder = store.accountOf(request.token, "access");
        if (holder != null && holder.onlineToken != null && !holder.onlineToken.equals(request.token)
            && !path.equals("v2/permissions/gain_online_permission")) {
          return error(401, "session.kicked_out", "another device holds the account's online session");
        }
        return route.handler.handle(request);
      }
    }
    return error(404, "error.common.not_found", method + " /" + path);
  }

  private static byte[] readBody(InputStream in) throws IOException {
    ByteArrayOutputStream buffer = new ByteArrayOutputStream();
    byte[] chunk = new byte[8192];
    int n;
    while ((n = in.read(chunk)) > 0) {
      buffer.write(chunk, 0, n);
    }
    return buffer.toByteArray();
  }

  static Reply json(int status, Object body) {
    return new Reply(status, body instanceof JsonElement ? body.toString() : GSON.toJson(body));
  }

  static Reply unauthorized() {
    return error(401, "error.account_service.forbidden.tokens.is_invalid", "token not issued or expired");
  }

  static String text(JsonObject object, String name) {
    JsonElement value = object.get(name);
    return value == null || value.isJsonNull() ? null : value.getAsString();
  }

  static int number(JsonObject object, String name) {
    JsonElement value = object.get(name);
    return value == null || value.isJsonNull() ? 0 : value.getAsInt();
  }

  static int param(Request request, String name, int fallback) {
    String value = request.get(name);
    return value == null || value.isEmpty() ? fallback : Integer.parseInt(value);
  }

  /** The page (query pageNo from 1, pageSize or the given size) of the items. */
  static <T> List<T> page(List<T> items, Request request, int size) {
    int pageNo = Math.max(1, param(request, "pageNo", 1));
    int pageSize = Math.max(1, param(request, "pageSize", size));
    int from = Math.min(items.size(), (pageNo - 1) * pageSize);
    return items.subList(from, Math.min(items.size(), from + pageSize));
  }

  static Reply empty() {
    return new Reply(204, null);
  }

  /** The JSON:API error shape the app reads: errors[0].code, .status, .title, .detail, .meta. */
  static Reply error(int status, String code, String detail) {
    return error(status, code, detail, null);
  }

  static Reply error(int status, String code, String detail, JsonObject meta) {
    JsonObject error = new JsonObject();
    error.addProperty("status", String.valueOf(status));
    error.addProperty("code", code);
    error.addProperty("title", code);
    error.addProperty("detail", detail);
    if (meta != null) {
      error.add("meta", meta);
    }
    JsonObject body = new JsonObject();
    com.google.gson.JsonArray errors = new com.google.gson.JsonArray();
    errors.add(error);
    body.add("errors", errors);
    return json(status, body);
  }

  /** java backend.BackendServer [port] [dataDir] */
  public static void main(String[] args) throws IOException {
    int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
    BackendServer backend = args.length > 1 ? new BackendServer(Paths.get(args[1])) : new BackendServer();
    int bound = backend.start(port);
    System.out.println("Backend stand-in on http://127.0.0.1:" + bound
        + "  (run the app with -Dalvivel.api.base=http://127.0.0.1:" + bound + ")");
  }
}
