package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** user/*: user centre, profile, addresses, bonus, favourites, history and the money account. */
final class UserHandler extends Handler {

    UserHandler(Store st) {
        super(st);
    }

    @Override
    JsonElement handle(String c, String a, Req r) {
        if (!c.equals("user")) {
            return NONE;
        }
        switch (a) {
            case "index":
                return center(r);
            case "save_nickname":
                return saveNickname(r);
            case "upload_avatar":
                return uploadAvatar(r);
            case "save_shopinfo":
                return saveShopInfo(r);
            case "service":
                return feedback(r);
            case "address_list":
                return addressList(r);
            case "add_address":
                return saveAddress(r);
            case "get_regions":
                return regions(r);
            case "del_address":
                return deleteAddress(r);
            case "bonus":
                return bonusList(r);
            case "add_bonus":
                return addBonus(r);
            case "collection_list":
                return goodsRecords("collections", r);
            case "add_collection":
                return toggleCollection(r);
            case "delete_collection":
                return deleteByIds("collections", "rec_id", r, "请选择要删除的商品");
            case "collection_shop_list":
                return shopCollections(r);
            case "delete_collection_shop":
                return deleteByIds("collection_shops", "shop_id", r, "请选择要删除的店铺");
            case "history_list":
                return goodsRecords("history", r);
            case "clear_history":
                for (JsonObject h : st.mine("history", r)) {
                    Js.remove(st.a("history"), h);
                }
                r.msg = "清空成功";
                return new JsonObject();
            case "edit_password":
                return editPassword(r);
            case "account_log":
                return accountLog(r);
            case "account_detail":
                return accountDetail(r);
            case "act_account":
                return r.get("surplus_type").equals("1") ? withdraw(r) : recharge(r);
            case "cancel":
                return cancelRequest(r);
            case "online_payment":
                return onlinePayments();
            default:
                return NONE;
        }
    }

    // ---- user centre (MyData) ----

    private JsonElement center(Req r) {
        JsonObject u = st.me(r);
        int notPay = 0;
        int notShip = 0;
        int notReceive = 0;
        for (JsonObject o : st.orders(r)) {
            String s = Store.orderState(o);
            notPay += s.equals(Store.UNPAID) ? 1 : 0;
            notShip += s.equals(Store.UNSHIPPED) ? 1 : 0;
            notReceive += s.equals(Store.SHIPPED) ? 1 : 0;
        }
        int bonus = 0;
        for (JsonObject b : st.mine("user_bonus", r)) {
            bonus += st.bonusStatus(b).equals("unused") ? 1 : 0;
        }
        return Js.obj("username", Js.s(u, "user_name"), "nickname", Js.s(u, "nickname"), "avatar", Js.s(u, "avatar"),
                "rank", Js.s(u, "rank_name"), "not_pays", notPay, "not_fahuos", notShip, "not_shouhuos", notReceive,
                "not_comment", st.waitingComment(r).size(),
                "collection_num", String.valueOf(st.mine("collections", r).size()),
                "collection_shop_num", String.valueOf(st.mine("collection_shops", r).size()),
                "history_num", String.valueOf(st.mine("history", r).size()),
                "money", Js.money(Js.d(u, "money")), "points", String.valueOf(Js.i(u, "points")), "bonus", String.valueOf(bonus));
    }

    private JsonElement saveNickname(Req r) {
        JsonObject u = st.me(r);
        String name = r.get("nickname").trim();
        check(!name.isEmpty(), "请输入昵称");
        check(name.length() <= 20, "昵称不能超过20个字符");
        u.addProperty("nickname", name);
        r.msg = "修改成功";
        return new JsonObject();
    }

    private JsonElement uploadAvatar(Req r) {
        JsonObject u = st.me(r);
        List<String> urls = st.keepUploads(r, "avatar");
        check(!urls.isEmpty(), "请选择图片");
        u.addProperty("avatar", urls.get(0));
        r.msg = "上传成功";
        return new JsonPrimitive(urls.get(0));
    }

    private JsonElement saveShopInfo(Req r) {
        JsonObject u = st.me(r);
        check(!r.get("real_name").trim().isEmpty(), "请填写真实姓名");
        check(!r.get("shop_name").trim().isEmpty(), "请填写店铺名称");
        check(r.has("province") && r.has("city"), "请选择所在地区");
        List<String> urls = st.keepUploads(r, "shop");
        check(!urls.isEmpty(), "请上传图片");
        u.add("shopinfo", Js.obj("real_name", r.get("real_name").trim(), "province", r.get("province").trim(),
                "city", r.get("city").trim(), "shop_name", r.get("shop_name").trim(), "image", urls.get(0)));
        r.msg = "提交成功";
        return new JsonObject();
    }

    private JsonElement feedback(Req r) {
        JsonObject u = st.me(r);
        check(!r.get("content").trim().isEmpty(), "请输入反馈内容");
        st.a("feedback").add(Js.obj("id", st.nextId(), "user_id", Js.s(u, "user_id"), "content", r.get("content").trim(),
                "contact", r.get("contact").trim(), "add_time", st.now()));
        r.msg = "提交成功";
        return new JsonObject();
    }

    // ---- addresses ----

    private JsonElement addressList(Req r) {
        String def = Js.s(st.me(r), "address_id");
        JsonArray out = new JsonArray();
        for (JsonObject a : st.mine("addresses", r)) {
            if (Js.s(a, "address_id").equals(def)) {
                out.add(st.address(a));
            }
        }
        for (JsonObject a : st.mine("addresses", r)) {
            if (!Js.s(a, "address_id").equals(def)) {
                out.add(st.address(a));
            }
        }
        return out;
    }

    private JsonElement saveAddress(Req r) {
        JsonObject u = st.me(r);
        String consignee = r.get("consignee").trim();
        String mobile = r.get("mobile").trim();
        String detail = r.get("address").trim();
        check(!consignee.isEmpty(), "请填写收货人姓名");
        check(!mobile.isEmpty(), "请填写手机号码");
        check(mobile.matches("1\\d{10}"), "手机号码格式不正确");
        check(!detail.isEmpty(), "请填写详细地址");
        JsonObject a;
        if (r.has("address_id")) {
            a = st.mineById("addresses", "address_id", r.get("address_id"), r);
            check(a != null, "地址不存在");
        } else {
            check(r.has("province") || r.has("city"), "请选择所在地区");
            a = Js.obj("address_id", st.nextId(), "user_id", Js.s(u, "user_id"), "tel", "", "email", "", "country", "1",
                    "province", "", "city", "", "district", "", "sign_building", "", "best_time", "", "address_name", "");
            st.a("addresses").add(a);
        }
        if (r.has("province") || r.has("city")) {
            for (String k : new String[]{"country", "province", "city", "district"}) {
                a.addProperty(k, r.get(k).trim());
            }
            if (Js.s(a, "country").isEmpty()) {
                a.addProperty("country", "1");
            }
        }
        a.addProperty("consignee", consignee);
        a.addProperty("mobile", mobile);
        a.addProperty("address", detail);
        a.addProperty("zipcode", r.get("zipcode").trim());
        if (st.mineById("addresses", "address_id", Js.s(u, "address_id"), r) == null) {
            u.addProperty("address_id", Js.s(a, "address_id"));
        }
        r.msg = "保存成功";
        return Js.obj("address_id", Js.s(a, "address_id"));
    }

    private JsonElement regions(Req r) {
        String parent = r.has("parent_id") ? r.get("parent_id").trim() : "1";
        String[] types = {"country", "province", "city", "district"};
        JsonArray out = new JsonArray();
        for (JsonObject region : st.all("regions")) {
            if (Js.s(region, "parent_id").equals(parent)) {
                int t = Math.max(0, Math.min(3, Js.i(region, "region_type")));
                out.add(Js.obj("region_id", Js.s(region, "region_id"), "parent_id", parent,
                        "region_name", Js.s(region, "region_name"), "region_type", Js.s(region, "region_type"),
                        "agency_id", "0", "type", types[t]));
            }
        }
        return out;
    }

    private JsonElement deleteAddress(Req r) {
        JsonObject u = st.me(r);
        JsonObject a = st.mineById("addresses", "address_id", r.get("id"), r);
        check(a != null, "地址不存在");
        Js.remove(st.a("addresses"), a);
        if (Js.s(u, "address_id").equals(Js.s(a, "address_id"))) {
            List<JsonObject> rest = st.mine("addresses", r);
            u.addProperty("address_id", rest.isEmpty() ? "" : Js.s(rest.get(0), "address_id"));
        }
        r.msg = "删除成功";
        return new JsonObject();
    }

    // ---- bonus (RedPacketsData) ----

    private JsonElement bonusList(Req r) {
        String type = r.has("type") ? r.get("type").trim() : "unused";
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject b : st.mine("user_bonus", r)) {
            String status = st.bonusStatus(b);
            if (status.equals(type)) {
                JsonObject t = st.bonusType(b);
                out.add(Js.obj("bonus_id", Js.s(b, "bonus_id"), "order_id", Js.s(b, "order_id"),
                        "type_name", Js.s(t, "type_name"), "type_money", Js.s(t, "type_money"),
                        "use_rule", Js.d(t, "min_goods_amount") > 0 ? "满" + Js.s(t, "min_goods_amount") + "元可用" : "无门槛",
                        "use_start_date", Js.s(t, "use_start_date"), "use_end_date", Js.s(t, "use_end_date"),
                        "status", status.equals("unused") ? "未使用" : status.equals("used") ? "已使用" : "已过期",
                        "min_goods_amount", Js.s(t, "min_goods_amount")));
            }
        }
        return Store.page(out, r);
    }

    private JsonElement addBonus(Req r) {
        JsonObject u = st.me(r);
        String sn = r.get("bonus_sn").trim();
        check(!sn.isEmpty(), "请输入红包序列号");
        JsonObject b = st.find("user_bonus", "bonus_sn", sn);
        check(b != null, "红包序列号不正确");
        check(!Js.s(b, "user_id").equals(Js.s(u, "user_id")), "您已添加过该红包");
        check(Js.s(b, "user_id").isEmpty() || Js.s(b, "user_id").equals("0"), "该红包已被使用");
        check(!st.bonusStatus(b).equals("overdue"), "该红包已过期");
        b.addProperty("user_id", Js.s(u, "user_id"));
        r.msg = "添加成功";
        return new JsonObject();
    }

    // ---- favourites and history ----

    /** The user's favourites or history, newest first, a page of goods rows. */
    private JsonElement goodsRecords(String key, Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject x : st.mine(key, r)) {
            JsonObject g = st.goods(Js.s(x, "goods_id"));
            if (g != null) {
                out.add(0, st.collectItem(Js.s(x, "rec_id"), g));
            }
        }
        return Store.page(out, r);
    }

    private JsonElement toggleCollection(Req r) {
        JsonObject u = st.me(r);
        JsonObject g = st.goods(r.get("id"));
        check(g != null, "商品不存在");
        for (JsonObject x : st.mine("collections", r)) {
            if (Js.s(x, "goods_id").equals(Js.s(g, "goods_id"))) {
                Js.remove(st.a("collections"), x);
                r.msg = "取消收藏成功";
                return Js.obj("sc", "0");
            }
        }
        st.a("collections").add(Js.obj("rec_id", st.nextId(), "user_id", Js.s(u, "user_id"),
                "goods_id", Js.s(g, "goods_id"), "add_time", st.now()));
        r.msg = "收藏成功";
        return Js.obj("sc", "1");
    }

    private JsonElement deleteByIds(String key, String field, Req r, String none) {
        List<String> ids = Arrays.asList(r.get("ids").replace(" ", "").split(","));
        int n = 0;
        for (JsonObject x : st.mine(key, r)) {
            if (ids.contains(Js.s(x, field)) || ids.contains(Js.s(x, "rec_id"))) {
                Js.remove(st.a(key), x);
                n++;
            }
        }
        check(n > 0, none);
        r.msg = "删除成功";
        return new JsonObject();
    }

    private JsonElement shopCollections(Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject x : st.mine("collection_shops", r)) {
            JsonObject shop = st.find("shops", "id", Js.s(x, "shop_id"));
            if (shop != null) {
                int count = 0;
                for (JsonObject g : st.all("goods")) {
                    count += Js.s(g, "shop_id").equals(Js.s(shop, "id")) ? 1 : 0;
                }
                out.add(0, Js.obj("name", Js.s(shop, "name"), "id", Js.s(shop, "id"), "logo", Js.s(shop, "logo"),
                        "goods_count", String.valueOf(count), "index_url", Js.s(shop, "index_url")));
            }
        }
        return Store.page(out, r);
    }

    private JsonElement editPassword(Req r) {
        JsonObject u = st.me(r);
        check(Store.passwordMatches(Js.s(u, "password"), r.get("old_password")), "原密码错误");
        String pw = r.get("new_password");
        check(pw.length() >= 6 && pw.length() <= 32, "新密码长度至少6位");
        u.addProperty("password", pw);
        r.msg = "修改成功";
        return new JsonObject();
    }

    // ---- money account ----

    private JsonElement accountLog(Req r) {
        JsonObject u = st.me(r);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject x : st.mine("account_requests", r)) {
            JsonObject e = x.deepCopy();
            boolean paid = Js.s(x, "is_paid").equals("1");
            boolean withdraw = Js.s(x, "process_type").equals("1");
            e.addProperty("short_admin_note", shorten(Js.s(x, "admin_note")));
            e.addProperty("short_user_note", shorten(Js.s(x, "user_note")));
            e.addProperty("pay_status", paid ? "已完成" : "未确认");
            e.addProperty("type", withdraw ? "提现" : "充值");
            // the app shows add_month + "月" as the month header: "2024年05"
            e.addProperty("add_month", Js.s(x, "add_time").length() >= 7
                    ? Js.s(x, "add_time").substring(0, 4) + "年" + Js.s(x, "add_time").substring(5, 7) : "");
            out.add(0, e);
        }
        return Js.obj("user_money", Js.money(Js.d(u, "money")), "log_list", Store.page(out, r));
    }

    private static String shorten(String s) {
        return s.length() > 10 ? s.substring(0, 10) + "..." : s;
    }

    private JsonElement accountDetail(Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject x : st.mine("account_log", r)) {
            out.add(0, Js.obj("change_time", Js.s(x, "change_time"), "change_desc", Js.s(x, "change_desc"),
                    "amount", Js.s(x, "amount")));
        }
        return Store.page(out, r);
    }

    /** Withdrawal: recorded for the shop to confirm; the money leaves the account when it does. */
    private JsonElement withdraw(Req r) {
        JsonObject u = st.me(r);
        double amount = Js.num(r.get("amount"));
        check(amount > 0, "请输入正确的金额");
        check(amount <= Js.d(u, "money"), "余额不足");
        String id = st.nextId();
        st.a("account_requests").add(Js.obj("id", id, "user_id", Js.s(u, "user_id"), "admin_user", "",
                "amount", Js.money(amount), "add_time", st.now(), "paid_time", "", "admin_note", "",
                "user_note", r.get("user_note").trim(), "process_type", "1", "payment", "", "payment_id", "",
                "pay_code", "", "is_paid", "0"));
        r.msg = "提现申请已提交";
        return Js.obj("id", id);
    }

    /** Recharge: hands back the billing service's pay data; the entry stays unpaid. */
    private JsonElement recharge(Req r) {
        JsonObject u = st.me(r);
        JsonObject pay = st.payment(r.get("payment_id"));
        check(pay != null && (Js.s(pay, "pay_code").equals("alipay") || Js.s(pay, "pay_code").equals("wxpay")), "请选择支付方式");
        JsonObject entry;
        if (r.has("rec_id")) {
            entry = st.mineById("account_requests", "id", r.get("rec_id"), r);
            check(entry != null && Js.s(entry, "process_type").equals("0"), "充值记录不存在");
            check(!Js.s(entry, "is_paid").equals("1"), "该记录已支付");
        } else {
            double amount = Js.num(r.get("amount"));
            check(amount > 0, "请输入正确的金额");
            entry = Js.obj("id", st.nextId(), "user_id", Js.s(u, "user_id"), "admin_user", "", "amount", Js.money(amount),
                    "add_time", st.now(), "paid_time", "", "admin_note", "", "user_note", "", "process_type", "0",
                    "is_paid", "0");
            st.a("account_requests").add(entry);
        }
        entry.addProperty("payment", Js.s(pay, "pay_name"));
        entry.addProperty("payment_id", Js.s(pay, "pay_id"));
        entry.addProperty("pay_code", Js.s(pay, "pay_code"));
        r.msg = "请完成支付";
        return st.billingData(Js.s(pay, "pay_code"), "R" + Js.s(entry, "id"), Js.d(entry, "amount"), "账户充值");
    }

    private JsonElement cancelRequest(Req r) {
        JsonObject x = st.mineById("account_requests", "id", r.get("id"), r);
        check(x != null, "记录不存在");
        check(!Js.s(x, "is_paid").equals("1"), "已完成的记录不能取消");
        Js.remove(st.a("account_requests"), x);
        r.msg = "取消成功";
        return new JsonObject();
    }

    private JsonElement onlinePayments() {
        JsonArray out = new JsonArray();
        for (JsonObject p : st.all("payments")) {
            String code = Js.s(p, "pay_code");
            if (code.equals("alipay") || code.equals("wxpay")) {
                out.add(OrderHandler.cashierItem(p));
            }
        }
        return out;
    }
}
