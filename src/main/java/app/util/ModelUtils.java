package app.util;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Collection;

/**
 * Helpers for the DAO managers: the model class a manager is declared for, and list checks.
 */
public final class ModelUtils {

    private ModelUtils() {
    }

    /**
     * The first type argument of the nearest generic superclass, e.g. Clazz for
     * {@code ClazzManager extends BaseDao<Clazz, String>}; null when there is none.
     */
    public static Class getModelClass(Class managerClass) {
        for (Class c = managerClass; c != null; c = c.getSuperclass()) {
            Type superType = c.getGenericSuperclass();
            if (superType instanceof ParameterizedType) {
                Type first = ((ParameterizedType) superType).getActualTypeArguments()[0];
                if (first instanceof Class) {
                    return (Class) first;
                }
            }
        }
        return null;
    }

    public static boolean isNotEmpty(Collection collection) {
        return collection != null && !collection.isEmpty();
    }
}
