/*
 * Holds one post with author details, text, time, pictures, and like and comment state. The like
 * flag, like count and comment count have setters, so code can change them on an existing object;
 * all other fields stay read-only. Pictures are SaySayPicturesData inner instances, each tied to
 * the enclosing SaySayData.
 */
package com.jr.jingren.data;

import java.util.List;

public class SaySayData {
    /**
     * Both shuoshuo_id and id are kept, each with its own getter; neither is derived from the
     * other.
     */
    private String shuoshuo_id;
    private String id;//说说id，
    private String user_id;//用户id
    private String nickname;//用户名
    private String avatar;//用户头像
    private String content;//说说内容
    private String add_time;//说说发表时间
    private List<SaySayPicturesData> pictures;//说说配图
    /**
     * A String, not a boolean, so setZaned stores whatever text marks the like state, without
     * parsing or checking it.
     */
    private String zaned;//是否点赞
    /**
     * Both counts are ints, so a missing value reads as 0; the setters do no range check, so a
     * negative count is stored as given.
     */
    private int zan_num;//点赞数量
    private int comment_num;//评论数量

    public String getShuoshuo_id() {
        return shuoshuo_id;
    }

    public String getId() {
        return id;
    }

    public void setZaned(String zaned) {
        this.zaned = zaned;
    }

    public void setZan_num(int zan_num) {
        this.zan_num = zan_num;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getContent() {
        return content;
    }

    public List<SaySayPicturesData> getPictures() {
        return pictures;
    }

    public int getZan_num() {
        return zan_num;
    }

    public int getComment_num() {
        return comment_num;
    }

    public void setComment_num(int comment_num) {
        this.comment_num = comment_num;
    }

    public String getZaned() {
        return zaned;
    }

    public String getAdd_time() {
        return add_time;
    }

    /**
     * Non-static inner class, so every picture entry needs an enclosing SaySayData to be created.
     */
    public class SaySayPicturesData {
        private String img_id;
        private String img_url;
        private String thumb_url;
        private String img_desc;

        public String getImg_id() {
            return img_id;
        }

        public String getImg_url() {
            return img_url;
        }

        public String getThumb_url() {
            return thumb_url;
        }

        public String getImg_desc() {
            return img_desc;
        }
    }
}
