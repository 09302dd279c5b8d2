package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/** index/* (home page data), location/* and the sign-in calls of user/*. */
final class MainHandler extends Handler {

    MainHandler(Store st) {
        super(st);
    }

    @Override
    JsonElement handle(String c, String a, Req r) {
        if (c.equals("index")) {
            switch (a) {
                case "serverTime":
                    return new JsonPrimitive(System.currentTimeMillis());
                case "top_banner":
                    return Js.toArray(forRegion(st.a("banners"), r));
                case "headlines":
                    return Js.toArray(forRegion(st.a("headlines"), r));
                case "guidePages":
                    return st.a("guide_pages");
                case "seckill":
                    return seckill(r);
                case "launchAd":
                    return st.o("launch_ad");
                case "version":
                    return st.o("version");
                case "qrcode":
                    return st.o("qrcode");
                case "add_photo_order":
                    return photoOrder(r);
                default:
                    return NONE;
            }
        }
        if (c.equals("location")) {
            switch (a) {
                case "hotCitys":
                    return hotCities();
                case "citylist":
                    return cityList();
                case "search":
                    return searchCity(r);
                default:
                    return NONE;
            }
        }
        if (c.equals("user")) {
            switch (a) {
                case "login":
                    return login(r);
                case "send_sms":
                    return sendSms(r);
                case "check_sms":
                    checkCode(r.get("phone").trim(), r.get("code").trim());
                    r.msg = "验证成功";
                    return new JsonObject();
                case "register":
                    return register(r);
                case "get_password_phone":
                    return resetPassword(r);
                default:
                    return NONE;
            }
        }
        return NONE;
    }

    /** The home items for the city the app sends (region): those naming no city and those naming it; all when none is sent. */
    private List<JsonObject> forRegion(JsonArray items, Req r) {
        String region = r.get("region").trim();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject item : Js.list(items)) {
            if (region.isEmpty() || !item.has("regions") || Js.contains(Js.arr(item, "regions"), region)) {
                out.add(item);
            }
        }
        return out;
    }

    private JsonElement seckill(Req r) {
        JsonObject s = st.o("seckill");
        JsonArray goods = new JsonArray();
        for (JsonObject item : forRegion(Js.arr(s, "goods"), r)) {
            String id = Js.s(item, "goods_id");
            JsonObject g = st.goods(id);
            if (g != null) {
                goods.add(Js.obj("goods_id", id, "goods_name", Js.s(g, "goods_name"), "goods_thumb", Js.s(g, "thumb"),
                        "shop_price", Js.s(g, "shop_price"),
                        "promote_price", st.onPromotion(g) ? Js.s(g, "promote_price") : Js.s(g, "shop_price")));
            }
        }
        long end = st.startSeconds + (long) (Js.d(s, "end_hours") * 3600);
        return Js.obj("tips", Js.s(s, "tips"), "end_time", String.valueOf(end), "goods", goods);
    }

    private JsonElement photoOrder(Req r) {
        JsonObject u = st.me(r);
        List<String> pics = st.keepUploads(r, "photo");
        check(!pics.isEmpty(), "请上传图片");
        String id = st.nextId();
        st.a("photo_orders").add(Js.obj("id", id, "user_id", Js.s(u, "user_id"), "remarks", r.get("remarks"),
                "pictures", Js.stringArray(pics), "add_time", st.now()));
        r.msg = "提交成功";
        return Js.obj("id", id);
    }

    private JsonObject city(JsonObject region) {
        return Js.obj("region_id", Js.s(region, "region_id"), "region_name", Js.s(region, "region_name"));
    }

    private JsonElement hotCities() {
        JsonArray out = new JsonArray();
        for (String id : Js.strings(st.a("hot_cities"))) {
            JsonObject region = st.find("regions", "region_id", id);
            if (region != null) {
                out.add(city(region));
            }
        }
        return out;
    }

    private JsonElement cityList() {
        Map<String, JsonArray> groups = new TreeMap<>();
        for (JsonObject region : st.all("regions")) {
            if (Js.s(region, "region_type").equals("2")) {
                String letter = Js.s(region, "initial").isEmpty() ? "#" : Js.s(region, "initial");
                if (!groups.containsKey(letter)) {
                    groups.put(letter, new JsonArray());
                }
                groups.get(letter).add(city(region));
            }
        }
        JsonArray out = new JsonArray();
        for (Map.Entry<String, JsonArray> e : groups.entrySet()) {
            out.add(Js.obj("name", e.getKey(), "list", e.getValue()));
        }
        return out;
    }

    private JsonElement searchCity(Req r) {
        String name = r.get("city_name").trim();
        check(!name.isEmpty(), "请输入城市名称");
        String key = name.endsWith("市") ? name.substring(0, name.length() - 1) : name;
        for (JsonObject region : st.all("regions")) {
            if (Js.s(region, "region_type").equals("2") && Js.s(region, "region_name").contains(key)) {
                return city(region);
            }
        }
        throw new ApiError("暂未开通该城市");
    }

    // ---- sign-in ----

    private static boolean isPhone(String phone) {
        return phone.matches("1\\d{10}");
    }

    private JsonObject byPhone(String phone) {
        return phone.isEmpty() ? null : st.find("users", "phone", phone);
    }

    private void checkCode(String phone, String code) {
        check(isPhone(phone), "请输入正确的手机号");
        check(!code.isEmpty(), "请输入验证码");
        check(code.equals(st.sms.get(phone)), "验证码错误");
    }

    private void checkPassword(String password) {
        check(password.length() >= 4 && password.length() <= 32, "密码长度为4-20个字符");
    }

    private JsonObject signIn(JsonObject u) {
        st.user = u;
        st.token = st.newToken();
        u.addProperty("token", st.token);
        return Js.obj("uid", Js.s(u, "user_id"), "token", st.token, "flag", u.has("shopinfo") ? "1" : "0",
                "user_name", Js.s(u, "user_name"), "openim_password", Js.s(u, "openim_password"), "openim_userid", Js.s(u, "openim_userid"),
                "nickname", Js.s(u, "nickname"), "avatar", Js.s(u, "avatar"));
    }

    private JsonElement login(Req r) {
        String phone = r.get("username").trim();
        String password = r.get("password");
        check(!phone.isEmpty(), "请输入手机号");
        check(!password.isEmpty(), "请输入密码");
        JsonObject u = byPhone(phone);
        check(u != null, "该手机号未注册");
        check(Store.passwordMatches(Js.s(u, "password"), password), "密码错误");
        r.msg = "登录成功";
        return signIn(u);
    }

    private JsonElement sendSms(Req r) {
        String phone = r.get("phone").trim();
        check(isPhone(phone), "请输入正确的手机号");
        String code = String.format("%06d", st.random.nextInt(1000000));
        st.sms.put(phone, code);
        st.sent.put(phone, code);
        // This stub only prints the code to standard output and sends no text message, while the
        // real server's send_sms call delivers the code to the phone by SMS.
        System.out.println("[shop-sms] to " + phone + ": 验证码 " + code);
        r.msg = "验证码已发送";
        return new JsonObject();
    }

    private JsonElement register(Req r) {
        String phone = r.get("phone").trim();
        String password = r.get("password");
        check(isPhone(phone), "请输入正确的手机号");
        check(byPhone(phone) == null, "该手机号已注册");
        checkCode(phone, r.get("code").trim());
        checkPassword(password);
        st.sms.remove(phone);
        String id = st.nextId();
        JsonObject u = Js.obj("user_id", id, "phone", phone, "password", password, "user_name", phone,
                "openim_userid", "user" + id, "openim_password", st.newToken(),
                "nickname", "用户" + phone.substring(7), "avatar", "https://www.shop.example/img/avatar_default.png",
                "rank_name", "注册用户", "money", "0.00", "points", "0", "address_id", "", "reg_time", st.now());
        st.a("users").add(u);
        r.msg = "注册成功";
        return signIn(u);
    }

    private JsonElement resetPassword(Req r) {
        String phone = r.get("phone").trim();
        check(isPhone(phone), "请输入正确的手机号");
        JsonObject u = byPhone(phone);
        check(u != null, "该手机号未注册");
        checkCode(phone, r.get("code").trim());
        String password = r.get("new_password");
        checkPassword(password);
        st.sms.remove(phone);
        u.addProperty("password", password);
        r.msg = "密码已重置";
        return new JsonObject();
    }
}
