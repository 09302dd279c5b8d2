package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/** category/* and goods/*: catalogue, goods lists, goods detail, prices and goods comments. */
final class CatalogHandler extends Handler {

    CatalogHandler(Store st) {
        super(st);
    }

    @Override
    JsonElement handle(String c, String a, Req r) {
        if (c.equals("category")) {
            switch (a) {
                case "all":
                    return children(r.has("id") ? r.get("id").trim() : "0");
                case "detail":
                    return categoryDetail(r);
                case "index":
                    return goodsList(r);
                default:
                    return NONE;
            }
        }
        if (c.equals("goods")) {
            switch (a) {
                case "index":
                    return goodsInfo(r);
                case "price":
                    return price(r);
                case "comment_list":
                    return comments(r);
                default:
                    return NONE;
            }
        }
        return NONE;
    }

    // ---- categories ----

    /** CategoryData: id, name, logo, banner, cat_id = children (each with its own cat_id). */
    private JsonArray children(String parentId) {
        JsonArray out = new JsonArray();
        for (JsonObject cat : st.all("categories")) {
            if (Js.s(cat, "parent_id").equals(parentId)) {
                String id = Js.s(cat, "id");
                out.add(Js.obj("id", id, "name", Js.s(cat, "name"), "logo", Js.s(cat, "logo"),
                        "banner", Js.s(cat, "banner"), "cat_id", children(id)));
            }
        }
        return out;
    }

    private JsonElement categoryDetail(Req r) {
        JsonObject cat = st.find("categories", "id", r.get("id"));
        check(cat != null, "分类不存在");
        return Js.obj("logo", Js.s(cat, "logo"), "name", Js.s(cat, "name"), "children", children(Js.s(cat, "id")));
    }

    private void subtree(String id, List<String> into) {
        into.add(id);
        for (JsonObject cat : st.all("categories")) {
            if (Js.s(cat, "parent_id").equals(id)) {
                subtree(Js.s(cat, "id"), into);
            }
        }
    }

    // ---- goods list (ScreenData) ----

    private JsonElement goodsList(Req r) {
        String catId = r.get("id").trim();
        String brand = r.get("brand").trim();
        String filter = r.get("filter_attr").trim();
        String keywords = r.get("keywords").trim();
        String min = r.get("price_min").trim();
        String max = r.get("price_max").trim();
        final String sort = r.has("sort") ? r.get("sort").trim() : "goods_id";
        final String order = r.get("order").trim().equalsIgnoreCase("ASC") ? "ASC"
                : r.has("order") ? "DESC" : sort.equals("shop_price") ? "ASC" : "DESC";

        List<String> cats = new ArrayList<>();
        if (!catId.isEmpty()) {
            subtree(catId, cats);
        }
        List<String> attrs = new ArrayList<>();
        for (String s : filter.split("\\.")) {
            if (!s.trim().isEmpty() && !s.trim().equals("0")) {
                attrs.add(s.trim());
            }
        }
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject g : st.all("goods")) {
            if (!cats.isEmpty() && !cats.contains(Js.s(g, "cat_id"))) {
                continue;
            }
            if (!brand.isEmpty() && !brand.equals("0") && !brand.equals(Js.s(g, "brand_id"))) {
                continue;
            }
            boolean ok = true;
            for (String attr : attrs) {
                ok &= Js.contains(Js.arr(g, "filter_attr"), attr);
            }
            String text = (Js.s(g, "goods_name") + " " + Js.s(g, "goods_brief")).toLowerCase(Locale.ROOT);
            for (String word : keywords.toLowerCase(Locale.ROOT).split("\\s+")) {
                ok &= text.contains(word);
            }
            double price = st.basePrice(g);
            ok &= min.isEmpty() || price >= Js.num(min);
            ok &= max.isEmpty() || Js.num(max) <= 0 || price <= Js.num(max);
            if (ok) {
                hits.add(g);
            }
        }
        Collections.sort(hits, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject x, JsonObject y) {
                double vx = sort.equals("shop_price") ? st.basePrice(x) : Js.d(x, sort.equals("click_count") ? "click_count"
                        : sort.equals("sales_count") ? "sales_count" : "goods_id");
                double vy = sort.equals("shop_price") ? st.basePrice(y) : Js.d(y, sort.equals("click_count") ? "click_count"
                        : sort.equals("sales_count") ? "sales_count" : "goods_id");
                return order.equals("ASC") ? Double.compare(vx, vy) : Double.compare(vy, vx);
            }
        });
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject g : hits) {
            String id = Js.s(g, "goods_id");
            List<JsonObject> comments = st.goodsComments(id);
            items.add(Js.obj("goods_id", id, "name", Js.s(g, "goods_name"), "goods_brief", Js.s(g, "goods_brief"),
                    "market_price", Js.s(g, "market_price"), "shop_price", Js.s(g, "shop_price"), "type", "",
                    "promote_price", st.onPromotion(g) ? Js.s(g, "promote_price") : "", "goods_thumb", Js.s(g, "thumb"),
                    "comment_count", comments.size(), "icons", st.icons(g), "goods_img", Js.s(g, "img"),
                    "sales_count", Js.s(g, "sales_count"), "favorable_count", String.valueOf(st.favorablePercent(comments))));
        }

        JsonArray brands = new JsonArray();
        boolean anyBrand = brand.isEmpty() || brand.equals("0");
        brands.add(Js.obj("brand_id", "0", "brand_name", "全部", "url", "", "selected", anyBrand ? "1" : "0"));
        for (JsonObject b : st.all("brands")) {
            brands.add(Js.obj("brand_id", Js.s(b, "brand_id"), "brand_name", Js.s(b, "brand_name"), "url", "",
                    "selected", Js.s(b, "brand_id").equals(brand) ? "1" : "0"));
        }
        JsonArray filters = new JsonArray();
        for (JsonObject f : st.all("filter_attrs")) {
            JsonArray list = new JsonArray();
            String selId = "";
            String selName = "全部";
            for (JsonObject v : Js.list(Js.arr(f, "values"))) {
                if (attrs.contains(Js.s(v, "attr_id"))) {
                    selId = Js.s(v, "attr_id");
                    selName = Js.s(v, "attr_value");
                }
            }
            list.add(Js.obj("attr_id", "0", "attr_value", "全部", "url", "", "selected", selId.isEmpty() ? "1" : "0"));
            for (JsonObject v : Js.list(Js.arr(f, "values"))) {
                list.add(Js.obj("attr_id", Js.s(v, "attr_id"), "attr_value", Js.s(v, "attr_value"), "url", "",
                        "selected", Js.s(v, "attr_id").equals(selId) ? "1" : "0"));
            }
            filters.add(Js.obj("filter_attr_id", Js.s(f, "filter_attr_id"), "filter_attr_name", Js.s(f, "filter_attr_name"),
                    "selected_id", selId, "selected_name", selName, "attr_list", list));
        }
        return Js.obj("type", "", "cat_id", catId, "brand_id", brand, "price_min", min, "price_max", max,
                "filter_attr_str", filter, "page", String.valueOf(r.page()), "sort", sort, "order", order,
                "size", String.valueOf(Store.PAGE_SIZE), "keywords", keywords, "show_marketprice", "1",
                "filter_attr_list", filters, "brands", brands, "goodslist", Store.page(items, r));
    }

    // ---- goods detail (DetailData) ----

    private JsonElement goodsInfo(Req r) {
        JsonObject g = st.goods(r.get("id"));
        check(g != null, "商品不存在");
        String id = Js.s(g, "goods_id");
        String sc = "0";
        if (st.user != null && r.tokenOk) {
            String uid = Js.s(st.user, "user_id");
            JsonArray history = st.a("history");
            for (JsonObject h : Js.list(history)) {
                if (Js.s(h, "user_id").equals(uid) && Js.s(h, "goods_id").equals(id)) {
                    Js.remove(history, h);
                }
            }
            history.add(Js.obj("rec_id", st.nextId(), "user_id", uid, "goods_id", id));
            for (JsonObject x : st.all("collections")) {
                if (Js.s(x, "user_id").equals(uid) && Js.s(x, "goods_id").equals(id)) {
                    sc = "1";
                }
            }
        }
        boolean promo = st.onPromotion(g);
        JsonObject goods = Js.obj("goods_id", id, "goods_name", Js.s(g, "goods_name"), "goods_thumb", Js.s(g, "thumb"),
                "market_price", Js.s(g, "market_price"), "shop_price", Js.s(g, "shop_price"),
                "shop_price_formated", "¥" + Js.s(g, "shop_price"), "promote_text", promo ? "限时促销" : "",
                "promote_price", promo ? Js.s(g, "promote_price") : "", "promote_end_date", st.promoteEnd(g),
                "goods_desc", Js.s(g, "goods_desc"), "is_on_sale", "1", "give_integral", Js.s(g, "give_integral"));

        JsonObject shop = st.find("shops", "id", Js.s(g, "shop_id"));
        JsonObject shopOut;
        if (shop == null) {
            shopOut = Js.obj("id", "0", "name", "", "logo", "", "goods_count", "0", "index_url", "", "service_openim", "",
                    "hot_goods", new JsonArray());
        } else {
            List<JsonObject> same = new ArrayList<>();
            for (JsonObject x : st.all("goods")) {
                if (Js.s(x, "shop_id").equals(Js.s(shop, "id"))) {
                    same.add(x);
                }
            }
            JsonArray hot = new JsonArray();
            for (JsonObject x : same) {
                if (hot.size() < 4 && x != g) {
                    hot.add(Js.obj("goods_id", Js.s(x, "goods_id"), "goods_name", Js.s(x, "goods_name"),
                            "goods_thumb", Js.s(x, "thumb"), "shop_price", Js.s(x, "shop_price")));
                }
            }
            shopOut = Js.obj("id", Js.s(shop, "id"), "name", Js.s(shop, "name"), "logo", Js.s(shop, "logo"),
                    "goods_count", String.valueOf(same.size()), "index_url", Js.s(shop, "index_url"),
                    "service_openim", Js.s(shop, "service_openim"), "hot_goods", hot);
        }
        JsonArray pictures = Js.arr(g, "pictures").deepCopy();
        if (pictures.size() == 0) {
            pictures.add(Js.obj("thumb_url", Js.s(g, "thumb"), "img_url", Js.s(g, "img")));
        }
        return Js.obj("goods", goods, "shop", shopOut, "promotion", Js.arr(g, "promotion").deepCopy(),
                "specification", Js.arr(g, "specification").deepCopy(), "properties", Js.s(g, "properties"),
                "comments", String.valueOf(st.goodsComments(id).size()), "sc", sc, "pictures", pictures,
                "volume_price_list", Js.arr(g, "volume_price_list").deepCopy());
    }

    /** ParameterData: price of the chosen specification and the lens power options. */
    private JsonElement price(Req r) {
        JsonObject g = st.goods(r.get("id"));
        check(g != null, "商品不存在");
        Store.Chosen ch = st.choose(g, r.get("attr"), false);
        List<String> qiujing = new ArrayList<>();
        List<String> zhujing = new ArrayList<>();
        for (JsonObject spec : Js.list(Js.arr(g, "specification"))) {
            for (JsonObject v : Js.list(Js.arr(spec, "values"))) {
                if (Js.s(spec, "attr_type").equals("qiujing")) {
                    qiujing.add(Js.s(v, "label"));
                } else if (Js.s(spec, "attr_type").equals("zhujing")) {
                    zhujing.add(Js.s(v, "label"));
                }
            }
        }
        return Js.obj("days", Js.s(g, "days"), "price", Js.money(st.basePrice(g) + ch.add),
                "qiujing_options", Js.stringArray(qiujing), "zhujing_options", Js.stringArray(zhujing));
    }

    // ---- goods comments (DiscussData) ----

    private JsonElement comments(Req r) {
        JsonObject g = st.goods(r.get("id"));
        check(g != null, "商品不存在");
        List<JsonObject> all = st.goodsComments(Js.s(g, "goods_id"));
        String rank = r.get("rank").trim();
        int good = 0;
        int medium = 0;
        int bad = 0;
        List<JsonObject> shown = new ArrayList<>();
        for (JsonObject cm : all) {
            int stars = Js.i(cm, "rank");
            String kind = stars >= 4 ? "1" : stars >= 2 ? "2" : "3";
            good += kind.equals("1") ? 1 : 0;
            medium += kind.equals("2") ? 1 : 0;
            bad += kind.equals("3") ? 1 : 0;
            if (!rank.equals("1") && !rank.equals("2") && !rank.equals("3") || rank.equals(kind)) {
                shown.add(comment(cm));
            }
        }
        int n = all.size();
        JsonObject info = Js.obj("count", String.valueOf(n), "favorable_count", String.valueOf(good),
                "medium_count", String.valueOf(medium), "bad_count", String.valueOf(bad),
                "favorable", String.valueOf(st.favorablePercent(all)), "medium", String.valueOf(n == 0 ? 0 : medium * 100 / n),
                "bad", String.valueOf(n == 0 ? 0 : bad * 100 / n));
        return Js.obj("comments_info", info, "comments_list", Store.page(shown, r));
    }

    private JsonObject comment(JsonObject cm) {
        JsonObject who = st.person(Js.s(cm, "user_id"));
        JsonArray pics = new JsonArray();
        int n = 0;
        for (String url : Js.strings(Js.arr(cm, "pictures"))) {
            pics.add(Js.obj("img_id", Js.s(cm, "id") + "_" + (++n), "thumb_url", url, "img_url", url));
        }
        return Js.obj("id", Js.s(cm, "id"), "username", Js.s(who, "nickname"), "email", "", "content", Js.s(cm, "content"),
                "add_time", Js.s(cm, "add_time"), "avatar", Js.s(who, "avatar"), "rank", Js.i(cm, "rank"),
                "re_content", Js.s(cm, "re_content"), "re_username", Js.s(cm, "re_username"), "re_email", "",
                "re_add_time", Js.s(cm, "re_add_time"), "pictures", pics);
    }
}
