/*
 * Stand-in for the unserved Morpheus JSON:API library (at.rags.morpheus): a JSON:API document,
 * its primary data and meta. The app's converter hands out jsonapi.core.JsonApiDocument, which
 * extends it.
 */
package at.rags.morpheus;

import java.util.List;
import java.util.Map;

public class JsonApiObject {
  private List resources;
  private Map meta;

  /** The primary data; a single resource document gives a list of one. */
  public List getResources() {
    return resources;
  }

  public void setResources(List resources) {
    this.resources = resources;
  }

  /** Meta values as org.json gives them: JSONObject, JSONArray, String, Integer, Boolean ... */
  public Map getMeta() {
    return meta;
  }

  public void setMeta(Map meta) {
    this.meta = meta;
  }
}
