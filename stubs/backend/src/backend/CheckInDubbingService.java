/*
 * Stand-in for the app's backend: the class check-in's dubbing pages (DubbingApiService, under
 * "dubbing/"): the share address of a check-in work, which the work's poster carries as its QR
 * code, and the school (vendor) of the activity's class with its organization page
 * (v2/organizations), whose name and phone the poster shows.
 */
package backend;

import backend.BackendServer.Reply;
import backend.BackendServer.Request;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import static backend.BackendServer.error;
import static backend.BackendServer.json;
import static backend.BackendServer.text;
import static backend.BackendServer.unauthorized;

class CheckInDubbingService {

  private final Store store;

  CheckInDubbingService(BackendServer server, Store store) {
    this.store = store;
    server.route("GET", "dubbing/works/([^/]+)/share/teacher/([^/]+)", this::shareUrl);
    server.route("GET", "dubbing/activity/getVendorByClazzId", this::vendor);
    server.route("GET", "v2/organizations/([^/]+)", this::organization);
  }

  /** The school whose classes include the class (query clazzId), as the vendor of its check-in. */
  private Reply vendor(Request request) {
    if (store.accountOf(request.token, "access") == null) {
      return unauthorized();
    }
    JsonPrimitive clazzId = new JsonPrimitive(String.valueOf(request.get("clazzId")));
    for (JsonObject school : store.organizations) {
      if (school.getAsJsonArray("clazzs").contains(clazzId)) {
        JsonObject data = new JsonObject();
        data.addProperty("vendorId", text(school, "id"));
        data.addProperty("vendorName", text(school, "name"));
        data.addProperty("schoolId", Integer.parseInt(text(school, "id")));
        data.addProperty("schoolName", text(school, "gross_school_name"));
        data.addProperty("orgDescription", text(school, "description"));
        data.addProperty("contactPhone", text(school, "contact_phone"));
        data.addProperty("organizationUuid", text(school, "uuid"));
        JsonObject body = new JsonObject();
        body.addProperty("success", true);
        body.add("data", data);
        return json(200, body);
      }
    }
    return error(404, "error.common.not_found", "class " + request.get("clazzId") + " belongs to no school");
  }

  /** A school by its uuid, as a JSON:API document of one organization. */
  private Reply organization(Request request) {
    if (store.accountOf(request.token, "access") == null) {
      return unauthorized();
    }
    for (JsonObject school : store.organizations) {
      if (request.groups[0].equals(text(school, "uuid"))) {
        JsonObject attributes = new JsonObject();
        for (String name : new String[] {"uuid", "name", "description", "contact_phone"}) {
          attributes.addProperty(name, text(school, name));
        }
        JsonObject organization = new JsonObject();
        organization.addProperty("id", text(school, "id"));
        organization.addProperty("type", "organizations");
        organization.add("attributes", attributes);
        JsonArray data = new JsonArray();
        data.add(organization);
        JsonObject body = new JsonObject();
        body.add("data", data);
        return json(200, body);
      }
    }
    return error(404, "error.common.not_found", "no organization " + request.groups[0]);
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
