// Stands in for the app's backend: the store's products (seeded from store-products.json beside this file), orders, WeChat pay params and the pay check.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Serves the store from memory, with products read once from the JSON file at register time and
 * their colour names turned into PNGs stored through putFile. order/add prices the order to the
 * cent and keeps it in the shared "store.orders" list. It replies with pay params whose sign is a
 * SHA-256 hex of the params' JSON plus a key made at startup, not WeChat Pay's own signing. An
 * order stays unpaid until markPaid is called, so getOrderByDdh reports SUCCESS only after that
 * call. Product and order lists are paged from page 0, with orders listed newest first.
 */
public class StoreRoutes {
    static final String SHOP = "hebccc-cloud-shop/";

    static void register(Server s) throws Exception {
        // Products (ProductBean keys), in the data file's order; images are plain PNGs of the colours it names.
        Map<Long, JsonObject> products = new java.util.LinkedHashMap<>();
        for (JsonElement e : JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/server/store-products.json")), StandardCharsets.UTF_8)).getAsJsonArray()) {
            JsonObject in = e.getAsJsonObject(), p = new JsonObject();
            long id = s.newId();
            p.addProperty("id", id);
            p.addProperty("shopName", in.get("shopName").getAsString());
            p.addProperty("price", in.get("price").getAsDouble());
            p.addProperty("remark", in.get("remark").getAsString());
            p.addProperty("groupid", 1);
            p.addProperty("status", 1);
            p.addProperty("cover", image(s, id + "-cover", in.get("cover").getAsString()));
            for (String key : new String[]{"image", "remarkImg"}) {
                JsonArray urls = new JsonArray();
                for (JsonElement c : in.getAsJsonArray(key)) urls.add(image(s, id + "-" + key + urls.size(), c.getAsString()));
                p.add(key, urls);
            }
            products.put(id, p);
        }
        // Orders of every user, oldest first: the order/getList keys plus userId, outTradeNo and what was sent.
        List<JsonObject> orders = new ArrayList<>();
        s.state.put("store.products", products);
        s.state.put("store.orders", orders);
        String merchant = "mch" + s.newId(), key = UUID.randomUUID().toString();

        s.route(CommonRoutes.NOTES + "shop/getList", c -> page(new ArrayList<>(products.values()), c));
        s.route(CommonRoutes.NOTES + "shop/getOne/*", c -> product(products, c.rest));
        s.route(SHOP + "order/add", c -> {
            JsonObject p = product(products, c.str("skuid"));
            long num = c.num("num");
            JsonObject o = new JsonObject();
            String no = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + s.newId();
            o.addProperty("id", no);
            o.addProperty("outTradeNo", no);
            o.addProperty("userId", c.uid());
            o.addProperty("skuid", p.get("id").getAsLong());
            o.addProperty("skuname", p.get("shopName").getAsString());
            o.addProperty("skucover", p.get("cover").getAsString());
            o.addProperty("num", num);
            o.addProperty("sumprice", Math.round(p.get("price").getAsDouble() * num * 100) / 100.0);
            o.addProperty("status", 0);
            for (String f : new String[]{"consignee", "addess", "phone"}) o.addProperty(f, c.str(f));
            orders.add(o);
            // WeChat's pay params for this order, signed with the server's own key.
            JsonObject pay = new JsonObject();
            pay.addProperty("appid", System.getProperty("yominote.wx_app_id", ""));
            pay.addProperty("partnerId", merchant);
            pay.addProperty("prepayId", "wx" + s.newId());
            pay.addProperty("packageVal", "Sign=WXPay");
            pay.addProperty("nonceStr", UUID.randomUUID().toString().replace("-", ""));
            pay.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            byte[] sign = MessageDigest.getInstance("SHA-256").digest((pay + key).getBytes(StandardCharsets.UTF_8));
            pay.addProperty("sign", String.format("%064X", new java.math.BigInteger(1, sign)));
            o.addProperty("prepayId", pay.get("prepayId").getAsString());
            return new Server.Reply(pay).message(no);
        });
        s.route(SHOP + "order/getOrderByDdh/*", c -> {
            JsonObject o = order(s, c.rest, c.uid());
            boolean paid = o.get("status").getAsInt() == 1;
            JsonObject r = new JsonObject();
            r.addProperty("appid", System.getProperty("yominote.wx_app_id", ""));
            r.addProperty("mchid", merchant);
            r.addProperty("outTradeNo", c.rest);
            r.addProperty("tradeType", "APP");
            r.addProperty("tradeState", paid ? "SUCCESS" : "NOTPAY");
            r.addProperty("tradeStateDesc", paid ? "支付成功" : "订单未支付");
            if (paid) r.add("transactionId", o.get("transactionId"));
            if (paid) r.add("successTime", o.get("successTime"));
            return new Server.Reply(r).message(r.get("tradeStateDesc").getAsString());
        });
        s.route(CommonRoutes.NOTES + "order/getList", c -> {
            long uid = c.uid();
            List<JsonObject> mine = new ArrayList<>();
            for (int i = orders.size() - 1; i >= 0; i--) if (orders.get(i).get("userId").getAsLong() == uid) mine.add(orders.get(i));
            return page(mine, c);
        });
    }

    /** WeChat Pay tells the backend the order is paid (a test plays WeChat Pay here). */
    public static JsonObject markPaid(Server s, String outTradeNo, long userId) {
        JsonObject o = order(s, outTradeNo, userId);
        o.addProperty("status", 1);
        o.addProperty("transactionId", "42" + s.newId());
        o.addProperty("successTime", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX").format(new Date()));
        return o;
    }

    @SuppressWarnings("unchecked")
    static JsonObject order(Server s, String outTradeNo, long userId) {
        for (JsonObject o : (List<JsonObject>) s.state.get("store.orders"))
            if (o.get("outTradeNo").getAsString().equals(outTradeNo) && o.get("userId").getAsLong() == userId) return o;
        throw new Server.Fail(404, "订单不存在");
    }

    static JsonObject product(Map<Long, JsonObject> products, String id) {
        JsonObject p = id == null || !id.matches("\\d+") ? null : products.get(Long.parseLong(id));
        if (p == null) throw new Server.Fail(404, "商品不存在");
        return p;
    }

    /** One page (page counts from 0) as {list, total}. */
    static Map<String, Object> page(List<JsonObject> all, Call c) throws Exception {
        int size = (int) c.num("size"), from = (int) Math.min(all.size(), c.num("page") * size);
        Map<String, Object> r = new HashMap<>();
        r.put("list", all.subList(from, Math.min(all.size(), from + size)));
        r.put("total", all.size());
        return r;
    }

    static String image(Server s, String name, String colour) throws Exception {
        return s.putFile(name + ".png", "image/png", CommonRoutes.png(320, 320, Color.decode(colour)));
    }
}
