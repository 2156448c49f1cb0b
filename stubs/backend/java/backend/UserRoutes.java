package backend;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.Random;

/**
 * Accounts and the app version: version/find, log in, SMS codes (sms/sendSMS keeps the code it
 * "sends" in the store, where a phone would receive it), register and reset a password.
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
        b.route(Backend.NODE, "sms/sendSMS", r -> {
            String phone = r.str("phone_number");
            boolean registered = s.by("users", "login_name", phone) != null;
            if ("1".equals(r.str("type")) && registered) {
                return Backend.fail("该手机号已注册");
            }
            if ("2".equals(r.str("type")) && !registered) {
                return Backend.fail("该手机号未注册");
            }
            s.all("sms").removeIf(c -> phone.equals(Store.text(c, "phone_number")) && r.str("type").equals(Store.text(c, "type")));
            JsonObject code = new JsonObject();
            code.addProperty("phone_number", phone);
            code.addProperty("type", r.str("type"));
            code.addProperty("code", String.format("%06d", RANDOM.nextInt(1000000)));
            code.addProperty("expires", System.currentTimeMillis() + CODE_LIFE_MILLIS);
            s.insert("sms", code);
            JsonObject answer = Backend.ok(null);
            answer.addProperty("msg", "验证码已发送");
            return answer;
        });
        b.route(Backend.NODE, "user/personnelAdd", r -> {
            String phone = r.str("login_name");
            if (!useCode(s, phone, "1", r.str("verify_code"))) {
                return Backend.fail("验证码错误或已过期");
            }
            if (s.by("users", "login_name", phone) != null) {
                return Backend.fail("该手机号已注册");
            }
            JsonObject user = new JsonObject();
            user.addProperty("login_name", phone);
            user.addProperty("password", r.str("password"));
            user.addProperty("user_name", phone);
            user.addProperty("phone_number", phone);
            user.addProperty("user_type", r.integer("user_type", 0));
            user.addProperty("department", "");
            user.addProperty("superior", "");
            user.addProperty("company", "");
            user.addProperty("is_executive", 0);
            s.insert("users", user);
            // Whoever registers creates their own company later (department/add names it by this id).
            user.addProperty("create_by", Store.text(user, "_id"));
            return Backend.ok(null);
        });
        b.route(Backend.NODE, "user/forgotPassword", r -> {
            JsonObject user = s.by("users", "login_name", r.str("login_name"));
            if (user == null || !useCode(s, r.str("login_name"), "2", r.str("verify_code"))) {
                return Backend.fail("验证码错误或已过期");
            }
            user.addProperty("password", r.str("password"));
            return Backend.ok(null);
        });
    }

    private static final Random RANDOM = new Random();
    /** How long an SMS code stays good. */
    static final long CODE_LIFE_MILLIS = 5 * 60 * 1000;

    /** Whether the code sent to the phone for this purpose matches and is still good; a match is used up. */
    static boolean useCode(Store s, String phone, String type, String code) {
        JsonObject sent = s.first("sms", c -> Store.text(c, "phone_number").equals(phone) && Store.text(c, "type").equals(type));
        if (sent == null || code == null || !code.equals(Store.text(sent, "code"))
                || sent.get("expires").getAsLong() < System.currentTimeMillis()) {
            return false;
        }
        s.all("sms").remove(sent);
        return true;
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
