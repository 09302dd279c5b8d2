/*
 * Holds one bonus record: id, order id, type name, face value, usage rule, minimum order amount,
 * validity dates and status, all as strings read through getters. The minimum amount field is
 * declared last but works like the others, since where a field sits in the class has no effect on
 * its getter.
 */
package com.jr.jingren.data;

public class RedPacketsData {
    private String bonus_id;//红包id，
    private String order_id;//订单id
    private String type_name;//红包类型名，
    private String type_money;//面值，
    private String use_rule;//满多少元使用，
    private String use_start_date;//使用有效期开始时间，
    /**
     * Both dates are text, so checking whether a bonus is still valid needs parsing first.
     */
    private String use_end_date;//使用有效期结束时间，
    private String status;//红包当前状态

    public String getUse_rule() {
        return use_rule;
    }

    public String getBonus_id() {
        return bonus_id;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getType_name() {
        return type_name;
    }

    public String getType_money() {
        return type_money;
    }

    public String getMin_goods_amount() {
        return min_goods_amount;
    }

    public String getUse_start_date() {
        return use_start_date;
    }

    public String getUse_end_date() {
        return use_end_date;
    }

    public String getStatus() {
        return status;
    }

    private String min_goods_amount;//订单金额必须超过该数字才能使用
}
