package backend;

import com.google.gson.JsonObject;

import java.util.List;

/**
 * Accounts and the app version: version/find and user/login, from the stored users and versions.
 */
class UserRoutes {

    static void register(Backend b) {
        Store s = b.store;
        b.route(Backend.NODE, "version/find", r -> {
            String system = r.str("system");
            List<JsonObject> versions = s.find("versions", v -> system == null || system.equals(Store.text(v, "system")));
            return versions.isEmpty() ? Backend.fail("no version") : Backend.ok(versions.get(versions.size() - 1));
        });
        b.route(Backend.NODE, "user/login", r -> {
            JsonObject user = s.by("users", "login_name", r.str("login_name"));
            if (user == null || !Store.text(user, "password").equals(r.str("password"))) {
                return Backend.fail("用户名或密码错误");
            }
            return Backend.ok(profile(s, user));
        });
    }

    /** The user as the app reads it back: no password, department and superior spelled out. */
    static JsonObject profile(Store s, JsonObject user) {
        JsonObject p = Store.without(user, "password");
        JsonObject department = s.byId("departments", Store.text(user, "department"));
        JsonObject dep = new JsonObject();
        dep.addProperty("_id", Store.text(department, "_id"));
        dep.addProperty("name", Store.text(department, "name"));
        p.add("department", dep);
        JsonObject superior = s.byId("users", Store.text(user, "superior"));
        JsonObject sup = new JsonObject();
        sup.addProperty("_id", Store.text(superior, "_id"));
        sup.addProperty("user_name", Store.text(superior, "user_name"));
        p.add("superior", sup);
        return p;
    }
}
