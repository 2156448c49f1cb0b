package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One request's parameters, gathered into one JSON object whatever way the app sent them: the
 * query string, a form body, a JSON body or a multipart body. A parameter called {@code request}
 * holds JSON, whose members are merged in; a name ending in {@code []} collects an array.
 */
public class Request {
    public final String method;
    public final JsonObject params = new JsonObject();
    /** Uploaded files by part name, in the order they were sent (a repeated name gets a number). */
    public final Map<String, byte[]> files = new LinkedHashMap<>();
    /** A JSON body as sent (also when it is an array), or null. */
    public JsonElement body;

    private Request(String method) {
        this.method = method;
    }

    static Request parse(String method, String rawQuery, String contentType, byte[] body) {
        Request r = new Request(method);
        if (rawQuery != null) {
            r.addForm(rawQuery);
        }
        String type = contentType == null ? "" : contentType.toLowerCase();
        if (body.length > 0) {
            if (type.startsWith("application/json")) {
                r.body = Backend.parseJson(new String(body, StandardCharsets.UTF_8));
                r.merge(r.body);
            } else if (type.startsWith("multipart/")) {
                r.addMultipart(body, contentType.substring(contentType.indexOf("boundary=") + 9));
            } else {
                r.addForm(new String(body, StandardCharsets.UTF_8));
            }
        }
        return r;
    }

    private void addForm(String form) {
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            add(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
    }

    private void addMultipart(byte[] body, String boundary) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + boundary)) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) {
                continue;
            }
            String headers = part.substring(0, headerEnd);
            String content = part.substring(headerEnd + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            int n = headers.indexOf("name=\"");
            if (n < 0) {
                continue;
            }
            String name = headers.substring(n + 6, headers.indexOf('"', n + 6));
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (headers.contains("filename=")) {
                files.put(name + (files.containsKey(name) ? files.size() : ""), bytes);
            } else {
                add(name, new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    private void add(String name, String value) {
        if ("request".equals(name)) {
            merge(Backend.parseJson(value));
        } else if (name.endsWith("[]")) {
            String key = name.substring(0, name.length() - 2);
            if (!params.has(key) || !params.get(key).isJsonArray()) {
                params.add(key, new JsonArray());
            }
            params.getAsJsonArray(key).add(value);
        } else if (params.has(name)) {
            // A list sent as the same name repeated collects into an array.
            if (!params.get(name).isJsonArray()) {
                JsonArray a = new JsonArray();
                a.add(params.get(name));
                params.add(name, a);
            }
            params.getAsJsonArray(name).add(value);
        } else {
            params.add(name, new JsonPrimitive(value));
        }
    }

    private void merge(JsonElement json) {
        if (json != null && json.isJsonArray()) {
            // a request that is a JSON array (e.g. order/insert) stays whole under "request"
            params.add("request", json);
        } else if (json != null && json.isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                params.add(e.getKey(), e.getValue());
            }
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    public boolean has(String name) {
        return params.has(name) && !params.get(name).isJsonNull();
    }

    /** The parameter as text, or null when it is missing. */
    public String str(String name) {
        if (!has(name)) {
            return null;
        }
        JsonElement e = params.get(name);
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** The parameter as a whole number, or the fallback when it is missing or empty. */
    public int integer(String name, int fallback) {
        String s = str(name);
        return s == null || s.trim().isEmpty() ? fallback : (int) Double.parseDouble(s.trim());
    }

    /** The parameter as JSON (a text that holds JSON is parsed). */
    public JsonElement json(String name) {
        if (!has(name)) {
            return null;
        }
        JsonElement e = params.get(name);
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            String s = e.getAsString().trim();
            if (s.startsWith("{") || s.startsWith("[")) {
                return Backend.parseJson(s);
            }
        }
        return e;
    }
}
