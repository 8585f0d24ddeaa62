package jsonapi.core;

import at.rags.morpheus.JsonApiObject;

import java.util.List;
import java.util.Map;

/**
 * A JSON:API document as the app's converter reads and writes it: the primary data (a list of
 * resources) and the meta object.
 */
public class JsonApiDocument extends JsonApiObject {
    private Map attributes;

    public List getData() {
        return getResources();
    }

    public void setData(List data) {
        setResources(data);
    }

    /** The "attributes" of the primary resource when the data is one resource object, else null. */
    public Map getAttributes() {
        return attributes;
    }

    public void setAttributes(Map attributes) {
        this.attributes = attributes;
    }
}
