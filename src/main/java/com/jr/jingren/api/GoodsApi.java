/*
 * Builds goods, category, cart and collection requests for the shared api.php endpoint, each
 * choosing its action through the c and a parameters. Optional arguments are usually put into the
 * map only when non-empty. The map is then handed to the inherited getRequest or postRequest,
 * which add the timestamp and sign and report the reply to the callback. One lazily built instance
 * serves the whole process.
 */
package com.jr.jingren.api;

import android.content.Context;
import android.text.TextUtils;

import com.jr.jingren.utils.GetResultCallBack;

import java.util.HashMap;
import java.util.Map;

/**
 * 商品相关api
 */
public class GoodsApi extends ApiClient {

    /**
     * Single instance, created on the first getInstance call.
     */
    private static GoodsApi instance;

    /**
     * The first Context wins; later calls return the same object and ignore cx.
     */
    public static GoodsApi getInstance(Context cx) {
        synchronized (GoodsApi.class) {
            if (instance == null) {
                instance = new GoodsApi(cx);
            }
        }
        return instance;
    }

    public GoodsApi(Context cx) {
        super(cx);
    }

    public void getAllCategories(String id, GetResultCallBack getResultCallBack) {
        Map<String, String> params = new HashMap<>();

        params.put("c", "category");
        params.put("a", "all");

        // An empty or null id leaves the key out entirely instead of sending a blank value.
        if (!TextUtils.isEmpty(id)) {
            params.put("id", id);
        }

        getRequest("https://www.shop-api.example/api.php?", params, getResultCallBack);
    }

    public void getCategoryDetail(String id, GetResultCallBack getResultCallBack) {
        Map<String, String> params = new HashMap<>();

        params.put("c", "category");
        params.put("a", "detail");

        if (!TextUtils.isEmpty(id)) {
            params.put("id", id);
        }

        getRequest("https://www.shop-api.example/api.php?", params, getResultCallBack);
    }

    /**
     * Each filter is added only when non-empty, so unused filters are absent rather than blank.
     * keyword is sent as keywords, and max and min as price_max and price_min; page is always
     * sent.
     */
    public void getGoodsList(int page, String id, String brand, String filter_attr, String sort, String order, String keyword, String max, String min, GetResultCallBack getResultCallBack) {
        Map<String, String> params = new HashMap<>();

        params.put("c", "category");
        params.put("a", "index");
        params.put("page", page + "");

        if (!TextUtils.isEmpty(id)) {
            params.put("id", id);
        }

        if (!TextUtils.isEmpty(brand)) {
            params.put("brand", brand);
        }

        if (!TextUtils.isEmpty(filter_attr)) {
            params.put("filter_attr", filter_attr);
        }

        if (!TextUtils.isEmpty(sort)) {
            params.put("sort", sort);
        }

        if (!TextUtils.isEmpty(order)) {
            params.put("order", order);
        }

        if (!TextUtils.isEmpty(keyword)) {
            params.put("keywords", keyword);
        }

        if (!TextUtils.isEmpty(max)) {
            params.put("price_max", max);
        }

        if (!TextUtils.isEmpty(min)) {
            params.put("price_min", min);
        }

        // Sent with POST, so the filter values go in the form body rather than the URL.
        postRequest("https://www.shop-api.example/api.php?", params, getResultCallBack);
    }

    public void getGoodsInfo(String id, GetResultCallBack getResultCallBack) {
        Map<String, String> params = new HashMap<>();

        params.put("c", "goods");
        params.put("a", "index");

        // Same rule as the category calls: an empty id is simply not sent.
        if (!TextUtils.isEmpty(id)) {
            params.put("id", id);
        }

        getRequest("https://www.shop-api.example/api.php?", params, getResultCallBack);
    }


    public void getGoodsPrice(String id, String attr, GetResultCallBack getResultCallBack) {
        Map<String, String> params = new HashMap<>();

        params.put("c", "goods");
        params.put("a", "price");

        // attr and id are put without the empty check used in getGoodsInfo, so whatever the caller
        // passes is sent.
        params.put("attr", attr);
        params.put("id", id);

        getRequest("https://www.shop-api.example/api.php?", params, getResultCallBack);
    }


    public void addToCart(String id, String number, String attr, GetResultCallBack getResultCallBack) {
        Map<String, String> params = new HashMap<>();

        params.put("c", "flow");
        params.put("a", "add_to_cart");
        // number is a string passed through as given; nothing here checks that it is positive or
        // numeric.
        params.put("number", number);

        params.put("attr", attr);
        params.put("id", id);

        // Sent with POST, unlike the read-only goods calls above.
        postRequest("https://www.shop-api.example/api.php?", params, getResultCallBack);
    }


    public void getCommentList(String id, String rank, int page, GetResultCallBack getResultCallBack) {
        Map<String, String> params = new HashMap<>();

        params.put("c", "goods");
        params.put("a", "comment_list");
        // rank and id are put unchecked; page becomes its decimal text.
        params.put("rank", rank);
        params.put("page", page + "");
        params.put("id", id);

        getRequest("https://www.shop-api.example/api.php?", params, getResultCallBack);
    }


    public void addCollection(String goodsId, GetResultCallBack getResultCallBack) {
        Map<String, String> params = new HashMap<>();

        // Goes to the user group even though it takes a goods id, and is sent with GET.
        params.put("c", "user");
        params.put("a", "add_collection");
        params.put("id", goodsId);

        getRequest("https://www.shop-api.example/api.php?", params, getResultCallBack);
    }
}
