/*
 * Holds a login result: the user id and name, a session token, a flag string, the nickname and
 * avatar, and an openim user id and password. It is Serializable, so the whole result can travel
 * as one object, and it has no setters, so every field comes from parsing.
 */
package com.jr.jingren.data;

import java.io.Serializable;

public class LoginData implements Serializable {

    private String uid;
    private String token;
    private String flag;
    private String user_name;
    private String openim_password;
    private String openim_userid;
    private String nickname ;
    private String avatar ;

    public String getToken() {
        return token;
    }

    public String getOpenim_userid() {
        return openim_userid;
    }

    public String getOpenim_password() {
        return openim_password;
    }

    public String getUid() {
        return uid;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getFlag() {
        return flag;
    }
}
