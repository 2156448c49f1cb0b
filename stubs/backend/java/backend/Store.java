package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * The replacement's data: named collections of JSON documents, each with an {@code _id}, loaded
 * from the seed file and changed by the app's requests.
 */
public class Store {
    private final Map<String, List<JsonObject>> collections = new HashMap<>();
    private long nextId;

    /** Replaces everything with the seed file's collections. */
    public void load(String seedPath) throws IOException {
        collections.clear();
        nextId = 1;
        JsonObject seed = Backend.parseJson(new String(Files.readAllBytes(Paths.get(seedPath)), StandardCharsets.UTF_8)).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            List<JsonObject> docs = all(e.getKey());
            for (JsonElement doc : e.getValue().getAsJsonArray()) {
                docs.add(doc.getAsJsonObject());
            }
        }
    }

    /** The collection itself (created empty when new). */
    public List<JsonObject> all(String collection) {
        return collections.computeIfAbsent(collection, k -> new ArrayList<>());
    }

    public List<JsonObject> find(String collection, Predicate<JsonObject> filter) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject doc : all(collection)) {
            if (filter.test(doc)) {
                found.add(doc);
            }
        }
        return found;
    }

    /** The first document matching the filter, or null. */
    public JsonObject first(String collection, Predicate<JsonObject> filter) {
        List<JsonObject> found = find(collection, filter);
        return found.isEmpty() ? null : found.get(0);
    }

    /** The document whose {@code field} equals {@code value} as text, or null. */
    public JsonObject by(String collection, String field, String value) {
        return value == null ? null : first(collection, d -> value.equals(text(d, field)));
    }

    public JsonObject byId(String collection, String id) {
        return by(collection, "_id", id);
    }

    /** Stores the document under a new {@code _id} (24 hex digits, like the real ids) and returns it. */
    public JsonObject insert(String collection, JsonObject doc) {
        if (!doc.has("_id")) {
            doc.addProperty("_id", String.format("%024x", 0x5c0000000000L + nextId++));
        }
        all(collection).add(doc);
        return doc;
    }

    public boolean remove(String collection, String id) {
        return all(collection).removeIf(d -> id != null && id.equals(text(d, "_id")));
    }

    /** A member as text, or null when it is missing or null. */
    public static String text(JsonObject doc, String field) {
        JsonElement e = doc == null ? null : doc.get(field);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** A copy without the listed members (e.g. a password). */
    public static JsonObject without(JsonObject doc, String... fields) {
        JsonObject copy = doc.deepCopy();
        for (String f : fields) {
            copy.remove(f);
        }
        return copy;
    }

    /** The trimmed, non-empty parts of a comma-joined list (none for null). */
    public static List<String> split(String joined) {
        List<String> parts = new ArrayList<>();
        if (joined != null) {
            for (String part : joined.split(",")) {
                if (!part.trim().isEmpty()) {
                    parts.add(part.trim());
                }
            }
        }
        return parts;
    }

    /** A member as an array; an empty one when it is missing or not an array. */
    public static JsonArray array(JsonObject doc, String field) {
        JsonElement e = doc == null ? null : doc.get(field);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    /** Whether the member's text is the value (never for a null value). */
    public static boolean same(JsonObject doc, String field, String value) {
        return value != null && value.equals(text(doc, field));
    }

    /** Whether the array holds the value as text. */
    public static boolean contains(JsonArray array, String value) {
        for (JsonElement e : array) {
            if (e.getAsString().equals(value)) {
                return true;
            }
        }
        return false;
    }

    /** A number as the app shows it: 30 for 30.0, 30.5 otherwise. */
    public static String number(double value) {
        return value == Math.rint(value) ? String.valueOf((long) value) : String.valueOf(value);
    }

    public static JsonArray strings(Iterable<String> values) {
        JsonArray a = new JsonArray();
        for (String v : values) {
            a.add(v);
        }
        return a;
    }

    public static JsonArray ids(List<JsonObject> docs) {
        JsonArray a = new JsonArray();
        for (JsonObject d : docs) {
            a.add(text(d, "_id"));
        }
        return a;
    }
}
