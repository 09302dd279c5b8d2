/*
 * Holds one balance-change entry: its time, a description and an amount, all as strings.
 */
package com.jr.jingren.data;

public class BillDetailsData {

    private String change_time;
    private String change_desc;
    private String amount;

    public String getChange_time() {
        return change_time;
    }

    public String getChange_desc() {
        return change_desc;
    }

    public String getAmount() {
        return amount;
    }
}
