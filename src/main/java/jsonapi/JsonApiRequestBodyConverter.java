/*
 * Turns an outgoing body into a request body with the JSON:API media type. A single resource or a
 * list of resources is first wrapped as the data list of a new JsonApiDocument, while a document
 * is sent as it is. All three cases are serialized by the shared parser with its second argument
 * set to true.
 */
package jsonapi;

import android.util.Log;

import jsonapi.core.JsonApiDocument;
import jsonapi.core.JsonApiParser;
import jsonapi.core.JsonApiResource;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Converter;

public class JsonApiRequestBodyConverter implements Converter {
    private static final MediaType JSON_API_MEDIA_TYPE = MediaType.parse("application/vnd.api+json; charset=UTF-8");

    private final JsonApiParser parser;
    private final Gson gson;
    private final Type type;

    public JsonApiRequestBodyConverter(Type type, JsonApiParser parser, Gson gson) {
        this.parser = parser;
        this.gson = gson;
        this.type = type;
    }

    @Override
    public RequestBody convert(Object value) {
        RequestBody body = null;
        // TypeToken gives the raw class, so List<JsonApiResource> becomes List for the checks
        // below.
        Class typeToCheck = TypeToken.get(type).getRawType();
        Class nestedClass = null;
        // For a plain class the cast to ParameterizedType throws, and a wildcard argument fails
        // the Class cast. Either way nestedClass stays null and the list branch cannot match.
        try {
            nestedClass = (Class) ((ParameterizedType) type).getActualTypeArguments()[0];
        } catch (Exception e) {
            // not a parameterized type
        }

        if (JsonApiResource.class.isAssignableFrom(typeToCheck)) {
            JsonApiDocument document = new JsonApiDocument();
            List resourceList = new ArrayList<>();
            // A single resource still goes out as a one-element data list.
            resourceList.add((JsonApiResource) value);
            document.setData(resourceList);
            body = RequestBody.create(JSON_API_MEDIA_TYPE, parser.serialize(document, true));
        } else if ((List.class.isAssignableFrom(typeToCheck) && nestedClass != null && JsonApiResource.class.isAssignableFrom(nestedClass))) {
            JsonApiDocument document = new JsonApiDocument();
            List resourceList = new ArrayList<>();
            // The resources are copied into a fresh list, so the document does not share the
            // caller's list object.
            resourceList.addAll((List) value);
            document.setData(resourceList);
            body = RequestBody.create(JSON_API_MEDIA_TYPE, parser.serialize(document, true));
        } else if (JsonApiDocument.class.isAssignableFrom(typeToCheck)) {
            body = RequestBody.create(JSON_API_MEDIA_TYPE, parser.serialize((JsonApiDocument) value, true));
        } else {
            // Any other type is only logged, and null is returned as the body.
            Log.e(getClass().getSimpleName(), typeToCheck.getSimpleName() + " is NOT in jsonapi format");
        }

        return body;
    }
}
