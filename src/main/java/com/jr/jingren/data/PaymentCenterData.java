/*
 * Describes payment for an order: the chosen method's id, code, name and description, the order
 * amount, and a list of available methods. Each available method is a PaymentCenterListData inner
 * instance bound to its enclosing PaymentCenterData. Neither class is Serializable, and only
 * getters exist.
 */
package com.jr.jingren.data;

import java.util.List;

public class PaymentCenterData {


    /**
     * These outer pay fields share names with the list rows, but they are separate values, and
     * nothing here links the chosen method to a row in payment_list.
     */
    private String pay_id;
    private String pay_code;
    private String pay_name;
    private String pay_desc;
    private String order_amount;
    private List<PaymentCenterListData> payment_list;

    public String getPay_id() {
        return pay_id;
    }

    public String getPay_code() {
        return pay_code;
    }

    public String getPay_name() {
        return pay_name;
    }

    public String getPay_desc() {
        return pay_desc;
    }

    public String getOrder_amount() {
        return order_amount;
    }

    public List<PaymentCenterListData> getPayment_list() {
        return payment_list;
    }

    /**
     * Non-static inner class, so every row needs an enclosing PaymentCenterData to exist.
     */
    public class PaymentCenterListData{
        private String pay_id;
        private String pay_code;
        private String pay_name;
        /**
         * The name stands as pau_desc with getter getPau_desc; renaming it would change the name
         * that any reflective mapper looks for.
         */
        private String pau_desc;
        private String pay_fee;
        private String pay_config;
        private String is_code;
        private String is_online;
        /**
         * The raw pay_fee and this formatted copy are stored separately, and nothing keeps the two
         * in step.
         */
        private String format_pay_fee;

        public String getPay_id() {
            return pay_id;
        }

        public String getPay_code() {
            return pay_code;
        }

        public String getPay_name() {
            return pay_name;
        }

        public String getPau_desc() {
            return pau_desc;
        }

        public String getPay_fee() {
            return pay_fee;
        }

        public String getPay_config() {
            return pay_config;
        }

        public String getIs_code() {
            return is_code;
        }

        public String getIs_online() {
            return is_online;
        }

        public String getFormat_pay_fee() {
            return format_pay_fee;
        }
    }

}
