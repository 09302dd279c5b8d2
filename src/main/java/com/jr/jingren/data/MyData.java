/*
 * Holds one user's profile summary: name, nickname, avatar, rank, collection and browsing counts,
 * balance, points and bonus count. Every field is private and only getters exist, so values can be
 * set only by reflection or by code inside the class. The order counters are int while the other
 * counts are String, so those strings need parsing wherever a number is wanted.
 */
package com.jr.jingren.data;

import java.io.Serializable;

public class MyData implements Serializable {
    private String username;//用户名，
    private String nickname;//用户昵称，
    private String avatar;//头像路径，
    private String rank;//等级，
    /**
     * This field and the other three order counters are ints, so a missing value reads as 0 rather
     * than null, unlike the String fields.
     */
    private int not_fahuos;//待发货数量，
    public int getNot_fahuos() {
        return not_fahuos;
    }

    private String collection_num;//收藏商品数量，
    private String collection_shop_num;//收藏店铺数量，
    private String history_num;//浏览记录
    private int not_pays;//待付款数量，
    private int not_shouhuos;//待收货数量，
    private int not_comment;//待评价数量，
    private String money;//货款
    private String points;//积分
    private String bonus;//红包数量，


    public String getUsername() {
        return username;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getRank() {
        return rank;
    }

    public String getCollection_num() {
        return collection_num;
    }

    public String getCollection_shop_num() {
        return collection_shop_num;
    }

    public String getHistory_num() {
        return history_num;
    }

    public int getNot_pays() {
        return not_pays;
    }

    public int getNot_shouhuos() {
        return not_shouhuos;
    }

    public int getNot_comment() {
        return not_comment;
    }

    public String getMoney() {
        return money;
    }

    public String getPoints() {
        return points;
    }

    public String getBonus() {
        return bonus;
    }
}
