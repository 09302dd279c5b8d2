package com.jr.jingren.data;

/**
 * 首页品牌
 */
public class BrandData {

    private String ad_code;//图片地址
    private String app_link;//跳转链接

    public String getAd_code() {
        return ad_code;
    }

    public String getApp_link() {
        return app_link;
    }
}
