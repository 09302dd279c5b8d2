/*
 * One category node with id, name, logo and banner. Its subcategories in cat_id are CategoryData
 * too, so categories nest. Being Serializable, it can go into Intent extras.
 */
package com.jr.jingren.data;

import java.io.Serializable;
import java.util.List;

/**
 * 商品分类；cat_id 为下级分类列表
 */
public class CategoryData implements Serializable {

    private String id;
    private String name;
    private String logo;
    private String banner;
    private List<CategoryData> cat_id;//下级分类

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public String getBanner() {
        return banner;
    }

    public List<CategoryData> getCat_id() {
        return cat_id;
    }
}
