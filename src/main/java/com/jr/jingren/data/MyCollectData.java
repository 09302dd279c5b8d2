/*
 * Describes one collected goods entry: ids, name, thumbnail, prices and counts, all as strings
 * read through getters, plus a list of icon strings. The only mutable piece is the isDelete flag.
 * This class never reads that flag itself, and it starts false; setDelete and isDelete let other
 * code mark and test an entry.
 */
package com.jr.jingren.data;

import java.util.List;

public class MyCollectData {
    private String rec_id;
    private String goods_id;
    private String goods_name;
    private String goods_thumb;
    private String shop_price;
    private String promote_price;
    private String comment_count;
    private String favorable_count;
    private String url;
    private List<String> icons;
    /**
     * A boolean field, so it reads false for any instance where nothing has set it.
     */
    private boolean isDelete;

    public void setDelete(boolean delete) {
        isDelete = delete;
    }

    public boolean isDelete(){
        return isDelete;
    }

    public String getRec_id() {
        return rec_id;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_thumb() {
        return goods_thumb;
    }

    public String getShop_price() {
        return shop_price;
    }

    public String getPromote_price() {
        return promote_price;
    }

    public String getComment_count() {
        return comment_count;
    }

    public String getFavorable_count() {
        return favorable_count;
    }

    public String getUrl() {
        return url;
    }

    public List<String> getIcons() {
        return icons;
    }
}
