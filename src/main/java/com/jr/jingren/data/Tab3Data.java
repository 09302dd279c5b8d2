/*
 * Holds one article entry: its text, cover, author, link, time and comment and like counts. Only
 * the like fields have setters, so the like state can be updated in place while everything else
 * stays as received.
 */
package com.jr.jingren.data;

public class Tab3Data {
    /**
     * 文章简介
     */
    private String descriptions;
    /**
     * 文章id
     */
    private String id;
    /**
     * 排序问题
     */
    private String index;
    /**
     * 文章标题
     */
    private String title;
    /**
     * 封面
     */
    private String img_cover;
    /**
     * 短标题
     */
    private String short_title;
    /**
     * 作者
     */
    private String author;
    /**
     * 外链
     */
    private String url;
    /**
     * 发布时间
     */
    private String add_time;
    /**
     * 评论数量
     */
    private String comment_num;
    /**
     * 是否赞过
     */
    private String zaned;
    /**
     * 点赞次数
     */
    private int zan_num;

    /**
     * zaned is a string flag, not a boolean, while zan_num is an int that a caller can raise or
     * lower directly.
     */
    public String getZaned() {
        return zaned;
    }

    public void setZaned(String zaned) {
        this.zaned = zaned;
    }

    public int getZan_num() {
        return zan_num;
    }

    public void setZan_num(int zan_num) {
        this.zan_num = zan_num;
    }

    /**
     * Named without the trailing s, but returns the descriptions field.
     */
    public String getDescription() {
        return descriptions;
    }

    public String getComment_num() {
        return comment_num;
    }

    public String getId() {
        return id;
    }

    public String getIndex() {
        return index;
    }

    public String getTitle() {
        return title;
    }

    public String getImg_cover() {
        return img_cover;
    }

    public String getShort_title() {
        return short_title;
    }

    public String getAuthor() {
        return author;
    }

    public String getUrl() {
        return url;
    }

    public String getAdd_time() {
        return add_time;
    }
}
