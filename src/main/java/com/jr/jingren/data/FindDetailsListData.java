/*
 * Holds one article comment. The parent field points to the comment it answers, of the same type,
 * so replies can nest.
 */
package com.jr.jingren.data;

/**
 * 评论列表
 */
public class FindDetailsListData {

    private String user_id;
    private String add_time;
    private String article_id;
    private String nickname;
    private String avatar;
    private String status;
    private String content;
    private String parent_id;
    private String comment_id;
    /**
     * Null when no parent object is present. parent_id holds the parent's id as a separate string,
     * and nothing here checks that the two agree.
     */
    private FindDetailsListData parent;

    public String getComment_id() {
        return comment_id;
    }

    public String getArticle_id() {
        return article_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getContent() {
        return content;
    }

    public String getAdd_time() {
        return add_time;
    }

    public String getStatus() {
        return status;
    }

    public String getParent_id() {
        return parent_id;
    }

    public String getAvatar() {
        return avatar;
    }

    public FindDetailsListData getParent() {
        return parent;
    }
}
