/*
 * Gathers what is needed to settle an order: the consignee address, the goods rows, the current
 * order choices, fee lines, and the lists of shipping methods, payment methods, bonuses, invoice
 * contents and invoice types, plus the formatted total and two integral values. Every nested class
 * is an inner class that implements Serializable, so each needs an enclosing SettlementData, and
 * serializing one also writes the whole SettlementData. The chosen shipping, payment, bonus and
 * invoice type sit in SettlementOrderData as ids, while the lists hold the options. Only
 * GoodsListData.setIs_jiagong changes state after construction.
 */
package com.jr.jingren.data;

import java.io.Serializable;
import java.util.List;

public class SettlementData implements Serializable {

    private ConsigneeData consignee;
    private List<GoodsListData> goods_list;
    private SettlementOrderData order;
    /**
     * Fee lines use the same FeesData type as inv_type_list below, so one element class serves
     * both fees and invoice types.
     */
    private List<FeesData> fees;
    private List<ShippingListData> shipping_list;
    private List<PaymentListData> payment_list;
    private List<BonusListData> bonus_list;
    /**
     * Invoice content options are plain strings, while invoice types use FeesData entries.
     */
    private List<String> inv_content_list;
    private List<FeesData> inv_type_list;
    /**
     * Already formatted text, with no raw numeric total beside it, so any arithmetic on the total
     * needs parsing.
     */
    private String amount_formated;
    /**
     * order_max_integral and your_integral are both strings, and no limit is applied here: with
     * 500 points owned and 200 allowed, nothing in this class caps the usable points at 200.
     */
    private String order_max_integral;
    private String your_integral;
    public String getYour_integral() {
        return your_integral;
    }

    public String getOrder_max_integral() {
        return order_max_integral;
    }

    public List<FeesData> getInv_type_list() {
        return inv_type_list;
    }

    public ConsigneeData getConsignee() {
        return consignee;
    }

    public List<GoodsListData> getGoods_list() {
        return goods_list;
    }

    public SettlementOrderData getOrder() {
        return order;
    }

    public List<FeesData> getFees() {
        return fees;
    }

    public List<ShippingListData> getShipping_list() {
        return shipping_list;
    }

    public List<PaymentListData> getPayment_list() {
        return payment_list;
    }

    public List<BonusListData> getBonus_list() {
        return bonus_list;
    }

    public List<String> getInv_content_list() {
        return inv_content_list;
    }

    public String getAmount_formated() {
        return amount_formated;
    }

    /**
     * country, province, city and district hold ids while region_name holds text; nothing here
     * resolves the ids to names or checks that they match.
     */
    public class ConsigneeData implements Serializable {
        private String consignee;//收货人姓名，
        private String email;//电子邮件，
        private String country;//国家id，
        private String province;//省份id，
        private String city;//城市id，
        private String district;//镇id，
        private String address;//详细地址，
        private String zipcode;//邮编，
        private String user_id;
        /**
         * tel and mobile are separate fields with separate getters; neither falls back to the
         * other when null.
         */
        private String tel;
        private String mobile;//电话。
        private String sign_building;//地标建筑，
        private String best_time;//最佳送货时间，
        /**
         * address_id and address_name are separate values, and either stays null when unset.
         */
        private String address_id;
        private String region_name;
        private String address_name;

        public String getAddress_id() {
            return address_id;
        }

        public String getAddress_name() {
            return address_name;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getConsignee() {
            return consignee;
        }

        public String getEmail() {
            return email;
        }

        public String getCountry() {
            return country;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getDistrict() {
            return district;
        }

        public String getAddress() {
            return address;
        }

        public String getZipcode() {
            return zipcode;
        }

        public String getTel() {
            return tel;
        }

        public String getMobile() {
            return mobile;
        }

        public String getSign_building() {
            return sign_building;
        }

        public String getBest_time() {
            return best_time;
        }

        public String getRegion_name() {
            return region_name;
        }
    }

    /**
     * Implements OrderGoods like OrderDetailsData.OrderDetailsDatas, so code taking OrderGoods can
     * handle either row; this row also carries prices and a subtotal already formatted.
     */
    public class GoodsListData implements Serializable, OrderGoods {
        private String user_id;//用户id，
        private String goods_id;//商品id，
        private String goods_name;//商品名称，
        private String goods_sn;//商品编码，
        /**
         * Quantity, price and subtotal are strings taken as given: a row with quantity 2 and price
         * 15.00 is not checked against a subtotal of 30.00, and nothing is recomputed.
         */
        private String goods_number;//商品数量，
        private String goods_price;//商品价格，
        private String goods_attr;//商品属性，
        private String is_real;//是否实物
        private String extension_code;//商品扩展代码，
        private String parent_id;//商品父id
        private String is_gift;//是否是礼品，
        private String is_shipping;//是否需要快递，
        private String subtotal;//小计金额，
        /**
         * Each formatted value is stored apart from its raw one, and nothing here keeps a
         * formatted copy in step if the raw value differs.
         */
        private String formated_market_price;//市场价格，已格式化
        private String formated_goods_price;//商品价格，已格式化
        private String formated_subtotal;//小计页面展示，
        private String goods_thumb;//商品缩略图，
        /**
         * The only field in this file with a setter, so the flag can be switched on an existing
         * row; jiagong_fee is read-only and is not recalculated when the flag changes.
         */
        private String is_jiagong;
        private String jiagong_fee;
        private String rec_id;

        public void setIs_jiagong(String is_jiagong) {
            this.is_jiagong = is_jiagong;
        }

        public String getJiagong_fee() {
            return jiagong_fee;
        }

        public String getRec_id() {
            return rec_id;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_sn() {
            return goods_sn;
        }

        public String getGoods_number() {
            return goods_number;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public String getGoods_attr() {
            return goods_attr;
        }

        public String getIs_real() {
            return is_real;
        }

        public String getExtension_code() {
            return extension_code;
        }

        public String getParent_id() {
            return parent_id;
        }

        public String getIs_gift() {
            return is_gift;
        }

        public String getIs_jiagong() {
            return is_jiagong;
        }

        public String getIs_shipping() {
            return is_shipping;
        }

        public String getSubtotal() {
            return subtotal;
        }

        public String getFormated_market_price() {
            return formated_market_price;
        }

        public String getFormated_goods_price() {
            return formated_goods_price;
        }

        public String getFormated_subtotal() {
            return formated_subtotal;
        }

        public String getGoods_thumb() {
            return goods_thumb;
        }
    }

    /**
     * Selection fields such as shipping_id and pay_id are plain strings; nothing here checks them
     * against the ids in shipping_list or payment_list.
     */
    public class SettlementOrderData implements Serializable {
        private String inv_payee;//发票抬头，
        private String inv_content;//发票内容，
        /**
         * The balance and points amounts are strings and are not checked against your_integral or
         * order_max_integral.
         */
        private String surplus;//使用余额支付的数量，
        private String integral;//积分支付数量，
        private String pack_id;//包装id，
        private String card_id;//贺卡id，
        /**
         * Read through getBonus, which returns this field; there is no getBonus_id.
         */
        private String bonus_id;//红包id，
        private String shipping_id;//快递方式id
        private String shipping_name;
        private String pay_name;
        private String pay_id;//支付方式id
        private String inv_type;//发票id
        /**
         * A string that is not derived from the goods rows' is_jiagong flags, so it can differ
         * from them.
         */
        private String jiagong_count;
        private String bonus_desc;

        public String getBonus_desc() {
            return bonus_desc;
        }

        public String getInv_type() {
            return inv_type;
        }

        public String getInv_payee() {
            return inv_payee;
        }

        public String getInv_content() {
            return inv_content;
        }

        public String getJiagong_count() {
            return jiagong_count;
        }

        public String getShipping_name() {
            return shipping_name;
        }

        public String getPay_name() {
            return pay_name;
        }

        public String getShipping_id() {
            return shipping_id;
        }

        public String getPay_id() {
            return pay_id;
        }

        public String getPack_id() {
            return pack_id;
        }

        public String getCard_id() {
            return card_id;
        }

        public String getBonus() {
            return bonus_id;
        }

        public String getIntegral() {
            return integral;
        }

        public String getSurplus() {
            return surplus;
        }
    }

    /**
     * Each option carries its raw fee and a formatted copy, and insure is paired with
     * insure_formated the same way; nothing here keeps raw and formatted values in step.
     */
    public class ShippingListData implements Serializable {
        private String configure;
        private String format_shipping_fee;//运费格式化，
        /**
         * Kept as a threshold string; whether the fee drops to zero above it is not computed in
         * this class.
         */
        private String free_money;//满多少免费，
        private String shipping_code;//快递方式代码，
        private String shipping_desc;//快递方式简介，
        private String shipping_fee;//运费，
        private String shipping_id;//快递方式id，
        private String shipping_name;//快递方式名称，
        /**
         * A string flag, not a boolean, so comparisons are against its text.
         */
        private String support_cod;//是否支持货到付款，
        private String insure;//保价费用，
        private String insure_formated;//保价费用格式化

        public String getShipping_id() {
            return shipping_id;
        }

        public String getShipping_code() {
            return shipping_code;
        }

        public String getShipping_name() {
            return shipping_name;
        }

        public String getShipping_desc() {
            return shipping_desc;
        }

        public String getInsure() {
            return insure;
        }

        public String getSupport_cod() {
            return support_cod;
        }

        public String getConfigure() {
            return configure;
        }

        public String getFormat_shipping_fee() {
            return format_shipping_fee;
        }

        public String getShipping_fee() {
            return shipping_fee;
        }

        public String getFree_money() {
            return free_money;
        }

        public String getInsure_formated() {
            return insure_formated;
        }
    }

    /**
     * Differs from PaymentCenterData.PaymentCenterListData: this class has pay_desc and is_cod
     * where that one has pau_desc and is_code, and the two types share no code.
     */
    public class PaymentListData implements Serializable {
        private String pay_id;//支付方式id，
        private String pay_code;//支付方式标识，
        private String pay_name;//支付方式名称，
        private String pay_fee;//支付手续费，
        private String pay_desc;//支付方式描述，
        private String pay_config;//支付配置
        private String is_cod;//是否为货到付款
        private String format_pay_fee;//支付手续费，已格式化
        private String is_online;

        public String getIs_online() {
            return is_online;
        }

        public String getPay_id() {
            return pay_id;
        }

        public String getPay_code() {
            return pay_code;
        }

        public String getPay_name() {
            return pay_name;
        }

        public String getPay_fee() {
            return pay_fee;
        }

        public String getPay_desc() {
            return pay_desc;
        }

        public String getPay_config() {
            return pay_config;
        }

        public String getIs_cod() {
            return is_cod;
        }

        public String getFormat_pay_fee() {
            return format_pay_fee;
        }
    }

    /**
     * type_money and bonus_money_formated hold the raw and formatted amounts; min_goods_amount is
     * a threshold string, and no check against the order total happens here.
     */
    public class BonusListData implements Serializable {

        private String bonus_money_formated;
        private String bonus_id;
        private String type_id;
        private String type_money;
        private String type_name;
        private String min_goods_amount;
        private String use_end_date;
        /**
         * Free text kept apart from min_goods_amount and use_end_date; nothing derives it from
         * them.
         */
        private String use_desc;

        public String getMin_goods_amount() {
            return min_goods_amount;
        }

        public String getUse_end_date() {
            return use_end_date;
        }

        public String getUse_desc() {
            return use_desc;
        }

        public String getType_id() {
            return type_id;
        }

        public String getType_name() {
            return type_name;
        }

        public String getType_money() {
            return type_money;
        }

        public String getBonus_id() {
            return bonus_id;
        }

        public String getBonus_money_formated() {
            return bonus_money_formated;
        }
    }
}
