package com.jr.jingren.data;

/**
 * 首页品牌: the same picture and link as a banner
 */
public class BrandData extends BannerData {
}
