/*
 * One name/value string pair, used for fee lines and invoice types. It is Serializable, so it can
 * go into Intent extras.
 */
package com.jr.jingren.data;

import java.io.Serializable;

/**
 * 名称/值（费用明细、发票类型）
 */
public class FeesData implements Serializable {

    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
