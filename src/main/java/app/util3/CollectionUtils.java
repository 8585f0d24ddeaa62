/*
 * Emptiness checks that treat a null collection as empty.
 */
package app.util3;

import java.util.Collection;

public abstract class CollectionUtils {
    public static boolean isEmpty(Collection collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isNotEmpty(Collection collection) {
        return !isEmpty(collection);
    }
}
