/*
 * Share content that a web page passes in: title, description, link and thumbnail address.
 */
package com.jr.jingren.data;

/**
 * 网页 App_Share 传来的分享内容 {"title","desc","link","imgUrl"}
 */
public class ShareData {

    private String title;//标题
    private String desc;//描述
    private String link;//分享链接
    private String imgUrl;//缩略图地址

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getLink() {
        return link;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
