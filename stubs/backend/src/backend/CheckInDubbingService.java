/*
 * Stand-in for the app's backend: the class check-in's dubbing pages (DubbingApiService, under
 * "dubbing/"): the share address of a check-in work, which the work's poster carries as its QR code.
 */
package backend;

import backend.BackendServer.Reply;
import backend.BackendServer.Request;

import com.google.gson.JsonObject;

import static backend.BackendServer.json;
import static backend.BackendServer.unauthorized;

class CheckInDubbingService {

  private final Store store;

  CheckInDubbingService(BackendServer server, Store store) {
    this.store = store;
    server.route("GET", "dubbing/works/([^/]+)/share/teacher/([^/]+)", this::shareUrl);
  }

  /** The page that shows the work to whoever scans the poster, with the sharer's passport id. */
  private Reply shareUrl(Request request) {
    if (store.accountOf(request.token, "access") == null) {
      return unauthorized();
    }
    JsonObject meta = new JsonObject();
    meta.addProperty("shareUrl", "https://share.example/dubbing/works/" + request.groups[0]
        + "?passportId=" + request.groups[1] + ("true".equals(request.get("needShort")) ? "&short=1" : ""));
    JsonObject body = new JsonObject();
    body.addProperty("success", true);
    body.add("meta", meta);
    return json(200, body);
  }
}
