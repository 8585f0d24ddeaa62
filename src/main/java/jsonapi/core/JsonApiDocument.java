package jsonapi.core;

import at.rags.morpheus.JsonApiObject;

import java.util.List;

/**
 * A JSON:API document as the app's converter reads and writes it: the primary data (a list of
 * resources) and the meta object.
 */
public class JsonApiDocument extends JsonApiObject {

    public List getData() {
        return getResources();
    }

    public void setData(List data) {
        setResources(data);
    }
}
