package com.jr.jingren.data;

/**
 * 首页滚动公告
 */
public class VerticalData {

    private String ad_name;//公告文字
    private String ad_code;
    private String app_link;//跳转链接

    public String getAd_name() {
        return ad_name;
    }

    public String getAd_code() {
        return ad_code;
    }

    public String getApp_link() {
        return app_link;
    }
}
