package com.jr.jingren.data;

/**
 * 首页滚动公告: a banner's picture and link, with its text
 */
public class VerticalData extends BannerData {

    /**
     * Adds the notice text to BannerData's picture and link.
     */
    private String ad_name;//公告文字

    public String getAd_name() {
        return ad_name;
    }
}
