package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Base64;

/**
 * Uploaded files (java side): sysFtp/upload (one part "file") and sysFtp/mulitiUpload (repeated
 * "file" parts), each with a JSON part "request" ({userId, createBy, fileType} or
 * {userId, createBy, fileTypes}). Each file is kept in collection "files" as
 * {path, userId, createBy, fileType, base64 (the bytes)}; the answer gives its path ("/userId/n.jpg",
 * the list in upload order for mulitiUpload), and GET java/app/show + path serves the bytes back.
 */
class FileRoutes {

    static void register(Backend b) {
        Store s = b.store;
        b.route(Backend.JAVA, "sysFtp/upload", r -> {
            if (r.files.isEmpty()) {
                return refuse("没有上传文件");
            }
            JsonObject answer = uploaded();
            answer.addProperty("data", keep(s, r, r.files.values().iterator().next(), r.str("fileType")));
            return answer;
        });
        b.route(Backend.JAVA, "sysFtp/mulitiUpload", r -> {
            if (r.files.isEmpty()) {
                return refuse("没有上传文件");
            }
            JsonObject answer = uploaded();
            JsonArray paths = new JsonArray();
            // fileTypes maps file names to one type; the parts' names are not kept, so the first type
            // stands for all
            JsonElement types = r.json("fileTypes");
            String type = types != null && types.isJsonObject() && types.getAsJsonObject().size() > 0
                    ? types.getAsJsonObject().entrySet().iterator().next().getValue().getAsString() : null;
            for (byte[] f : r.files.values()) {
                paths.add(keep(s, r, f, type));
            }
            answer.add("data", paths);
            return answer;
        });
        b.files(Backend.JAVA, "show", rest -> {
            JsonObject file = s.by("files", "path", rest);
            return file == null ? null : Base64.getDecoder().decode(Store.text(file, "base64"));
        });
    }

    private static JsonObject uploaded() {
        JsonObject o = Backend.done(null);
        o.addProperty("status", true);
        return o;
    }

    private static JsonObject refuse(String message) {
        JsonObject o = Backend.refuse("000001", message);
        o.addProperty("status", false);
        return o;
    }

    /** Stores one file and returns its path. */
    private static String keep(Store s, Request r, byte[] bytes, String fileType) {
        String user = r.str("userId") == null || r.str("userId").isEmpty() ? "anonymous" : r.str("userId");
        String path = "/" + user + "/" + (s.all("files").size() + 1) + ".jpg";
        JsonObject file = new JsonObject();
        file.addProperty("path", path);
        file.addProperty("userId", user);
        file.addProperty("createBy", r.str("createBy"));
        file.addProperty("fileType", fileType);
        file.addProperty("base64", Base64.getEncoder().encodeToString(bytes));
        s.insert("files", file);
        return path;
    }
}
