/*
 * Parcel tracking reply with the waybill number, the courier, an int state coded as in its field
 * comment, and the list of tracking entries.
 */
package com.jr.jingren.data;

import java.util.List;

/**
 * 物流信息
 */
public class LogisticsData {

    private String nu;//运单编号
    private String com;//快递公司
    private int state;//0在途 1揽件 2疑难 3签收 4退签 5派件 6退回
    private List<LogisticsDatas> data;

    public String getNu() {
        return nu;
    }

    public String getCom() {
        return com;
    }

    public int getState() {
        return state;
    }

    public List<LogisticsDatas> getData() {
        return data;
    }

    /**
     * One tracking step: its description text and its time string.
     */
    public static class LogisticsDatas {

        private String context;//物流描述
        private String time;

        public String getContext() {
            return context;
        }

        public String getTime() {
            return time;
        }
    }
}
