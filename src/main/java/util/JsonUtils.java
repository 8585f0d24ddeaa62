package util;

import appbase.AppContext;

import java.lang.reflect.Type;

/**
 * JSON text of objects and back, with the app's shared Gson.
 */
public final class JsonUtils {

    private JsonUtils() {
    }

    public static String toJson(Object object) {
        return AppContext.getGson().toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return AppContext.getGson().fromJson(json, type);
    }

    public static Object fromJson(String json, Type type) {
        return AppContext.getGson().fromJson(json, type);
    }
}
