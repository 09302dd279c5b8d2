package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

/**
 * In-memory state of the shop server stand-in, seeded from /shopserver/shop-data.json.
 * Every object is a Gson tree; answers are built from it by the handlers.
 */
final class Store {
    static final int PAGE_SIZE = 10;

    private final JsonObject root;
    final long startSeconds = System.currentTimeMillis() / 1000;
    /** The signed-in user (the last to log in or register) and the token issued to them. */
    JsonObject user;
    String token;
    /** phone → code that register, check_sms and get_password_phone accept now. */
    final Map<String, String> sms = new HashMap<>();
    /** phone → last code the "SMS gateway" sent (kept after use). */
    final Map<String, String> sent = new HashMap<>();
    /** path → bytes of an uploaded picture, served back by the server. */
    final Map<String, byte[]> uploads = new HashMap<>();
    final Random random = new Random();
    private int seq = 1000;

    private Store(JsonObject root) {
        this.root = root;
        user = find("users", "user_id", "1");
        token = Js.s(user, "token");
    }

    static Store load() {
        InputStream in = Store.class.getResourceAsStream("/shopserver/shop-data.json");
        if (in == null) {
            throw new IllegalStateException("/shopserver/shop-data.json is not on the class path");
        }
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new Store(JsonParser.parseReader(reader).getAsJsonObject());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    JsonArray a(String key) {
        return Js.arr(root, key);
    }

    JsonObject o(String key) {
        JsonElement e = root.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    List<JsonObject> all(String key) {
        return Js.list(a(key));
    }

    JsonObject find(String key, String field, String value) {
        if (value == null) {
            return null;
        }
        for (JsonObject x : all(key)) {
            if (Js.s(x, field).equals(value.trim())) {
                return x;
            }
        }
        return null;
    }

    /** The signed-in user, or 400 "请先登录". */
    JsonObject me(Req r) {
        if (user == null || !r.tokenOk) {
            throw new ApiError("请先登录");
        }
        return user;
    }

    String uid(Req r) {
        return Js.s(me(r), "user_id");
    }

    /** Entries of a list that belong to the signed-in user. */
    List<JsonObject> mine(String key, Req r) {
        String uid = uid(r);
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject x : all(key)) {
            if (Js.s(x, "user_id").equals(uid)) {
                l.add(x);
            }
        }
        return l;
    }

    JsonObject mineById(String key, String field, String id, Req r) {
        JsonObject x = find(key, field, id);
        return x != null && Js.s(x, "user_id").equals(uid(r)) ? x : null;
    }

    JsonObject person(String userId) {
        JsonObject p = find("users", "user_id", userId);
        return p == null ? new JsonObject() : p;
    }

    String nextId() {
        return String.valueOf(++seq);
    }

    String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }

    String newToken() {
        return "tok" + Long.toHexString(random.nextLong() & Long.MAX_VALUE);
    }

    /** Keeps an uploaded picture and gives back the URL the server serves it under. */
    String keepUpload(Req.Upload up, String prefix) {
        String name = up.filename == null ? "" : up.filename.toLowerCase(Locale.ROOT);
        String ext = name.endsWith(".png") ? ".png" : ".jpg";
        String path = "/upload/" + prefix + nextId() + ext;
        uploads.put(path, up.bytes);
        return "https://www.shop.example" + path;
    }

    List<String> keepUploads(Req r, String prefix) {
        List<String> urls = new ArrayList<>();
        for (Req.Upload up : r.files) {
            if (up.bytes.length > 0) {
                urls.add(keepUpload(up, prefix));
            }
        }
        return urls;
    }

    static JsonArray page(List<? extends JsonElement> l, Req r) {
        JsonArray out = new JsonArray();
        int from = (r.page() - 1) * PAGE_SIZE;
        for (int i = from; i < l.size() && i < from + PAGE_SIZE; i++) {
            out.add(l.get(i));
        }
        return out;
    }

    static boolean passwordMatches(String stored, String sent) {
        return stored.equals(sent) || md5(stored).equalsIgnoreCase(sent);
    }

    static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- catalogue helpers shared by the handlers ----

    JsonObject goods(String id) {
        return find("goods", "goods_id", id);
    }

    boolean onPromotion(JsonObject g) {
        return Js.d(g, "promote_price") > 0;
    }

    /** Unix seconds (as text) when the goods' promotion ends. */
    String promoteEnd(JsonObject g) {
        if (!onPromotion(g)) {
            return "";
        }
        double h = Js.d(g, "promote_end_hours");
        return String.valueOf(startSeconds + (long) ((h > 0 ? h : 48) * 3600));
    }

    double basePrice(JsonObject g) {
        return onPromotion(g) ? Js.d(g, "promote_price") : Js.d(g, "shop_price");
    }

    List<JsonObject> goodsComments(String goodsId) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject c : all("goods_comments")) {
            if (Js.s(c, "goods_id").equals(goodsId)) {
                l.add(0, c);
            }
        }
        return l;
    }

    /** Share of a goods' comments with rank 4 or 5, in percent (100 when there are none). */
    int favorablePercent(List<JsonObject> l) {
        if (l.isEmpty()) {
            return 100;
        }
        int good = 0;
        for (JsonObject c : l) {
            if (Js.i(c, "rank") >= 4) {
                good++;
            }
        }
        return good * 100 / l.size();
    }

    /** MyCollectData shape (collection and history). */
    JsonObject collectItem(String recId, JsonObject g) {
        List<JsonObject> comments = goodsComments(Js.s(g, "goods_id"));
        return Js.obj("rec_id", recId, "goods_id", Js.s(g, "goods_id"), "goods_name", Js.s(g, "goods_name"),
                "goods_thumb", Js.s(g, "thumb"), "shop_price", Js.s(g, "shop_price"),
                "promote_price", onPromotion(g) ? Js.s(g, "promote_price") : "",
                "comment_count", String.valueOf(comments.size()),
                "favorable_count", String.valueOf(favorablePercent(comments)),
                "url", "https://www.mallsite.example/index.php?c=app&a=goods&id=" + Js.s(g, "goods_id"),
                "icons", icons(g));
    }

    JsonArray icons(JsonObject g) {
        JsonArray a = new JsonArray();
        if (onPromotion(g)) {
            a.add("促销");
        }
        return a;
    }

    String regionName(String id) {
        JsonObject r = find("regions", "region_id", id);
        return r == null ? "" : Js.s(r, "region_name");
    }

    /** An address as the app reads it, with its region names; a missing one gives empty fields. */
    JsonObject address(JsonObject a) {
        JsonObject out = Js.obj("region_name", regionText(a));
        for (String k : new String[]{"address", "address_id", "sign_building", "best_time", "city", "tel", "country",
                "province", "email", "mobile", "zipcode", "district", "address_name", "user_id", "consignee"}) {
            out.addProperty(k, Js.s(a, k));
        }
        return out;
    }

    String regionText(JsonObject addr) {
        StringBuilder sb = new StringBuilder();
        for (String k : new String[]{"country", "province", "city", "district"}) {
            String n = regionName(Js.s(addr, k));
            if (!n.isEmpty()) {
                sb.append(sb.length() > 0 ? " " : "").append(n);
            }
        }
        return sb.toString();
    }

    /** Points worth one yuan. */
    int integralScale() {
        JsonElement e = root.get("integral_scale");
        int s = e != null && e.isJsonPrimitive() ? (int) Js.num(e.getAsString()) : 0;
        return s > 0 ? s : 100;
    }

    JsonObject payment(String id) {
        return find("payments", "pay_id", id);
    }

    JsonObject shipping(String id) {
        return find("shippings", "shipping_id", id);
    }

    /** Adds an entry to the user's money ledger (account_detail) and changes the money. */
    void changeMoney(JsonObject u, double amount, String desc) {
        u.addProperty("money", Js.money(Js.d(u, "money") + amount));
        a("account_log").add(Js.obj("log_id", nextId(), "user_id", Js.s(u, "user_id"), "change_time", now(),
                "change_desc", desc, "amount", Js.money(amount)));
    }

    /**
     * What a billing service would hand the app to start a payment. The stand-in never gets a
     * payment result back, so whatever asked for it stays unpaid.
     */
    JsonElement billingData(String payCode, String sn, double amount, String subject) {
        if ("wxpay".equals(payCode)) {
            // The sign is the fixed text "STANDIN", and the app id and partner id are
            // placeholders. WeChat Pay's real pay data carries a signature computed over these
            // fields, so a real WeChat client would refuse this.
            return Js.obj("appid", "YOUR_WX_APP_ID", "partnerid", "1000000000",
                    "prepayid", "wx" + sn + Long.toHexString(random.nextLong() & 0xffffffL),
                    "package_", "Sign=WXPay", "noncestr", Long.toHexString(random.nextLong() & Long.MAX_VALUE),
                    "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", "STANDIN");
        }
        // The sign is the fixed text "STANDIN", not an RSA signature over the order string as
        // Alipay's service gives. A real Alipay client would refuse this.
        return new com.google.gson.JsonPrimitive("partner=\"2088000000000000\"&seller_id=\"pay@shop.example\"&out_trade_no=\"" + sn
                + "\"&subject=\"" + subject + "\"&body=\"" + subject + "\"&total_fee=\"" + Js.money(amount)
                + "\"&notify_url=\"https://www.shop.example/notify.php\"&service=\"mobile.securitypay.pay\"&payment_type=\"1\""
                + "&_input_charset=\"utf-8\"&it_b_pay=\"30m\"&sign=\"STANDIN\"&sign_type=\"RSA\"");
    }

    // ---- orders, bonus and specifications ----

    static final String CANCELLED = "cancelled", UNPAID = "unpaid", UNSHIPPED = "unshipped",
            SHIPPED = "shipped", RECEIVED = "received";

    static String orderState(JsonObject o) {
        if (Js.i(o, "order_status") == 2) {
            return CANCELLED;
        }
        if (Js.i(o, "pay_status") != 2) {
            return UNPAID;
        }
        int ship = Js.i(o, "shipping_status");
        return ship == 0 ? UNSHIPPED : ship == 1 ? SHIPPED : RECEIVED;
    }

    /** The user's orders that are not removed, newest first. */
    List<JsonObject> orders(Req r) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : mine("orders", r)) {
            if (!o.has("removed") || !o.get("removed").getAsBoolean()) {
                l.add(0, o);
            }
        }
        return l;
    }

    /** Goods lines of received orders that still wait for a comment. */
    List<JsonObject> waitingComment(Req r) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : orders(r)) {
            if (orderState(o).equals(RECEIVED)) {
                for (JsonObject g : Js.list(Js.arr(o, "goods"))) {
                    if (!"1".equals(Js.s(g, "commented"))) {
                        l.add(g);
                    }
                }
            }
        }
        return l;
    }

    JsonObject bonusType(JsonObject b) {
        JsonObject t = find("bonus_types", "type_id", Js.s(b, "type_id"));
        return t == null ? new JsonObject() : t;
    }

    /** "unused", "used" or "overdue". */
    String bonusStatus(JsonObject b) {
        String order = Js.s(b, "order_id");
        if (!order.isEmpty() && !order.equals("0")) {
            return "used";
        }
        return Js.s(bonusType(b), "use_end_date").compareTo(today()) < 0 ? "overdue" : "unused";
    }

    /** Unused bonus of the user that an order of this goods amount may use. */
    List<JsonObject> usableBonus(Req r, double goodsAmount) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject b : mine("user_bonus", r)) {
            if (bonusStatus(b).equals("unused") && Js.d(bonusType(b), "min_goods_amount") <= goodsAmount) {
                l.add(b);
            }
        }
        return l;
    }

    /** Specification choice of a goods: extra price, text and value ids. */
    static final class Chosen {
        double add;
        final List<String> text = new ArrayList<>();
        final List<String> ids = new ArrayList<>();

        String desc() {
            return String.join("\n", text);
        }

        String key() {
            return String.join(",", ids) + "|" + desc();
        }
    }

    /**
     * Reads the attr JSON the app sends: value id → label, "zhujing"/"qiujing" → label, or a spec id
     * of a spec without values → typed text. Keys and values may be URL-encoded (add_to_cart).
     * With strict, every spec that has values must be chosen.
     */
    Chosen choose(JsonObject g, String attrJson, boolean strict) {
        JsonObject attr;
        try {
            JsonElement e = attrJson == null || attrJson.trim().isEmpty() ? new JsonObject() : JsonParser.parseString(attrJson);
            attr = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            throw new ApiError("规格参数错误");
        }
        List<JsonObject> specs = Js.list(Js.arr(g, "specification"));
        Chosen ch = new Chosen();
        List<JsonObject> done = new ArrayList<>();
        for (Map.Entry<String, JsonElement> en : attr.entrySet()) {
            String key = Req.percentDecode(en.getKey());
            String value = en.getValue().isJsonPrimitive() ? Req.percentDecode(en.getValue().getAsString()) : "";
            for (JsonObject spec : specs) {
                if (done.contains(spec)) {
                    continue;
                }
                JsonArray values = Js.arr(spec, "values");
                JsonObject hit = null;
                if (key.equals(Js.s(spec, "attr_type")) && (key.equals("qiujing") || key.equals("zhujing"))) {
                    for (JsonObject v : Js.list(values)) {
                        if (Js.s(v, "label").equals(value)) {
                            hit = v;
                        }
                    }
                    if (hit == null) {
                        throw new ApiError(Js.s(spec, "name") + "不存在");
                    }
                } else {
                    for (JsonObject v : Js.list(values)) {
                        if (Js.s(v, "id").equals(key)) {
                            hit = v;
                        }
                    }
                }
                if (hit != null) {
                    ch.add += Js.d(hit, "price");
                    ch.text.add(Js.s(spec, "name") + ":" + Js.s(hit, "label"));
                    ch.ids.add(Js.s(hit, "id"));
                    done.add(spec);
                    break;
                }
                if (values.size() == 0 && Js.s(spec, "id").equals(key)) {
                    if (!value.trim().isEmpty()) {
                        ch.text.add(Js.s(spec, "name") + ":" + value.trim());
                    }
                    done.add(spec);
                    break;
                }
            }
        }
        if (strict) {
            for (JsonObject spec : specs) {
                if (!done.contains(spec) && Js.arr(spec, "values").size() > 0) {
                    throw new ApiError("请选择" + Js.s(spec, "name"));
                }
            }
        }
        return ch;
    }
}
