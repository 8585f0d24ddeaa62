/*
 * Chooses the app id, secret and key once, in the static initializer, from the environment
 * ApiClient reports when the class loads; a later change of environment is not picked up. Alpha,
 * beta and staging take the test id and secret, and production takes the production ones. An
 * environment outside these four throws NoWhenBranchMatchedException, which makes class loading
 * fail.
 */
package app.config;

import com.alvivel.android.aoc.ENV;
import com.alvivel.android.aoc.model.ApiClient;

import kotlin.NoWhenBranchMatchedException;

public final class EnvConfig {
  public static final EnvConfig INSTANCE = new EnvConfig();
  
  private static final String appId;
  
  private static final String appSecret;
  
  private static final String appKey;
  
  private EnvConfig() {}
  
  static {
    String value;
    ApiClient apiClient = ApiClient.INSTANCE;
    ENV env = apiClient.getEnv();
    switch (env) {
      case alpha:
      case beta:
      case staging:
        value = "YOUR_APP_ID_TEST";
        break;
      case production:
        value = "YOUR_APP_ID_PRODUCTION";
        break;
      default:
        throw new NoWhenBranchMatchedException();
    } 
    appId = value;
    env = apiClient.getEnv();
    switch (env) {
      case alpha:
      case beta:
      case staging:
        value = "YOUR_APP_SECRET_TEST";
        break;
      case production:
        value = "YOUR_APP_SECRET_PRODUCTION";
        break;
      default:
        throw new NoWhenBranchMatchedException();
    } 
    appSecret = value;
    env = apiClient.getEnv();
    switch (env) {
      case alpha:
      case beta:
        value = "YOUR_APP_KEY_TEST";
        break;
      // Unlike the id and secret, staging is grouped with production here, so it gets the
      // production key.
      case staging:
      case production:
        value = "YOUR_APP_KEY_PRODUCTION";
        break;
      default:
        throw new NoWhenBranchMatchedException();
    } 
    appKey = value;
  }
  
  public final String getAppKey() {
    return appKey;
  }
  
  public final String getAppId() {
    return appId;
  }
  
  public final String getAppSecret() {
    return appSecret;
  }
}
