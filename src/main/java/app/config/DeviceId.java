package app.config;

import lazy.LazyValue;

import java.util.UUID;

import kotlin.a_2;

public final class DeviceId {

  public static final DeviceId INSTANCE = new DeviceId();


  // Random UUID, generated once on first access
  private static final LazyValue uuid = a_2.a(() -> generateUuid());

  private static String generateUuid() {
    return UUID.randomUUID().toString();
  }

  /**
   * Same value for the whole process, since the lazy holder generates it only once; a new process
   * gets a new UUID.
   */
  public final String getUuid() {
    return (String)uuid.getValue();
  }


  private DeviceId() {

  }

}
