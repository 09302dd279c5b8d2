/*
 * Describes one followed shop from server data, plus a local isDelete flag; that flag is the only
 * field with a setter.
 */
package com.jr.jingren.data;

/**
 * 关注的店铺
 */
public class AttentionShopData {
    private String name;
    private String id;
    private String logo;
    private String goods_count;

    /**
     * Local state that stays false until setDelete is called; unlike the other fields, it is not
     * read-only data.
     */
    private boolean isDelete;

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public String getGoods_count() {
        return goods_count;
    }

    public boolean isDelete() {
        return isDelete;
    }

    public void setDelete(boolean delete) {
        isDelete = delete;
    }

    public String getIndex_url() {
        return index_url;
    }

    private String index_url;

    public String getId() {
        return id;
    }

}
