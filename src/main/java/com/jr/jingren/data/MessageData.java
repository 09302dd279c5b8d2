/*
 * Holds one message: its id, the entity id, two user ids, content, time, type, module and status.
 * It also carries display fields for the sender and the entity, all as strings with getters only.
 */
package com.jr.jingren.data;

/**
 * 消息
 */
public class MessageData {
    private String id;
    private String entity_id;
    private String user_id;
    private String from_user_id;
    private String content;
    private String add_time;
    private String type;
    private String module;
    private String status;

    /**
     * nickname, avatar, entity_title and thumb_img are display fields grouped after the core
     * message fields, and each stays null when absent.
     */
    private String nickname ;
    private String avatar ;
    private String entity_title ;
    private String thumb_img ;

    public String getId() {
        return id;
    }

    public String getEntity_id() {
        return entity_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getFrom_user_id() {
        return from_user_id;
    }

    public String getContent() {
        return content;
    }

    public String getAdd_time() {
        return add_time;
    }

    public String getType() {
        return type;
    }

    public String getModule() {
        return module;
    }

    public String getStatus() {
        return status;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getEntity_title() {
        return entity_title;
    }

    public String getThumb_img() {
        return thumb_img;
    }
}
