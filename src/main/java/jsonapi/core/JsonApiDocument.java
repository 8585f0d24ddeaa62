package jsonapi.core;

import java.util.List;
import java.util.Map;

/**
 * A JSON:API document: the primary data (a list of resources), and the meta object.
 */
public class JsonApiDocument {

    private List data;
    private Map meta;

    public List getData() {
        return data;
    }

    public void setData(List data) {
        this.data = data;
    }

    public Map getMeta() {
        return meta;
    }

    public void setMeta(Map meta) {
        this.meta = meta;
    }
}
