/*
 * Plain holder of two profile strings; the field names are the JSON keys, so headimgurl keeps the
 * key's spelling.
 */
package com.velbeza.zwsyxj.entity;

/**
 * The WeChat user's profile (nickname and avatar URL) carried by the "wxinfo" event.
 */
public class WXUserInfoBean {
    private String nickname;
    private String headimgurl;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }
}
