package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** flow/* (cart, checkout, order, cashier, pay) and the order calls of user/*. */
final class OrderHandler extends Handler {

    OrderHandler(Store st) {
        super(st);
    }

    @Override
    JsonElement handle(String c, String a, Req r) {
        if (c.equals("flow")) {
            switch (a) {
                case "add_to_cart":
                    return addToCart(r);
                case "my_cart":
                    return cart(r);
                case "check_goods":
                    return checkGoods(r);
                case "update_cart":
                    return updateCart(r);
                case "drop_goods":
                    return dropGoods(r);
                case "pre_checkout":
                    return preCheckout(r);
                case "checkout":
                    return checkout(r);
                case "select_address":
                case "select_jiagong":
                case "select_payment":
                case "select_shipping":
                case "change_needinv":
                case "change_bonus":
                case "change_integral":
                    return choose(a, r);
                case "done":
                    return done(r);
                case "cashier":
                    return cashier(r);
                case "pay":
                    return pay(r);
                default:
                    return NONE;
            }
        }
        if (c.equals("user")) {
            switch (a) {
                case "all_orders":
                    return orderList(r, null);
                case "not_payed_orders":
                    return orderList(r, Store.UNPAID);
                case "not_fahuo_orders":
                    return orderList(r, Store.UNSHIPPED);
                case "not_shouhuo_orders":
                    return orderList(r, Store.SHIPPED);
                case "not_comment_order":
                    return waitingComment(r);
                case "cancel_order":
                case "affirm_received":
                case "remove_order":
                    return orderAction(a, r);
                case "order_tracking":
                    return tracking(r);
                case "order_detail":
                    return orderDetail(r);
                case "publish_comment":
                    return publishComment(r);
                default:
                    return NONE;
            }
        }
        return NONE;
    }

    // ---- cart ----

    private List<JsonObject> lines(Req r, boolean checkedOnly) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject x : st.mine("cart", r)) {
            if (!checkedOnly || Js.s(x, "is_checked").equals("1")) {
                l.add(x);
            }
        }
        return l;
    }

    private int cartNumber(Req r) {
        int n = 0;
        for (JsonObject x : lines(r, false)) {
            n += Js.i(x, "goods_number");
        }
        return n;
    }

    private JsonObject line(Req r, String recId) {
        JsonObject x = st.mineById("cart", "rec_id", recId, r);
        check(x != null, "购物车商品不存在");
        return x;
    }

    private static int number(String s) {
        try {
            int n = Integer.parseInt(s.trim());
            check(n >= 1 && n <= 200, "购买数量为1-200件");
            return n;
        } catch (NumberFormatException e) {
            throw new ApiError("购买数量为1-200件");
        }
    }

    private JsonElement addToCart(Req r) {
        JsonObject u = st.me(r);
        JsonObject g = st.goods(r.get("id"));
        check(g != null, "商品不存在");
        int n = number(r.get("number"));
        Store.Chosen ch = st.choose(g, r.get("attr"), true);
        JsonObject same = null;
        for (JsonObject x : lines(r, false)) {
            if (Js.s(x, "goods_id").equals(Js.s(g, "goods_id")) && Js.s(x, "attr_key").equals(ch.key())) {
                same = x;
            }
        }
        if (same != null) {
            int total = Js.i(same, "goods_number") + n;
            check(total <= 200, "购买数量不能超过200件");
            same.addProperty("goods_number", String.valueOf(total));
            same.addProperty("is_checked", "1");
        } else {
            st.a("cart").add(Js.obj("rec_id", st.nextId(), "user_id", Js.s(u, "user_id"), "goods_id", Js.s(g, "goods_id"),
                    "goods_attr", ch.desc(), "goods_attr_id", String.join(",", ch.ids), "attr_key", ch.key(),
                    "goods_price", Js.money(st.basePrice(g) + ch.add), "goods_number", String.valueOf(n),
                    "is_checked", "1", "is_jiagong", "0"));
        }
        r.msg = "已加入购物车";
        return Js.obj("cart_number", cartNumber(r));
    }

    private JsonObject goodsOf(JsonObject line) {
        JsonObject g = st.goods(Js.s(line, "goods_id"));
        return g == null ? new JsonObject() : g;
    }

    private JsonElement cart(Req r) {
        List<JsonObject> all = lines(r, false);
        Map<String, JsonObject> shops = new LinkedHashMap<>();
        int checkedNumber = 0;
        int totalNumber = 0;
        double price = 0;
        double market = 0;
        boolean allChecked = !all.isEmpty();
        for (JsonObject x : all) {
            JsonObject g = goodsOf(x);
            JsonObject shop = st.find("shops", "id", Js.s(g, "shop_id"));
            String shopId = shop == null ? "0" : Js.s(shop, "id");
            if (!shops.containsKey(shopId)) {
                shops.put(shopId, Js.obj("shop_id", shopId, "shop_name", shop == null ? "自营" : Js.s(shop, "name"),
                        "goods_list", new JsonArray()));
            }
            int n = Js.i(x, "goods_number");
            double p = Js.d(x, "goods_price");
            boolean checked = Js.s(x, "is_checked").equals("1");
            totalNumber += n;
            if (checked) {
                checkedNumber += n;
                price += p * n;
                market += Js.d(g, "market_price") * n;
            } else {
                allChecked = false;
            }
            Js.arr(shops.get(shopId), "goods_list").add(Js.obj("rec_id", Js.s(x, "rec_id"), "user_id", Js.s(x, "user_id"),
                    "session_id", "", "goods_id", Js.s(x, "goods_id"), "goods_sn", Js.s(g, "goods_sn"), "product_id", "0",
                    "goods_name", Js.s(g, "goods_name"), "market_price", Js.s(g, "market_price"),
                    "goods_price", Js.s(x, "goods_price"), "goods_number", String.valueOf(n), "goods_attr", Js.s(x, "goods_attr"),
                    "is_real", "1", "extension_code", "", "parent_id", "0", "rec_type", "0", "is_gift", "0",
                    "is_shipping", "0", "can_handsel", "0", "goods_attr_id", Js.s(x, "goods_attr_id"),
                    "is_checked", checked ? "1" : "0", "pid", "0", "subtotal", Js.money(p * n),
                    "goods_thumb", Js.s(g, "thumb"), "goods_max_number", "200"));
        }
        JsonObject total = Js.obj("checked_number", checkedNumber, "check_all", allChecked ? "1" : "0",
                "goods_price", Js.money(price), "market_price", Js.money(market), "saving", Js.money(Math.max(0, market - price)),
                "save_rate", market > 0 ? Math.round((market - price) * 100 / market) + "%" : "0%",
                "goods_amount", Js.money(price), "total_number", totalNumber,
                "real_goods_count", String.valueOf(all.size()), "virtual_goods_count", "0");
        return Js.obj("shops", Js.toArray(new ArrayList<>(shops.values())), "total", total);
    }

    private JsonElement checkGoods(Req r) {
        String state = r.get("state").trim();
        check(state.equals("1") || state.equals("0"), "参数错误");
        List<JsonObject> hit = new ArrayList<>();
        for (String id : r.get("ids").replace(" ", "").split(",")) {
            if (!id.isEmpty()) {
                hit.add(line(r, id));
            }
        }
        check(!hit.isEmpty(), "请选择商品");
        for (JsonObject x : hit) {
            x.addProperty("is_checked", state);
        }
        r.msg = "操作成功";
        return new JsonObject();
    }

    private JsonElement updateCart(Req r) {
        JsonObject x = line(r, r.get("rec_id"));
        x.addProperty("goods_number", String.valueOf(number(r.get("goods_number"))));
        r.msg = "修改成功";
        return Js.obj("cart_number", cartNumber(r));
    }

    private JsonElement dropGoods(Req r) {
        List<String> ids = Arrays.asList(r.get("ids").replace(" ", "").split(","));
        int n = 0;
        for (JsonObject x : lines(r, false)) {
            if (ids.contains(Js.s(x, "rec_id"))) {
                Js.remove(st.a("cart"), x);
                n++;
            }
        }
        check(n > 0, "请选择要删除的商品");
        r.msg = "删除成功";
        return Js.obj("cart_number", cartNumber(r));
    }

    // ---- checkout ----

    /** The checkout choices of the signed-in user (address, shipping, payment, bonus, points, invoice). */
    private JsonObject flow(JsonObject u, boolean reset) {
        if (reset || !u.has("_flow")) {
            List<JsonObject> ships = st.all("shippings");
            List<JsonObject> pays = st.all("payments");
            u.add("_flow", Js.obj("address_id", "", "shipping_id", ships.isEmpty() ? "" : Js.s(ships.get(0), "shipping_id"),
                    "pay_id", pays.isEmpty() ? "" : Js.s(pays.get(0), "pay_id"), "bonus_id", "0", "integral", "0",
                    "inv_type", "", "inv_payee", "", "inv_content", ""));
        }
        return u.getAsJsonObject("_flow");
    }

    private JsonObject consignee(JsonObject u, JsonObject f, Req r) {
        JsonObject a = st.mineById("addresses", "address_id", Js.s(f, "address_id"), r);
        if (a == null) {
            a = st.mineById("addresses", "address_id", Js.s(u, "address_id"), r);
        }
        if (a == null) {
            List<JsonObject> all = st.mine("addresses", r);
            a = all.isEmpty() ? null : all.get(0);
        }
        return a;
    }

    private static final class Totals {
        double goods;
        double jiagong;
        double shipping;
        double payFee;
        double bonus;
        int integral;
        double integralMoney;
        int jiagongCount;
        int maxIntegral;

        double amount() {
            return Math.max(0, goods + jiagong + shipping + payFee - bonus - integralMoney);
        }
    }

    private Totals totals(List<JsonObject> lines, JsonObject f, Req r) {
        Totals t = new Totals();
        for (JsonObject x : lines) {
            int n = Js.i(x, "goods_number");
            t.goods += Js.d(x, "goods_price") * n;
            if (Js.s(x, "is_jiagong").equals("1")) {
                t.jiagong += Js.d(goodsOf(x), "jiagong_fee") * n;
                t.jiagongCount++;
            }
        }
        JsonObject ship = st.shipping(Js.s(f, "shipping_id"));
        if (ship != null) {
            double free = Js.d(ship, "free_money");
            t.shipping = free > 0 && t.goods >= free ? 0 : Js.d(ship, "shipping_fee");
        }
        JsonObject pay = st.payment(Js.s(f, "pay_id"));
        t.payFee = pay == null ? 0 : Js.d(pay, "pay_fee");
        for (JsonObject b : st.usableBonus(r, t.goods)) {
            if (Js.s(b, "bonus_id").equals(Js.s(f, "bonus_id"))) {
                t.bonus = Js.d(st.bonusType(b), "type_money");
            }
        }
        t.maxIntegral = (int) Math.floor(t.goods * 0.1) * st.integralScale();
        t.integral = Js.i(f, "integral");
        t.integralMoney = t.integral / (double) st.integralScale();
        return t;
    }

    private JsonArray fees(Totals t) {
        JsonArray fees = new JsonArray();
        fees.add(Js.obj("name", "商品总额", "value", Js.money(t.goods)));
        fees.add(Js.obj("name", "运费", "value", Js.money(t.shipping)));
        if (t.jiagong > 0) {
            fees.add(Js.obj("name", "加工费", "value", Js.money(t.jiagong)));
        }
        if (t.payFee > 0) {
            fees.add(Js.obj("name", "支付手续费", "value", Js.money(t.payFee)));
        }
        if (t.bonus > 0) {
            fees.add(Js.obj("name", "红包", "value", Js.money(-t.bonus)));
        }
        if (t.integralMoney > 0) {
            fees.add(Js.obj("name", "积分抵扣", "value", Js.money(-t.integralMoney)));
        }
        return fees;
    }

    private JsonElement preCheckout(Req r) {
        JsonObject u = st.me(r);
        check(!lines(r, true).isEmpty(), "请选择要结算的商品");
        flow(u, true);
        return new JsonObject();
    }

    private JsonElement checkout(Req r) {
        JsonObject u = st.me(r);
        List<JsonObject> lines = lines(r, true);
        check(!lines.isEmpty(), "购物车中没有选中的商品");
        JsonObject f = flow(u, false);
        JsonObject a = consignee(u, f, r);
        JsonObject cons = st.address(a);

        JsonArray goods = new JsonArray();
        for (JsonObject x : lines) {
            JsonObject g = goodsOf(x);
            int n = Js.i(x, "goods_number");
            double p = Js.d(x, "goods_price");
            goods.add(Js.obj("rec_id", Js.s(x, "rec_id"), "goods_id", Js.s(x, "goods_id"), "goods_name", Js.s(g, "goods_name"),
                    "goods_thumb", Js.s(g, "thumb"), "goods_attr", Js.s(x, "goods_attr"), "goods_price", Js.s(x, "goods_price"),
                    "goods_number", String.valueOf(n), "is_jiagong", Js.s(x, "is_jiagong").equals("1") ? "1" : "0",
                    "jiagong_fee", Js.money(Js.d(g, "jiagong_fee")), "user_id", Js.s(x, "user_id"), "goods_sn", Js.s(g, "goods_sn"),
                    "is_real", "1", "extension_code", "", "parent_id", "0", "is_gift", "0", "is_shipping", "0",
                    "subtotal", Js.money(p * n), "formated_market_price", "¥" + Js.s(g, "market_price"),
                    "formated_goods_price", "¥" + Js.s(x, "goods_price"), "formated_subtotal", "¥" + Js.money(p * n)));
        }
        Totals t = totals(lines, f, r);
        JsonObject ship = st.shipping(Js.s(f, "shipping_id"));
        JsonObject pay = st.payment(Js.s(f, "pay_id"));
        String bonusDesc = "";
        JsonArray bonusList = new JsonArray();
        for (JsonObject b : st.usableBonus(r, t.goods)) {
            JsonObject type = st.bonusType(b);
            if (Js.s(b, "bonus_id").equals(Js.s(f, "bonus_id"))) {
                bonusDesc = Js.s(type, "type_name") + " -¥" + Js.s(type, "type_money");
            }
            bonusList.add(Js.obj("bonus_id", Js.s(b, "bonus_id"), "type_id", Js.s(type, "type_id"),
                    "type_money", Js.s(type, "type_money"), "type_name", Js.s(type, "type_name"),
                    "min_goods_amount", Js.s(type, "min_goods_amount"), "use_end_date", Js.s(type, "use_end_date"),
                    "use_desc", Js.d(type, "min_goods_amount") > 0 ? "满" + Js.s(type, "min_goods_amount") + "元可用" : "无门槛",
                    "bonus_money_formated", "¥" + Js.s(type, "type_money")));
        }
        JsonObject order = Js.obj("jiagong_count", String.valueOf(t.jiagongCount), "pay_id", Js.s(f, "pay_id"),
                "pay_name", pay == null ? "" : Js.s(pay, "pay_name"), "shipping_id", Js.s(f, "shipping_id"),
                "shipping_name", ship == null ? "" : Js.s(ship, "shipping_name"), "bonus_id", Js.s(f, "bonus_id"),
                "bonus_desc", bonusDesc, "integral", String.valueOf(t.integral), "inv_type", Js.s(f, "inv_type"),
                "inv_payee", Js.s(f, "inv_payee"), "inv_content", Js.s(f, "inv_content"), "surplus", "0",
                "pack_id", "0", "card_id", "0");
        JsonArray ships = new JsonArray();
        for (JsonObject s : st.all("shippings")) {
            double free = Js.d(s, "free_money");
            double fee = free > 0 && t.goods >= free ? 0 : Js.d(s, "shipping_fee");
            ships.add(Js.obj("shipping_id", Js.s(s, "shipping_id"), "shipping_name", Js.s(s, "shipping_name"),
                    "format_shipping_fee", "¥" + Js.money(fee), "shipping_desc", Js.s(s, "shipping_desc"), "configure", "",
                    "free_money", Js.s(s, "free_money"), "shipping_code", Js.s(s, "shipping_code"),
                    "shipping_fee", Js.money(fee), "support_cod", Js.s(s, "support_cod"), "insure", Js.s(s, "insure"),
                    "insure_formated", "¥0.00"));
        }
        JsonArray pays = new JsonArray();
        for (JsonObject p : st.all("payments")) {
            pays.add(Js.obj("pay_id", Js.s(p, "pay_id"), "pay_code", Js.s(p, "pay_code"), "pay_name", Js.s(p, "pay_name"),
                    "pay_fee", Js.d(p, "pay_fee") > 0 ? Js.s(p, "pay_fee") : "0", "pay_desc", Js.s(p, "pay_desc"),
                    "pay_config", "", "is_cod", Js.s(p, "is_cod"), "format_pay_fee", "¥" + Js.money(Js.d(p, "pay_fee")),
                    "is_online", Js.s(p, "is_online")));
        }
        return Js.obj("consignee", cons, "goods_list", goods, "order", order, "fees", fees(t), "shipping_list", ships,
                "payment_list", pays, "bonus_list", bonusList, "inv_content_list", st.a("inv_content_list"),
                "inv_type_list", st.a("inv_type_list"), "amount_formated", Js.money(t.amount()),
                "order_max_integral", String.valueOf(Math.min(t.maxIntegral, Js.i(u, "points"))),
                "your_integral", String.valueOf(Js.i(u, "points")));
    }

    /** select_address, select_jiagong, select_payment, select_shipping, change_needinv, change_bonus, change_integral. */
    private JsonElement choose(String a, Req r) {
        JsonObject u = st.me(r);
        List<JsonObject> lines = lines(r, true);
        check(!lines.isEmpty(), "购物车中没有选中的商品");
        JsonObject f = flow(u, false);
        switch (a) {
            case "select_address":
                check(st.mineById("addresses", "address_id", r.get("address"), r) != null, "地址不存在");
                f.addProperty("address_id", r.get("address").trim());
                break;
            case "select_jiagong": {
                JsonObject x = line(r, r.get("id"));
                String state = r.get("state").trim();
                check(state.equals("1") || state.equals("0"), "参数错误");
                check(state.equals("0") || Js.d(goodsOf(x), "jiagong_fee") > 0, "该商品不支持加工");
                x.addProperty("is_jiagong", state);
                break;
            }
            case "select_payment":
                check(st.payment(r.get("payment")) != null, "支付方式不存在");
                f.addProperty("pay_id", r.get("payment").trim());
                break;
            case "select_shipping":
                check(st.shipping(r.get("shipping")) != null, "配送方式不存在");
                f.addProperty("shipping_id", r.get("shipping").trim());
                break;
            case "change_needinv":
                if (r.get("need_inv").trim().equals("1")) {
                    check(!r.get("inv_payee").trim().isEmpty(), "请填写发票抬头");
                    f.addProperty("inv_type", r.get("inv_type").trim());
                    f.addProperty("inv_payee", r.get("inv_payee").trim());
                    f.addProperty("inv_content", r.get("inv_content").trim());
                } else {
                    f.addProperty("inv_type", "");
                    f.addProperty("inv_payee", "");
                    f.addProperty("inv_content", "");
                }
                break;
            case "change_bonus":
                setBonus(f, r.get("bonus").trim(), lines, r);
                break;
            default:
                setIntegral(u, f, r.get("points").trim(), lines, r);
                break;
        }
        r.msg = "操作成功";
        return new JsonObject();
    }

    private void setBonus(JsonObject f, String id, List<JsonObject> lines, Req r) {
        if (id.isEmpty() || id.equals("0")) {
            f.addProperty("bonus_id", "0");
            return;
        }
        boolean ok = false;
        for (JsonObject b : st.usableBonus(r, totals(lines, f, r).goods)) {
            ok |= Js.s(b, "bonus_id").equals(id);
        }
        check(ok, "该红包不可用");
        f.addProperty("bonus_id", id);
    }

    private void setIntegral(JsonObject u, JsonObject f, String points, List<JsonObject> lines, Req r) {
        int p;
        try {
            p = points.isEmpty() ? 0 : Integer.parseInt(points);
        } catch (NumberFormatException e) {
            throw new ApiError("请输入正确的积分");
        }
        check(p >= 0, "请输入正确的积分");
        check(p <= Js.i(u, "points"), "您的积分不足");
        int max = totals(lines, f, r).maxIntegral;
        check(p <= max, "本单最多可使用" + max + "积分");
        f.addProperty("integral", String.valueOf(p));
    }

    // ---- orders ----

    private JsonElement done(Req r) {
        JsonObject u = st.me(r);
        List<JsonObject> lines = lines(r, true);
        check(!lines.isEmpty(), "购物车中没有选中的商品");
        JsonObject f = flow(u, false);
        if (r.has("shipping")) {
            check(st.shipping(r.get("shipping")) != null, "配送方式不存在");
            f.addProperty("shipping_id", r.get("shipping").trim());
        }
        if (r.has("payment")) {
            check(st.payment(r.get("payment")) != null, "支付方式不存在");
            f.addProperty("pay_id", r.get("payment").trim());
        }
        setBonus(f, r.has("bonus") ? r.get("bonus").trim() : Js.s(f, "bonus_id"), lines, r);
        setIntegral(u, f, r.has("integral") ? r.get("integral").trim() : Js.s(f, "integral"), lines, r);
        if (r.has("need_inv")) {
            boolean inv = r.get("need_inv").trim().equals("1");
            f.addProperty("inv_type", inv ? r.get("inv_type").trim() : "");
            f.addProperty("inv_payee", inv ? r.get("inv_payee").trim() : "");
            f.addProperty("inv_content", inv ? r.get("inv_content").trim() : "");
        }
        JsonObject a = consignee(u, f, r);
        check(a != null, "请先填写收货地址");
        JsonObject ship = st.shipping(Js.s(f, "shipping_id"));
        check(ship != null, "请选择配送方式");
        JsonObject pay = st.payment(Js.s(f, "pay_id"));
        check(pay != null, "请选择支付方式");
        Totals t = totals(lines, f, r);

        String orderId = st.nextId();
        String sn = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date()) + String.format("%05d", Integer.parseInt(orderId) % 100000);
        JsonArray goods = new JsonArray();
        String shopName = "";
        for (JsonObject x : lines) {
            JsonObject g = goodsOf(x);
            JsonObject shop = st.find("shops", "id", Js.s(g, "shop_id"));
            if (shopName.isEmpty()) {
                shopName = shop == null ? "自营" : Js.s(shop, "name");
            }
            goods.add(Js.obj("rec_id", st.nextId(), "goods_id", Js.s(x, "goods_id"), "goods_name", Js.s(g, "goods_name"),
                    "goods_thumb", Js.s(g, "thumb"), "goods_attr", Js.s(x, "goods_attr"), "goods_price", Js.s(x, "goods_price"),
                    "goods_number", Js.s(x, "goods_number"), "is_jiagong", Js.s(x, "is_jiagong").equals("1") ? "1" : "0",
                    "jiagong_fee", Js.money(Js.d(g, "jiagong_fee")), "commented", "0"));
        }
        boolean free = t.amount() <= 0;
        JsonObject o = Js.obj("order_id", orderId, "order_sn", sn, "user_id", Js.s(u, "user_id"),
                "order_status", free ? 1 : 0, "shipping_status", 0, "pay_status", free ? 2 : 0, "removed", false,
                "shop_name", shopName, "goods", goods, "consignee", Js.s(a, "consignee"), "mobile", Js.s(a, "mobile"),
                "region_name", st.regionText(a), "address", Js.s(a, "address"),
                "shipping_id", Js.s(ship, "shipping_id"), "shipping_name", Js.s(ship, "shipping_name"), "invoice_no", "",
                "pay_id", Js.s(pay, "pay_id"), "pay_name", Js.s(pay, "pay_name"), "goods_amount", Js.money(t.goods),
                "shipping_fee", Js.money(t.shipping), "jiagong_fee", Js.money(t.jiagong), "pay_fee", Js.money(t.payFee),
                "bonus_id", Js.s(f, "bonus_id"), "bonus", Js.money(t.bonus), "integral", String.valueOf(t.integral),
                "integral_money", Js.money(t.integralMoney), "order_amount", Js.money(t.amount()),
                "postscript", r.get("postscript").trim(), "inv_type", Js.s(f, "inv_type"), "inv_payee", Js.s(f, "inv_payee"),
                "inv_content", Js.s(f, "inv_content"), "add_time", st.now(), "shipping_time", "", "tracking", new JsonArray());
        st.a("orders").add(o);
        if (t.integral > 0) {
            u.addProperty("points", String.valueOf(Js.i(u, "points") - t.integral));
        }
        for (JsonObject b : st.mine("user_bonus", r)) {
            if (t.bonus > 0 && Js.s(b, "bonus_id").equals(Js.s(f, "bonus_id"))) {
                b.addProperty("order_id", orderId);
            }
        }
        for (JsonObject x : lines) {
            Js.remove(st.a("cart"), x);
        }
        f.addProperty("bonus_id", "0");
        f.addProperty("integral", "0");
        r.msg = "订单提交成功";
        return Js.obj("order_sn", sn, "order_id", orderId, "order_amount", Js.money(t.amount()));
    }

    /** The user's order by order_id, or by order_sn (the cashier's "see order" passes the sn). */
    private JsonObject order(Req r, String key) {
        String id = r.get(key).trim();
        for (JsonObject o : st.orders(r)) {
            if (Js.s(o, "order_id").equals(id) || Js.s(o, "order_sn").equals(id)) {
                return o;
            }
        }
        throw new ApiError("订单不存在");
    }

    private JsonObject payableOrder(Req r) {
        JsonObject o = order(r, "order_sn");
        String s = Store.orderState(o);
        check(!s.equals(Store.CANCELLED), "订单已取消");
        check(s.equals(Store.UNPAID), "该订单已支付");
        return o;
    }

    /** PaymentCenterListData. */
    static JsonObject cashierItem(JsonObject p) {
        return Js.obj("pay_id", Js.s(p, "pay_id"), "pay_code", Js.s(p, "pay_code"), "pay_name", Js.s(p, "pay_name"),
                "pau_desc", Js.s(p, "pay_desc"), "pay_fee", Js.d(p, "pay_fee") > 0 ? Js.s(p, "pay_fee") : "0",
                "pay_config", "", "is_code", Js.s(p, "is_cod"), "is_online", Js.s(p, "is_online"),
                "format_pay_fee", "¥" + Js.money(Js.d(p, "pay_fee")));
    }

    private void setOrderPayment(JsonObject o, JsonObject p) {
        double amount = Js.d(o, "order_amount") - Js.d(o, "pay_fee") + Js.d(p, "pay_fee");
        o.addProperty("pay_id", Js.s(p, "pay_id"));
        o.addProperty("pay_name", Js.s(p, "pay_name"));
        o.addProperty("pay_fee", Js.money(Js.d(p, "pay_fee")));
        o.addProperty("order_amount", Js.money(amount));
    }

    private JsonElement cashier(Req r) {
        st.me(r);
        JsonObject o = payableOrder(r);
        if (r.has("payment")) {
            JsonObject p = st.payment(r.get("payment"));
            check(p != null, "支付方式不存在");
            setOrderPayment(o, p);
        }
        JsonObject pay = st.payment(Js.s(o, "pay_id"));
        JsonArray list = new JsonArray();
        for (JsonObject p : st.all("payments")) {
            if (Js.s(p, "is_online").equals("1")) {
                list.add(cashierItem(p));
            }
        }
        return Js.obj("pay_id", Js.s(pay, "pay_id"), "pay_code", Js.s(pay, "pay_code"), "pay_name", Js.s(pay, "pay_name"),
                "pay_desc", Js.s(pay, "pay_desc"), "order_amount", Js.s(o, "order_amount"), "payment_list", list);
    }

    private JsonElement pay(Req r) {
        JsonObject u = st.me(r);
        JsonObject o = payableOrder(r);
        JsonObject p = r.has("payment") ? st.payment(r.get("payment")) : st.payment(Js.s(o, "pay_id"));
        check(p != null, "支付方式不存在");
        setOrderPayment(o, p);
        String code = Js.s(p, "pay_code");
        double amount = Js.d(o, "order_amount");
        String sn = Js.s(o, "order_sn");
        if (code.equals("balance")) {
            check(Js.d(u, "money") >= amount, "余额不足");
            st.changeMoney(u, -amount, "支付订单 " + sn);
            o.addProperty("pay_status", 2);
            o.addProperty("order_status", 1);
            o.addProperty("pay_time", st.now());
            r.msg = "支付成功";
            return Js.obj("order_sn", sn, "order_amount", Js.money(amount));
        }
        check(code.equals("alipay") || code.equals("wxpay"), "该支付方式无需在线支付");
        r.msg = "请完成支付";
        return st.billingData(code, sn, amount, "订单" + sn);
    }

    private static List<String> handlers(String state) {
        switch (state) {
            case Store.UNPAID:
                return Arrays.asList("cancel", "pay");
            case Store.SHIPPED:
                return Arrays.asList("shipping", "receive");
            case Store.RECEIVED:
                return Arrays.asList("shipping", "remove");
            case Store.CANCELLED:
                return Arrays.asList("remove");
            default:
                return new ArrayList<>();
        }
    }

    private static String stateText(String state) {
        switch (state) {
            case Store.UNPAID:
                return "待付款";
            case Store.UNSHIPPED:
                return "待发货";
            case Store.SHIPPED:
                return "待收货";
            case Store.RECEIVED:
                return "已完成";
            default:
                return "已取消";
        }
    }

    private JsonElement orderList(Req r, String state) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : st.orders(r)) {
            String s = Store.orderState(o);
            if (state != null && !state.equals(s)) {
                continue;
            }
            List<JsonObject> goods = Js.list(Js.arr(o, "goods"));
            int count = 0;
            for (JsonObject g : goods) {
                count += Js.i(g, "goods_number");
            }
            out.add(Js.obj("order_id", Js.s(o, "order_id"), "order_sn", Js.s(o, "order_sn"),
                    "img", goods.isEmpty() ? "" : Js.s(goods.get(0), "goods_thumb"), "shop_name", Js.s(o, "shop_name"),
                    "order_time", Js.s(o, "add_time"), "order_status", stateText(s), "handlers", Js.stringArray(handlers(s)),
                    "shipping_id", Js.s(o, "shipping_id"), "total_fee", Js.s(o, "order_amount"),
                    "url", "https://www.mallsite.example/index.php?c=app&a=order&id=" + Js.s(o, "order_id"),
                    "goods_count", String.valueOf(count), "handler", ""));
        }
        return Store.page(out, r);
    }

    private JsonElement waitingComment(Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : st.waitingComment(r)) {
            out.add(Js.obj("goods_id", Js.s(g, "goods_id"), "goods_name", Js.s(g, "goods_name"),
                    "goods_attr", Js.s(g, "goods_attr"), "goods_img", Js.s(g, "goods_thumb")));
        }
        return Store.page(out, r);
    }

    private JsonElement orderAction(String a, Req r) {
        JsonObject u = st.me(r);
        JsonObject o = order(r, "order_id");
        String s = Store.orderState(o);
        if (a.equals("cancel_order")) {
            check(s.equals(Store.UNPAID), "该订单不能取消");
            o.addProperty("order_status", 2);
            u.addProperty("points", String.valueOf(Js.i(u, "points") + Js.i(o, "integral")));
            for (JsonObject b : st.mine("user_bonus", r)) {
                if (Js.s(b, "order_id").equals(Js.s(o, "order_id"))) {
                    b.addProperty("order_id", "0");
                }
            }
            r.msg = "订单已取消";
        } else if (a.equals("affirm_received")) {
            check(s.equals(Store.SHIPPED), "该订单不能确认收货");
            o.addProperty("shipping_status", 2);
            Js.arr(o, "tracking").add(Js.obj("time", st.now(), "context", "已签收，签收人：本人"));
            r.msg = "已确认收货";
        } else {
            check(s.equals(Store.CANCELLED) || s.equals(Store.RECEIVED), "该订单不能删除");
            o.addProperty("removed", true);
            r.msg = "订单已删除";
        }
        return new JsonObject();
    }

    /** LogisticsData: state 0 on the way, 3 signed for. */
    private JsonElement tracking(Req r) {
        st.me(r);
        JsonObject o = order(r, "order_id");
        String s = Store.orderState(o);
        check(s.equals(Store.SHIPPED) || s.equals(Store.RECEIVED), "该订单暂无物流信息");
        List<JsonObject> steps = new ArrayList<>();
        for (JsonObject x : Js.list(Js.arr(o, "tracking"))) {
            steps.add(0, Js.obj("context", Js.s(x, "context"), "time", Js.s(x, "time")));
        }
        return Js.obj("nu", Js.s(o, "invoice_no"), "com", Js.s(o, "shipping_name"), "state", s.equals(Store.RECEIVED) ? 3 : 0,
                "data", Js.toArray(steps));
    }

    private JsonElement orderDetail(Req r) {
        st.me(r);
        JsonObject o = order(r, "order_id");
        String s = Store.orderState(o);
        Totals t = new Totals();
        t.goods = Js.d(o, "goods_amount");
        t.shipping = Js.d(o, "shipping_fee");
        t.jiagong = Js.d(o, "jiagong_fee");
        t.payFee = Js.d(o, "pay_fee");
        t.bonus = Js.d(o, "bonus");
        t.integralMoney = Js.d(o, "integral_money");
        JsonArray fees = fees(t);
        JsonObject order = Js.obj("order_sn", Js.s(o, "order_sn"), "order_status", stateText(s),
                "shipping_time", Js.s(o, "shipping_time"), "consignee", Js.s(o, "consignee"),
                "address", (Js.s(o, "region_name") + " " + Js.s(o, "address")).trim(), "mobile", Js.s(o, "mobile"),
                "postscript", Js.s(o, "postscript"), "formated_add_time", Js.s(o, "add_time"), "fees", fees,
                "total_fee", Js.s(o, "order_amount"), "handlers", Js.stringArray(handlers(s)));
        JsonArray goods = new JsonArray();
        for (JsonObject g : Js.list(Js.arr(o, "goods"))) {
            goods.add(Js.obj("rec_id", Js.s(g, "rec_id"), "goods_id", Js.s(g, "goods_id"), "goods_name", Js.s(g, "goods_name"),
                    "goods_number", Js.s(g, "goods_number"), "goods_price", Js.s(g, "goods_price"),
                    "goods_thumb", Js.s(g, "goods_thumb"), "goods_attr", Js.s(g, "goods_attr"),
                    "is_jiagong", Js.s(g, "is_jiagong").equals("1") ? "1" : "0"));
        }
        return Js.obj("order", order, "goods_list", goods);
    }

    private JsonElement publishComment(Req r) {
        JsonObject u = st.me(r);
        String goodsId = r.get("goods_id").trim();
        String content = r.get("content").trim();
        JsonObject line = null;
        for (JsonObject g : st.waitingComment(r)) {
            if (line == null && Js.s(g, "goods_id").equals(goodsId)) {
                line = g;
            }
        }
        check(line != null, "没有可评价的商品");
        check(!content.isEmpty(), "请输入评价内容");
        int rank = (int) Js.num(r.get("rank"));
        rank = Math.max(1, Math.min(5, rank));
        List<String> pics = st.keepUploads(r, "comment");
        st.a("goods_comments").add(Js.obj("id", st.nextId(), "goods_id", goodsId, "user_id", Js.s(u, "user_id"),
                "content", content, "rank", rank, "add_time", st.now(), "pictures", Js.stringArray(pics)));
        line.addProperty("commented", "1");
        if (r.get("post_shuoshuo").trim().equals("1")) {
            st.a("shuoshuo").add(Js.obj("id", st.nextId(), "user_id", Js.s(u, "user_id"), "content", content,
                    "add_time", st.now(), "pictures", Js.stringArray(pics), "zan_num", 0, "zan_users", new JsonArray()));
        }
        r.msg = "评价成功";
        return new JsonObject();
    }
}
