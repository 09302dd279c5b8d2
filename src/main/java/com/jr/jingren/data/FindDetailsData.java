/*
 * Holds one article's details together with like and comment state. The article fields are
 * read-only strings. zan_num, comment_num and zaned have setters, so the counts and the liked
 * marker can be changed locally after parsing.
 */
package com.jr.jingren.data;

public class FindDetailsData {

    private String img_cover;
    private String content;
    private String author;
    private String cat_id;
    private String keywords;
    /**
     * The field is descriptions, but its getter is getDescription.
     */
    private String descriptions;
    private String link;
    private String title;
    private String file_url;
    private String is_open;
    private String author_email;
    private String article_type;
    private String add_time;
    private String article_id;
    private String open_type;
    /**
     * zan_num and comment_num are ints, so a missing value reads as 0. zaned, by contrast, is a
     * string rather than a boolean.
     */
    private int zan_num;
    private int comment_num;
    private String zaned;
    private String comment_rank;

    public String getArticle_id() {
        return article_id;
    }

    public String getCat_id() {
        return cat_id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getAuthor() {
        return author;
    }

    public String getAuthor_email() {
        return author_email;
    }

    public String getKeywords() {
        return keywords;
    }

    public String getArticle_type() {
        return article_type;
    }

    public String getIs_open() {
        return is_open;
    }

    public String getAdd_time() {
        return add_time;
    }

    public String getImg_cover() {
        return img_cover;
    }

    public String getFile_url() {
        return file_url;
    }

    public String getOpen_type() {
        return open_type;
    }

    public String getLink() {
        return link;
    }

    public String getDescription() {
        return descriptions;
    }

    public int getZan_num() {
        return zan_num;
    }

    public void setZan_num(int zan_num) {
        this.zan_num = zan_num;
    }

    public void setComment_num(int comment_num) {
        this.comment_num = comment_num;
    }

    public void setZaned(String zaned) {
        this.zaned = zaned;
    }

    public int getComment_num() {
        return comment_num;
    }

    public String getComment_rank() {
        return comment_rank;
    }

    public String getZaned() {
        return zaned;
    }
}
