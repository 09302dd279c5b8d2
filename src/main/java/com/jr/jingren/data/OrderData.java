/*
 * Holds one order summary: ids, image, shop name, time, status, shipping id, total and item count,
 * all as strings, plus action entries. Only getters exist, so an instance cannot be changed
 * through this class once built.
 */
package com.jr.jingren.data;

import java.io.Serializable;
import java.util.List;

public class OrderData implements Serializable {
    private String order_id;//订单id，
    private String order_sn;//订单号，
    private String img;//订单图片，
    private String shop_name;//店铺名称，
    private String order_time;//下单时间，
    private String order_status;//订单状态，

    public String getShop_name() {
        return shop_name;
    }

    /**
     * Both this list and the single handler string further down are kept, each with its own
     * getter; neither is derived from the other.
     */
    private List<String> handlers;//操作按钮，
    private String shipping_id;//配送方式的id，
    /**
     * The total stays text, so it is not recomputed from goods_count or any price here.
     */
    private String total_fee;//订单金额，
    private String url;//订单详情跳转链接，
    private String goods_count;//商品数量，
    private String handler;//操作按钮

    public List<String> getHandlers() {
        return handlers;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public String getImg() {
        return img;
    }

    public String getOrder_time() {
        return order_time;
    }

    public String getOrder_status() {
        return order_status;
    }

    public String getShipping_id() {
        return shipping_id;
    }

    public String getTotal_fee() {
        return total_fee;
    }

    public String getUrl() {
        return url;
    }

    public String getGoods_count() {
        return goods_count;
    }

    public String getHandler() {
        return handler;
    }
}
