/*
 * Data for the category popup: a name and a logo, and its child categories.
 */
package com.jr.jingren.data;

import java.util.List;

/**
 * 分类弹窗数据
 */
public class ScreenDialogData {

    private String name;
    private String logo;
    private List<CategoryData> children;

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public List<CategoryData> getChildren() {
        return children;
    }
}
