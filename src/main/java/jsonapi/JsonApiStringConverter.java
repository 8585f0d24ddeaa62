/*
 * Turns parameter values into strings: values of a Map type become Gson JSON text, and anything
 * else uses toString.
 */
package jsonapi;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Map;

import retrofit2.Converter;

public class JsonApiStringConverter implements Converter {
    private final Gson gson;
    private final Type type;

    public JsonApiStringConverter(Type type, Gson gson) {
        this.gson = gson;
        this.type = type;
    }

    @Override
    public String convert(Object value) {
        Class typeToCheck = TypeToken.get(type).getRawType();

        if (Map.class.isAssignableFrom(typeToCheck)) {
            return gson.toJson(value);
        }

        // Reached for non-Map types.
        return value.toString();
    }
}
