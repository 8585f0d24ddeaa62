/*
 * Returns the first implementation of the given interface registered with java.util.ServiceLoader,
 * or throws IllegalStateException when none is registered. A new loader is made on each call.
 */
package app.util;

import java.util.Iterator;
import java.util.ServiceLoader;

public abstract class ServiceLocator {

  @SuppressWarnings({"unchecked", "rawtypes"})
  public static Object loadService(Class clazz) {
    ServiceLoader loader = ServiceLoader.load(clazz);
    Iterator iterator = loader.iterator();
    if (!iterator.hasNext()) {
      throw new IllegalStateException("Can not find the implement class of " + clazz.getCanonicalName());
    }
    return iterator.next();
  }
}
