// Stands in for the app's backend: the account (avatar, name, sex, phone), logout, unregister and recover,
// WeChat binding; and for WeChat's own sign-in API (sns/...) that WXEntryActivity asks for the user's profile.
package server;

import com.google.gson.JsonObject;

import java.awt.Color;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class AccountRoutes {
    static final String ME = CommonRoutes.NOTES + "notes/me/update/";
    /** The sex codes the app sends (AccountActivity: 1 男, 2 女; WeChat: 0 unknown) and the labels the user sees. */
    static final String[] SEX = {"未知", "男", "女"};

    static void register(Server s) throws Exception {
        @SuppressWarnings("unchecked")
        Map<String, String> codes = (Map<String, String>) s.state.get("login.codes");
        Map<String, JsonObject> weChatUsers = new HashMap<>();   // WeChat's accounts by openid
        Map<String, String> weChatCodes = new HashMap<>();       // sign-in code (one use) → openid
        Map<String, String> weChatTokens = new HashMap<>();      // access_token → openid
        s.state.put("wechat.users", weChatUsers);
        s.state.put("wechat.codes", weChatCodes);
        // The app's keys on WeChat's open platform: the ones the settings name, or new ones given to the app in this JVM.
        String appId = System.getProperty("yominote.wx_app_id", "wx" + Long.toHexString(s.newId()));
        String secret = System.getProperty("yominote.wx_app_secret", UUID.randomUUID().toString().replace("-", ""));
        System.setProperty("yominote.wx_app_id", appId);
        System.setProperty("yominote.wx_app_secret", secret);

        s.route(ME + "head", c -> set(c.user(), "portraitUrl", c.str("url")));
        s.route(ME + "name", c -> set(c.user(), "userName", c.str("name")));
        s.route(ME + "sex", c -> set(c.user(), "sex", sex(c.str("sex"))));
        s.route(ME + "mobile", c -> {
            String phone = c.str("phone"), code = c.str("smscode");
            if (phone == null || code == null || !code.equals(codes.get(phone))) throw new Server.Fail(400, "验证码错误");
            for (JsonObject u : s.users.values())
                if (u != c.user() && has(u, "phone", phone)) throw new Server.Fail(400, "该手机号已被绑定");
            codes.remove(phone);
            set(c.user(), "account", phone);
            return set(c.user(), "phone", phone);
        });
        s.route(LoginRoutes.USER + "logout", c -> {
            c.user();
            s.tokens.remove(c.header("X-Access-Token"));
            return "退出成功";
        });
        // Unregistered (useTag "1") the account stays a week and can be recovered; "0" is a normal account.
        s.route(LoginRoutes.USER + "logoff", c -> {
            c.user().addProperty("logoffTime", System.currentTimeMillis());
            return set(c.user(), "useTag", "1");
        });
        s.route(LoginRoutes.USER + "logno", c -> {
            c.user().remove("logoffTime");
            return set(c.user(), "useTag", "0");
        });
        s.route(LoginRoutes.USER + "bindwechat", c -> {
            String openid = c.str("openid");
            if (openid == null || openid.isEmpty()) throw new Server.Fail(400, "bad openid");
            for (JsonObject u : s.users.values())
                if (u != c.user() && has(u, "wechatId", openid)) throw new Server.Fail(400, "该微信已绑定其他账号");
            return set(c.user(), "wechatId", openid);
        });

        // WeChat's API (no envelope): the code the WeChat app gave the app → access token → the user's profile.
        s.open("sns/oauth2/access_token", c -> {
            String openid = weChatCodes.remove(String.valueOf(c.str("code")));
            if (!appId.equals(c.str("appid")) || !secret.equals(c.str("secret"))) return Server.Raw.json(error(40125, "invalid appsecret"));
            if (openid == null) return Server.Raw.json(error(40029, "invalid code"));
            String token = UUID.randomUUID().toString().replace("-", "");
            weChatTokens.put(token, openid);
            JsonObject r = new JsonObject();
            r.addProperty("access_token", token);
            r.addProperty("expires_in", 7200);
            r.addProperty("refresh_token", UUID.randomUUID().toString().replace("-", ""));
            r.addProperty("openid", openid);
            r.addProperty("scope", "snsapi_userinfo");
            r.addProperty("unionid", weChatUsers.get(openid).get("unionid").getAsString());
            return Server.Raw.json(r);
        });
        s.open("sns/userinfo", c -> {
            String openid = weChatTokens.get(String.valueOf(c.str("access_token")));
            if (openid == null || !openid.equals(c.str("openid"))) return Server.Raw.json(error(40001, "invalid credential"));
            return Server.Raw.json(weChatUsers.get(openid));
        });
    }

    /**
     * A person signs in to WeChat and agrees to share the profile with the app: the code the WeChat app hands
     * to the app (SendAuth.Resp.code). The WeChat account is made on first use of the nickname.
     */
    @SuppressWarnings("unchecked")
    public static String weChatConsent(Server s, String nickname, int sex) throws Exception {
        Map<String, JsonObject> users = (Map<String, JsonObject>) s.state.get("wechat.users");
        JsonObject user = users.values().stream().filter(u -> nickname.equals(u.get("nickname").getAsString())).findFirst().orElse(null);
        if (user == null) {
            user = new JsonObject();
            user.addProperty("openid", "o" + UUID.randomUUID().toString().replace("-", "").substring(0, 27));
            user.addProperty("nickname", nickname);
            user.addProperty("sex", sex);
            user.addProperty("province", "");
            user.addProperty("city", "");
            user.addProperty("country", "CN");
            user.addProperty("headimgurl", s.putFile("wx-head.png", "image/png", CommonRoutes.png(64, 64, new Color(0x07C160))));
            user.addProperty("unionid", "u" + UUID.randomUUID().toString().replace("-", "").substring(0, 27));
            users.put(user.get("openid").getAsString(), user);
        }
        String code = UUID.randomUUID().toString().replace("-", "");
        ((Map<String, String>) s.state.get("wechat.codes")).put(code, user.get("openid").getAsString());
        return code;
    }

    /** The label of a sex code ("1" → 男); a code not known is refused. */
    static String sex(String code) {
        try {
            return SEX[Integer.parseInt(code)];
        } catch (RuntimeException e) {
            throw new Server.Fail(400, "bad sex");
        }
    }

    private static Object set(JsonObject user, String key, String value) {
        if (value == null || value.isEmpty()) throw new Server.Fail(400, "bad " + key);
        user.addProperty(key, value);
        return user;
    }

    private static boolean has(JsonObject user, String key, String value) {
        return user.has(key) && !user.get(key).isJsonNull() && value.equals(user.get(key).getAsString());
    }

    private static JsonObject error(int code, String message) {
        JsonObject e = new JsonObject();
        e.addProperty("errcode", code);
        e.addProperty("errmsg", message);
        return e;
    }
}
