package com.jr.jingren.data;

/**
 * A goods row of an order as item_order_details shows it (OrderDetailsAdapter): the order details'
 * goods and the checkout's goods.
 */
public interface OrderGoods {

    String getGoods_thumb();

    String getGoods_name();

    String getGoods_attr();

    String getGoods_price();

    /**
     * Every value is a string, the count included; parsing is left to the caller.
     */
    String getGoods_number();

    String getIs_jiagong();
}
