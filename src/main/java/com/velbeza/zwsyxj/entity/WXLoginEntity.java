/*
 * Holds the signed-in user from the WeChat login and token refresh requests, on top of
 * BaseEntity's code and msg.
 */
package com.velbeza.zwsyxj.entity;

/**
 * Answer of /renren-api/api/weChatLogin and /refreshToken: {code, msg, data}; data is null until set.
 */
public class WXLoginEntity extends BaseEntity {
    private DataBean data;

    /**
     * Stays null when the answer carries no user, so check it before reading any field.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The signed-in user: server id, token, WeChat nickname and avatar URL.
     */
    public static class DataBean {
        /**
         * id is a String here, unlike the int id of VipConfigEntity.DataBean; all four fields
         * default to null.
         */
        private String id;
        private String token;
        private String nickname;
        private String headImgUrl;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getHeadImgUrl() {
            return headImgUrl;
        }

        public void setHeadImgUrl(String headImgUrl) {
            this.headImgUrl = headImgUrl;
        }
    }
}
