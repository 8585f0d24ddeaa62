/*
 * Reads a response body as JSON:API. The whole text is deserialized by the shared parser into a
 * JsonApiDocument, which is then reduced to what the declared type asks for. A List type gets the
 * document's data list, and a resource type gets the first data element. A document type gets the
 * document itself.
 */
package jsonapi;

import android.util.Log;

import jsonapi.core.JsonApiDocument;
import jsonapi.core.JsonApiParser;
import jsonapi.core.JsonApiResource;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public class JsonApiResponseBodyConverter implements Converter {
    private final JsonApiParser parser;
    private final Type type;
    private final Gson gson;

    public JsonApiResponseBodyConverter(Type type, JsonApiParser parser, Gson gson) {
        this.parser = parser;
        this.type = type;
        this.gson = gson;
    }

    public Object parse(ResponseBody value) {
        Object retval = null;
        // Any read or parse failure is printed and rethrown so Retrofit reports the call as failed.
        try {
            String json = value.string();
            JsonApiDocument children = parser.deserialize(json);

            Class CheckList = List.class;
            Class typeToCheck = TypeToken.get(type).getRawType();

            // List is tested before resource types, so any List-typed call receives the full data
            // list.
            if (CheckList.isAssignableFrom(typeToCheck)) {
                retval = children.getData();
            } else if (JsonApiResource.class.isAssignableFrom(typeToCheck)) {
                List resources = children.getData();
                // Example: a data list of three resources returns the first and drops the other
                // two; null or empty data returns null.
                if (resources != null && resources.size() > 0) {
                    retval = resources.get(0);
                }
            } else if (JsonApiDocument.class.isAssignableFrom(typeToCheck)) {
                retval = children;
            } else {
                // Unrecognized types are logged, and the method returns null instead of throwing.
                Log.e(getClass().getSimpleName(), "ResponseBody is NOT in jsonapi format");
            }

        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);

        } finally {
            // The body is closed whether parsing succeeds or throws.
            value.close();
        }
        return retval;
    }

    @Override
    public Object convert(Object value) {
        return parse((ResponseBody) value);
    }
}
