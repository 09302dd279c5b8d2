/*
 * Holds one goods item that still awaits a review: its id, name, attribute text and image, each
 * read through a getter.
 */
package com.jr.jingren.data;

/**
 * 待评价订单
 */
public class CommentOrderData {

    private String goods_id;
    private String goods_name;
    private String goods_attr;
    public String getGoods_id() {
        return goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_attr() {
        return goods_attr;
    }

    public String getGoods_img() {
        return goods_img;
    }

    private String goods_img;

}
