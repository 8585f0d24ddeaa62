/*
 * Plugs JSON:API handling into Retrofit. Each declared body type is checked, and only single
 * resources, lists of resources or whole documents get the JSON:API converters; all of them share
 * the factory's one parser and one Gson. Map-typed string parameters go to a Gson-based string
 * converter. create hands the error list to JsonApiSettings before building the factory. Each
 * converter captures the parser and Gson current when it is made, so setParser and setGson must
 * run before Retrofit first asks for converters.
 */
package jsonapi;

import jsonapi.core.JsonApiDocument;
import jsonapi.core.JsonApiParser;
import jsonapi.core.JsonApiResource;
import jsonapi.core.JsonApiSettings;

import com.google.gson.Gson;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class JsonApiConverterFactory extends Converter.Factory {



    public static JsonApiConverterFactory create(List errors) {
        JsonApiSettings.init(errors);
        return new JsonApiConverterFactory();
    }

    /**
     * Returns the first type argument only when it is a plain Class: List<JsonApiResource> gives
     * JsonApiResource.class. A wildcard such as List<? extends JsonApiResource> makes the cast
     * throw, and the result stays null.
     */
    protected Class getFirstTypeArgument(Type type) {
        Class clazz = null;
        try {
            if (type instanceof ParameterizedType) {
                clazz = (Class) ((ParameterizedType) type).getActualTypeArguments()[0];
            }
        } catch (Exception e) {
            // the type argument is not a plain class
        }
        return clazz;
    }



    /**
     * Parser, you can create own
     */
    private JsonApiParser parser = new JsonApiParser();
    private Gson gson = new Gson();

    // prevent instantiation
    private JsonApiConverterFactory() { }

    public JsonApiConverterFactory setGson(Gson gson) {
        this.gson = gson;
        return this;
    }

    /**
     * Accepts three shapes: a resource type, a List whose first type argument is a resource class,
     * or a document type. Example: a raw List has no type argument, so nestedClass is null and the
     * list case fails.
     */
    protected boolean isJsonApiType(Type type) {
        Class typeToCheck = getRawType(type);

        Class nestedClass = getFirstTypeArgument(type);

        return (JsonApiResource.class.isAssignableFrom(typeToCheck)) ||
                (List.class.isAssignableFrom(typeToCheck) && nestedClass != null && JsonApiResource.class.isAssignableFrom(nestedClass)) ||
                JsonApiDocument.class.isAssignableFrom(typeToCheck);
    }

    /**
     * Configurable
     */
    public JsonApiConverterFactory setParser(JsonApiParser parser) {
        this.parser = parser;
        return this;
    }

    @Override
    public Converter requestBodyConverter(
            Type type,
            Annotation[] parameterAnnotations,
            Annotation[] methodAnnotations,
            Retrofit retrofit) {

        if (isJsonApiType(type)) {
            return new JsonApiRequestBodyConverter(type, parser,gson);
        }

        // Returning null lets Retrofit ask the next registered converter factory for non-JSON:API
        // types.
        return null;
    }

    @Override
    public Converter responseBodyConverter(
            Type type,
            Annotation[] annotations,
            Retrofit retrofit) {
        if (isJsonApiType(type)) {
            return new JsonApiResponseBodyConverter(type, parser,gson);
        }

        return null;
    }

    @Override
    public Converter stringConverter(
            Type type,
            Annotation[] annotations,
            Retrofit retrofit) {

        // Used for @Query, @Path and similar parameters; only Map types are handled here, and
        // others fall back to later factories.
        Class typeToCheck = getRawType(type);
        if (Map.class.isAssignableFrom(typeToCheck)) {
            return new JsonApiStringConverter(type, gson);
        }

        return null;
    }
}
