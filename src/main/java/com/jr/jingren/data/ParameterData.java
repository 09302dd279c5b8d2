/*
 * Holds a days value, a price and two option lists, all read-only; nothing initializes the lists,
 * so they stay null when not supplied.
 */
package com.jr.jingren.data;

import java.util.List;

public class ParameterData {
    private String days;
    private List<String> qiujing_options;
    private List<String> zhujing_options;
    private String price;

    public String getPrice() {
        return price;
    }

    public String getDays() {
        return days;
    }

    public List<String> getZhujing_options() {
        return zhujing_options;
    }

    public List<String> getQiujing_options() {
        return qiujing_options;
    }
}
