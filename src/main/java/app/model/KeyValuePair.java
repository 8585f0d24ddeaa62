/*
 * Holds a string key and value set once in the constructor; only the value can be read.
 */
package app.model;

public class KeyValuePair {
  private String key;
  public KeyValuePair(String key, String value) {
    this.key = key;
    this.value = value;
  }
  public String getValue() {
    return value;
  }
  private String value;
}
