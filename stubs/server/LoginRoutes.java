// Stands in for the app's backend: SMS codes, phone/password/WeChat login, password reset and the signed-in user.
package server;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class LoginRoutes {
    static final String USER = CommonRoutes.NOTES + "notes/user/";

    static void register(Server s) {
        Map<String, String> codes = new HashMap<>();      // phone → the last code "sent" by SMS
        Map<Long, String> passwords = new HashMap<>();    // user id → password
        s.state.put("login.codes", codes);
        s.state.put("login.passwords", passwords);
        Random random = new Random();
        CommonRoutes.publish(s, "android", "1.0.0", false, "", new byte[0]);   // the release the app runs

        s.open(USER + "sendRandCode", c -> {
            String phone = phone(c.str("phoneNumber"));
            codes.put(phone, String.format("%06d", random.nextInt(1000000)));
            JsonObject result = new JsonObject();
            result.addProperty("showInviteId", byPhone(s, phone) == null);   // a new user may give an invite code
            return result;
        });
        s.open(USER + "mobileLogin", c -> {
            String phone = checkCode(codes, c);
            JsonObject user = byPhone(s, phone);
            if (user == null) {
                user = s.newUser(phone);
                user.addProperty("sex", AccountRoutes.SEX[0]);
                user.addProperty("inviteCode", Long.toString(user.get("userId").getAsLong(), 36).toUpperCase());
                String inviteId = c.str("inviteId");
                if (inviteId != null && !inviteId.isEmpty()) user.addProperty("invitedBy", inviteId);
            }
            return s.newToken(user.get("userId").getAsLong());
        });
        s.open(USER + "login", c -> {
            String account = c.str("account"), password = c.str("password");
            for (JsonObject user : s.users.values()) {
                long id = user.get("userId").getAsLong();
                if ((account != null && (account.equals(text(user, "account")) || account.equals(text(user, "phone"))))
                        && password != null && password.equals(passwords.get(id))) return s.newToken(id);
            }
            throw new Server.Fail(400, "账号或密码错误");
        });
        s.open(USER + "resetPassword", c -> {
            String password = c.str("password");
            if (password == null || password.isEmpty() || !password.equals(c.str("confirmPassword")))
                throw new Server.Fail(400, "两次输入的密码不一致");
            String phone = checkCode(codes, c);
            JsonObject user = byPhone(s, phone);
            if (user == null) throw new Server.Fail(400, "该手机号未注册");
            passwords.put(user.get("userId").getAsLong(), password);
            return "密码修改成功";
        });
        s.open(USER + "wechatLogin", c -> {
            String openid = c.str("openid");
            if (openid == null || openid.isEmpty()) throw new Server.Fail(400, "bad openid");
            JsonObject user = null;
            for (JsonObject u : s.users.values()) if (openid.equals(text(u, "wechatId"))) user = u;
            JsonObject result = new JsonObject();
            result.addProperty("is_new", user == null ? "1" : "0");
            if (user == null) {
                user = s.newUser(null);
                user.addProperty("wechatId", openid);
                user.addProperty("userName", c.str("nickname"));
                user.addProperty("portraitUrl", c.str("headimgurl"));
                user.addProperty("sex", AccountRoutes.sex(c.str("sex")));
            }
            result.addProperty("token", s.newToken(user.get("userId").getAsLong()));
            return result;
        });
        s.route(USER + "gainUserByToken", c -> {
            FolderRoutes.root(s, c.user());
            return c.user();
        });

        // The agreement screen opens <server>agreement.html / privacy.html; weburl answers the same addresses.
        JsonObject pages = (JsonObject) s.state.get("pages");
        for (String[] page : new String[][]{{"agreement.html", "service"}, {"privacy.html", "privacy"}}) {
            Server.Raw file = s.files.get(pages.get(page[1]).getAsString().substring(s.url().length()));
            s.open(page[0], c -> file);
            pages.addProperty(page[1], s.url() + page[0]);
        }
    }

    /** The code last "sent" to this phone (what a person would read from the SMS), or null. */
    @SuppressWarnings("unchecked")
    public static String sentCode(Server s, String phone) {
        return ((Map<String, String>) s.state.get("login.codes")).get(phone);
    }

    private static String phone(String phone) {
        if (phone == null || !phone.matches("1\\d{10}")) throw new Server.Fail(400, "手机号格式错误");
        return phone;
    }

    /** Checks captchaCode against the code sent to phoneNumber and uses it up; returns the phone. */
    private static String checkCode(Map<String, String> codes, Call c) throws Exception {
        String phone = phone(c.str("phoneNumber")), code = c.str("captchaCode");
        if (code == null || !code.equals(codes.get(phone))) throw new Server.Fail(400, "验证码错误");
        codes.remove(phone);
        return phone;
    }

    private static JsonObject byPhone(Server s, String phone) {
        for (JsonObject user : s.users.values()) if (phone.equals(text(user, "phone"))) return user;
        return null;
    }

    private static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }
}
