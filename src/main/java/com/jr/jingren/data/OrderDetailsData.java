/*
 * Models one order's detail view in two parts: a header of type OrderDetails with consignee,
 * address, status, times, message, fee lines and total, and a goods_list of OrderDetailsDatas
 * rows. OrderDetails and its fee lines are static nested and Serializable, so the header can be
 * passed on apart from this wrapper; the wrapper itself is not Serializable. Goods rows are inner
 * classes, so each is tied to an enclosing OrderDetailsData instance and can be created only
 * through one.
 */
package com.jr.jingren.data;

import java.io.Serializable;
import java.util.List;

public class OrderDetailsData {

    private List<OrderDetailsDatas> goods_list;
    private OrderDetails order;

    public OrderDetails getOrder() {
        return order;
    }

    public List<OrderDetailsDatas> getGoods_list() {
        return goods_list;
    }



    /**
     * A static nested class, so it keeps no reference to an OrderDetailsData and serializes
     * on its own.
     */
    public static class OrderDetails implements Serializable{

        private String order_sn;//订单号，
        private String order_status;//订单状态，
        private String shipping_time;//配送时间，
        private String consignee;//收货人，
        private String address;//详细地址，
        private String mobile;//收货人手机号，
        private String postscript;//留言，
        private String formated_add_time;//下单时间，
        /**
         * Each entry is a name/value text pair; the header's total is not computed from these
         * entries but read as-is from total_fee.
         */
        private List<OrderMoneyData> fees;//费用，
        private String total_fee;//支付金额
        private List<String> handlers;

        public String getTotal_fee() {
            return total_fee;
        }

        public List<OrderMoneyData> getFees() {
            return fees;
        }

        public String getPostscript() {
            return postscript;
        }

        public String getOrder_status() {
            return order_status;
        }

        public String getConsignee() {
            return consignee;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public String getMobile() {
            return mobile;
        }

        public String getAddress() {
            return address;
        }

        public String getFormated_add_time() {
            return formated_add_time;
        }

        public String getShipping_time() {
            return shipping_time;
        }

        public List<String> getHandlers() {
            return handlers;
        }
    }

    /**
     * Also static nested, and serializable as the fees of an OrderDetails. Both fields are
     * plain text.
     */
    public static class OrderMoneyData implements Serializable {
        private String name;
        private String value;

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Non-static, so each row holds a hidden reference to its OrderDetailsData and needs one to be
     * created. SettlementData.GoodsListData implements the same OrderGoods interface, so code
     * written against OrderGoods can take either kind of row.
     */
    public class OrderDetailsDatas implements OrderGoods {
        private String rec_id;
        private String goods_id;//商品id，
        private String goods_name;//商品名称，
        /**
         * Quantity and price stay strings, so any arithmetic on them needs parsing first; nothing
         * here multiplies them into a line total.
         */
        private String goods_number;//商品数量，
        private String goods_price;//商品价格，
        private String goods_thumb;//缩略图，
        private String goods_attr;//属性信息，
        /**
         * Read-only here, unlike the settlement goods row, which has a setter for the same field
         * and also carries a separate fee.
         */
        private String is_jiagong;

        public String getIs_jiagong() {
            return is_jiagong;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public String getGoods_attr() {
            return goods_attr;
        }

        public String getGoods_number() {
            return goods_number;
        }

        public String getGoods_thumb() {
            return goods_thumb;
        }

        public String getRec_id() {
            return rec_id;
        }
    }

}
