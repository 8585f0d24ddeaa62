/*
 * Gives one random UUID string per process: it is created on the first getUuid call, and every
 * later call returns the same value.
 */
package app.config;

import kotlin.Lazy;

import java.util.UUID;

import kotlin.LazyKt;

public final class DeviceId {

  public static final DeviceId INSTANCE = new DeviceId();


  // Random UUID, generated once on first access
  private static final Lazy uuid = LazyKt.lazy(() -> generateUuid());

  private static String generateUuid() {
    return UUID.randomUUID().toString();
  }

  public final String getUuid() {
    return (String)uuid.getValue();
  }


  private DeviceId() {

  }

}
