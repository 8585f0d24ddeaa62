package errors;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads the server's own message out of a JSON:API error body: the first error's detail, else its
 * title, else a top-level "message". Returns null when the body is empty or carries no message.
 */
public final class ErrorMessageParser {

  private ErrorMessageParser() {
  }

  public static String parseMessage(String body) {
    if (body == null || body.trim().isEmpty()) {
      return null;
    }
    try {
      JSONObject root = new JSONObject(body);
      JSONArray errors = root.optJSONArray("errors");
      if (errors != null && errors.length() > 0) {
        JSONObject first = errors.getJSONObject(0);
        String detail = first.optString("detail", "");
        return detail.isEmpty() ? emptyToNull(first.optString("title", "")) : detail;
      }
      return emptyToNull(root.optString("message", ""));
    } catch (Exception e) {
      return null;
    }
  }

  private static String emptyToNull(String s) {
    return s.isEmpty() ? null : s;
  }
}
