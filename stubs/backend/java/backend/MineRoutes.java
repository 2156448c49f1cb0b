package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

/**
 * The Mine tab's account jobs: change the password, send feedback, the head image (the
 * user's {@code icon}, the path of a file stored by sysFtp/upload in FileRoutes) and the enrolled face (in "faces", keyed by user id:
 * {@code _id} = {@code userId}, {@code facePath}, {@code createBy}).
 */
class MineRoutes {

    static void register(Backend b) {
        Store s = b.store;
        b.route(Backend.NODE, "user/updatePassword", r -> {
            JsonObject user = s.byId("users", r.str("_id"));
            boolean right = user != null && Store.text(user, "password").equals(r.str("password"));
            if (right) {
                user.addProperty("password", r.str("newPassword"));
            }
            JsonObject data = new JsonObject();
            data.addProperty("status", right);
            JsonObject answer = right ? Backend.ok(data) : Backend.fail("原密码错误");
            answer.add("data", data);
            return answer;
        });
        b.route(Backend.NODE, "setting/addFeedback", r -> {
            if (s.byId("users", r.str("user")) == null) {
                return Backend.fail("用户不存在");
            }
            JsonObject feedback = new JsonObject();
            feedback.addProperty("user", r.str("user"));
            feedback.addProperty("content", r.str("content"));
            feedback.addProperty("create_time", System.currentTimeMillis());
            s.insert("feedbacks", feedback);
            return Backend.ok(null);
        });
        b.route(Backend.JAVA, "mongoDBUserInfo/getIcon", r -> {
            JsonObject user = s.byId("users", r.str("userId"));
            if (user == null) {
                return Backend.refuse("100002", "用户不存在");
            }
            JsonObject data = new JsonObject();
            if (user.has("icon")) {
                data.addProperty("minIcon", Store.text(user, "icon"));
            }
            return Backend.done(data);
        });
        b.route(Backend.JAVA, "mongoDBUserInfo/updateIcon", r -> {
            JsonObject user = s.byId("users", r.str("userId"));
            if (user == null) {
                return Backend.refuse("100002", "用户不存在");
            }
            if (s.by("files", "path", r.str("attId")) == null) {
                return Backend.refuse("100003", "文件不存在");
            }
            user.addProperty("icon", r.str("attId"));
            return Backend.done(null);
        });
        b.route(Backend.JAVA, "mongoDBUserInfo/getFace", r -> {
            JsonObject face = s.byId("faces", r.str("userId"));
            return Backend.done(new JsonPrimitive(face == null ? "" : Store.text(face, "facePath")));
        });
        b.route(Backend.JAVA, "mongoDBUserInfo/faceIn", r -> {
            String userId = r.str("userId");
            if (s.byId("users", userId) == null) {
                return Backend.refuse("100002", "用户不存在");
            }
            if (s.by("files", "path", r.str("facePath")) == null) {
                return Backend.refuse("100003", "文件不存在");
            }
            s.remove("faces", userId);
            JsonObject face = new JsonObject();
            face.addProperty("_id", userId);
            face.addProperty("userId", userId);
            face.addProperty("createBy", r.str("createBy"));
            face.addProperty("facePath", r.str("facePath"));
            s.insert("faces", face);
            return Backend.done(null);
        });
    }
}
