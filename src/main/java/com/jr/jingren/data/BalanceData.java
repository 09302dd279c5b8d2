/*
 * Holds a user's balance and its log entries. The balance and every entry field are strings, so
 * any arithmetic or formatting needs the caller to parse them first.
 */
package com.jr.jingren.data;

import java.io.Serializable;
import java.util.List;

/**
 * 个人余额
 */
public class BalanceData implements Serializable {

    /**
     * Kept as a string rather than a number, and null when the source omits it.
     */
    private String  user_money;
    /**
     * Null when the source has no log list and empty when the list is empty, so iterating it needs
     * a null check.
     */
    private List<BalanceListData> log_list;

    public String getUser_money() {
        return user_money;
    }

    public List<BalanceListData> getLog_list() {
        return log_list;
    }

    /**
     * An inner class, not a static one, so each entry is tied to an enclosing BalanceData
     * instance. Serializing an entry therefore also writes that enclosing object, which is why
     * both classes implement Serializable.
     */
    public class BalanceListData implements  Serializable {
        private String id;
        private String user_id;
        private String admin_user;
        private String amount;
        private String add_time;
        private String paid_time;
        private String admin_note;
        private String user_note;
        private String process_type;
        private String payment;
        private String payment_id;
        private String pay_code;
        private String is_paid;
        private String short_admin_note;
        private String short_user_note;
        private String pay_status;
        private String type;
        /**
         * A field separate from add_time; nothing here derives one from the other.
         */
        private String add_month;

        public String getAdd_month() {
            return add_month;
        }

        public String getId() {
            return id;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getAdmin_user() {
            return admin_user;
        }

        public String getAmount() {
            return amount;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getPaid_time() {
            return paid_time;
        }

        public String getAdmin_note() {
            return admin_note;
        }

        public String getUser_note() {
            return user_note;
        }

        public String getProcess_type() {
            return process_type;
        }

        public String getPayment() {
            return payment;
        }

        public String getPayment_id() {
            return payment_id;
        }

        public String getPay_code() {
            return pay_code;
        }

        public String getIs_paid() {
            return is_paid;
        }

        public String getShort_admin_note() {
            return short_admin_note;
        }

        public String getShort_user_note() {
            return short_user_note;
        }

        public String getPay_status() {
            return pay_status;
        }

        public String getType() {
            return type;
        }
    }
}
