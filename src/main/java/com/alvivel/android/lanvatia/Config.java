/*
 * Holds public, non-final static settings for lanvatia signing and builds the sign endpoint from an
 * Environment's base URL.
 */
package com.alvivel.android.lanvatia;

public abstract class Config {

  public static String appKey = "YOUR_LANVATIA_APP_KEY";
  public static String source = "edu-app";
  public static String signPath = "/api/v2/upload/chiVox/sign";

  public static String getSignUrl(Environment environment) {
    // Plain concatenation with no separator, so signPath must begin with a slash.
    return String.format("%s%s", environment.getUrl(), signPath);
  }

  public enum Environment {
    BETA("https://student-api.beta.testhost.example"),
    STAGING("https://student-api.edu-app.example"),
    PRODUCTION("https://student-api.edu-app.example");

    private final String url;

    Environment(String url) {
      this.url = url;
    }

    public String getUrl() {
      return url;
    }
  }
}
