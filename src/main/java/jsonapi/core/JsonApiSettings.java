package jsonapi.core;

import at.rags.morpheus.annotation.Type;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The resource classes the JSON:API converter knows, by the type each declares with @Type.
 */
public class JsonApiSettings {
    private static final Map<String, Class> TYPES = new HashMap<>();

    private JsonApiSettings() { }

    /**
     * Registers each given class under its @Type; classes without one are skipped. Earlier
     * registrations stay, so several API clients can each add their models.
     */
    public static synchronized void init(List classes) {
        if (classes == null) {
            return;
        }
        for (Object item : classes) {
            Class clazz = (Class) item;
            Type type = (Type) clazz.getAnnotation(Type.class);
            if (type != null) {
                TYPES.put(type.value(), clazz);
            }
        }
    }

    /** The class registered for a JSON:API type, or null. */
    public static synchronized Class getResourceClass(String type) {
        return TYPES.get(type);
    }

    /** The JSON:API type of a resource class, from its own or an inherited @Type. */
    public static String getType(Class clazz) {
        for (Class c = clazz; c != null; c = c.getSuperclass()) {
            Type type = (Type) c.getAnnotation(Type.class);
            if (type != null) {
                return type.value();
            }
        }
        return null;
    }
}
