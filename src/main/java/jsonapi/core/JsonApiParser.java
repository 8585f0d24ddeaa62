/*
 * Parsing runs in two passes. The first reads meta, every primary resource and every included
 * resource, registering each in a pool keyed by type and id. The second sets the relationship
 * fields, so a link can point at a resource that appears later in the document. Writing goes the
 * other way: the document's data becomes an array of resource objects, and the relationship fields
 * are reduced to type-and-id identifiers. The reading pass fills attributes with a plain Gson;
 * writers are built from that same Gson and keep relationship fields out of the attribute map.
 */
package jsonapi.core;

import at.rags.morpheus.Resource;
import at.rags.morpheus.annotation.Relationship;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Reads and writes JSON:API documents. A resource object becomes an instance of the class
 * registered for its type in JsonApiSettings (a plain JsonApiResource when none is): "id" sets the
 * id, "attributes" fill the fields by their Gson names, and each field marked @Relationship takes
 * the linked resources from the document's data and "included", or an instance holding only the id
 * when the document does not carry the linked resource.
 */
public class JsonApiParser {
    private final Gson gson = new Gson();

    private static final ExclusionStrategy RELATIONSHIPS = new ExclusionStrategy() {
        @Override
        public boolean shouldSkipField(FieldAttributes f) {
            return f.getAnnotation(Relationship.class) != null;
        }

        @Override
        public boolean shouldSkipClass(Class<?> clazz) {
            return false;
        }
    };

    public JsonApiDocument deserialize(String json) throws JSONException {
        JSONObject root = new JSONObject(json);
        JsonApiDocument document = new JsonApiDocument();
        JSONObject meta = root.optJSONObject("meta");
        if (meta != null) {
            document.setMeta(toMap(meta));
        }

        // The keys take the form type + ":" + id. objects and resources are parallel lists, so
        // index i pairs each JSON object with the resource read from it, which the linking pass
        // relies on.
        Map<String, Resource> pool = new HashMap<>();
        List<JSONObject> objects = new ArrayList<>();
        List<Resource> resources = new ArrayList<>();
        Object data = root.opt("data");
        if (data instanceof JSONArray) {
            JSONArray array = (JSONArray) data;
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                objects.add(object);
                resources.add(read(object, pool));
            }
            // The list is copied, so resources that are read later from included stay out of the
            // document's data.
            document.setData(new ArrayList<Object>(resources));
        } else if (data instanceof JSONObject) {
            objects.add((JSONObject) data);
            resources.add(read((JSONObject) data, pool));
            document.setData(new ArrayList<Object>(resources));
            // Only a single-object document exposes its raw attributes; an array document leaves
            // getAttributes null.
            JSONObject attributes = ((JSONObject) data).optJSONObject("attributes");
            if (attributes != null) {
                document.setAttributes(toMap(attributes));
            }
        }
        JSONArray included = root.optJSONArray("included");
        if (included != null) {
            for (int i = 0; i < included.length(); i++) {
                JSONObject object = included.getJSONObject(i);
                objects.add(object);
                resources.add(read(object, pool));
            }
        }
        // Linking waits until every object has been read, so the pool already holds any resource a
        // relationship may name.
        for (int i = 0; i < objects.size(); i++) {
            link(resources.get(i), objects.get(i).optJSONObject("relationships"), pool);
        }
        return document;
    }

    /**
     * Writes the document's data as an array of resource objects: type, id, the fields as
     * attributes and the @Relationship fields as resource identifiers. With serializeNull, fields
     * that are null are written as null instead of left out.
     */
    public String serialize(JsonApiDocument document, boolean serializeNull) {
        Gson writer = (serializeNull ? gson.newBuilder().serializeNulls() : gson.newBuilder())
                .addSerializationExclusionStrategy(RELATIONSHIPS).create();
        // Data is always written as an array, even for one resource; a document with null data
        // gives an empty array.
        JsonArray data = new JsonArray();
        if (document.getData() != null) {
            for (Object resource : document.getData()) {
                data.add(write((Resource) resource, writer));
            }
        }
        JsonObject root = new JsonObject();
        root.add("data", data);
        return writer.toJson(root);
    }

    private Resource read(JSONObject object, Map<String, Resource> pool) {
        String type = object.optString("type", null);
        // The isNull check keeps a JSON null id as null rather than letting it become text. A
        // numeric id such as 7 is stored as "7".
        String id = object.isNull("id") ? null : object.optString("id", null);
        Class clazz = JsonApiSettings.getResourceClass(type);
        JSONObject attributes = object.optJSONObject("attributes");
        // Without attributes, the parse of "{}" gives an instance with Gson's default field
        // values.
        Resource resource = (Resource) gson.fromJson(
                attributes == null ? "{}" : attributes.toString(),
                clazz == null ? JsonApiResource.class : clazz);
        resource.setId(id);
        // A repeated type and id replaces the earlier pool entry, and later links resolve to the
        // newer instance; both instances stay in resources. A missing type gives keys such as
        // "null:5".
        pool.put(type + ":" + id, resource);
        return resource;
    }

    private void link(Resource resource, JSONObject relationships,
            Map<String, Resource> pool) throws JSONException {
        if (relationships == null) {
            return;
        }
        // The class hierarchy is walked so that relationship fields declared in superclasses are
        // linked too.
        for (Class c = resource.getClass(); c != null; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                Relationship relationship = field.getAnnotation(Relationship.class);
                JSONObject value = relationship == null ? null : relationships.optJSONObject(relationship.value());
                // A relationship that is absent, or that has no data key, leaves the field as Gson
                // set it. An explicit "data": null is neither an array nor an object, so it sets
                // the field to null.
                if (value == null || !value.has("data")) {
                    continue;
                }
                boolean many = List.class.isAssignableFrom(field.getType());
                Class target = many ? elementClass(field) : field.getType();
                Object data = value.get("data");
                Object linked = null;
                if (data instanceof JSONArray) {
                    List<Object> list = new ArrayList<>();
                    JSONArray array = (JSONArray) data;
                    for (int i = 0; i < array.length(); i++) {
                        list.add(resolve(array.getJSONObject(i), target, pool));
                    }
                    // An array given for a single-valued field keeps its first identifier; an
                    // empty array gives null.
                    linked = many ? list : (list.isEmpty() ? null : list.get(0));
                } else if (data instanceof JSONObject) {
                    Object one = resolve((JSONObject) data, target, pool);
                    if (many) {
                        List<Object> list = new ArrayList<>();
                        list.add(one);
                        linked = list;
                    } else {
                        linked = one;
                    }
                }
                try {
                    field.setAccessible(true);
                    field.set(resource, linked);
                } catch (IllegalAccessException | IllegalArgumentException e) {
                    // A resolved resource whose class does not fit the field type fails here and
                    // is reported as a JSONException naming the relationship.
                    throw new JSONException("relationship " + relationship.value() + ": " + e);
                }
            }
        }
    }

    private Object resolve(JSONObject identifier, Class target, Map<String, Resource> pool) {
        String type = identifier.optString("type", null);
        String id = identifier.isNull("id") ? null : identifier.optString("id", null);
        Resource known = pool.get(type + ":" + id);
        // A pool hit returns the very instance read from data or included, so every link to one
        // resource shares a single object.
        if (known != null) {
            return known;
        }
        Class clazz = JsonApiSettings.getResourceClass(type);
        if (clazz == null) {
            // The class is taken in this order: the one registered for the type, then the field's
            // type when it is a Resource, then JsonApiResource. A List field without a usable
            // element class has a null target here and falls to JsonApiResource.
            clazz = target != null && Resource.class.isAssignableFrom(target) ? target : JsonApiResource.class;
        }
        // The resource is not carried in the document, so this instance holds only its id.
        Resource resource = (Resource) gson.fromJson("{}", clazz);
        resource.setId(id);
        return resource;
    }

    private JsonObject write(Resource resource, Gson writer) {
        JsonObject object = new JsonObject();
        object.addProperty("type", JsonApiSettings.getType(resource.getClass()));
        if (resource.getId() != null) {
            object.addProperty("id", resource.getId());
        }
        JsonElement tree = writer.toJsonTree(resource);
        // id is dropped from attributes because it is already written at the top level of the
        // resource object.
        JsonObject attributes = tree.isJsonObject() ? tree.getAsJsonObject() : new JsonObject();
        attributes.remove("id");
        JsonObject relationships = new JsonObject();
        for (Class c = resource.getClass(); c != null; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                Relationship relationship = field.getAnnotation(Relationship.class);
                if (relationship == null) {
                    continue;
                }
                SerializedName name = field.getAnnotation(SerializedName.class);
                attributes.remove(name == null ? field.getName() : name.value());
                Object value;
                try {
                    field.setAccessible(true);
                    value = field.get(resource);
                } catch (IllegalAccessException e) {
                    // A relationship field that cannot be read, or that is null, is left out
                    // entirely, even when serializeNull is set.
                    continue;
                }
                if (value == null) {
                    continue;
                }
                JsonElement linked;
                if (value instanceof List) {
                    JsonArray array = new JsonArray();
                    for (Object item : (List) value) {
                        array.add(identifier((Resource) item));
                    }
                    linked = array;
                } else {
                    linked = identifier((Resource) value);
                }
                JsonObject holder = new JsonObject();
                holder.add("data", linked);
                relationships.add(relationship.value(), holder);
            }
        }
        object.add("attributes", attributes);
        // The relationships key is written only when at least one relationship has a value.
        if (relationships.size() > 0) {
            object.add("relationships", relationships);
        }
        return object;
    }

    private static JsonObject identifier(Resource resource) {
        JsonObject identifier = new JsonObject();
        identifier.addProperty("type", JsonApiSettings.getType(resource.getClass()));
        identifier.addProperty("id", resource.getId());
        return identifier;
    }

    private static Class elementClass(Field field) {
        // Raw, wildcard or type-variable List fields give no element class, so null is returned
        // and resolve falls back.
        if (field.getGenericType() instanceof ParameterizedType) {
            java.lang.reflect.Type argument = ((ParameterizedType) field.getGenericType()).getActualTypeArguments()[0];
            if (argument instanceof Class) {
                return (Class) argument;
            }
        }
        return null;
    }

    /** A JSON object's members as a Map, the values as org.json gives them (JSON null as null). */
    private static Map<String, Object> toMap(JSONObject object) {
        Map<String, Object> map = new HashMap<>();
        Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = object.opt(key);
            // Only the top level is converted; nested objects and arrays stay org.json values.
            map.put(key, value == JSONObject.NULL ? null : value);
        }
        return map;
    }
}
