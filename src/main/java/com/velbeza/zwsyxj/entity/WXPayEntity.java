/*
 * Carries the backend's answer to a WeChat pay order: the envelope comes from BaseEntity, and data
 * holds the order fields the server has already signed. With Gson, each private field is filled
 * from the JSON key of the same name, so renaming a field drops that value.
 */
package com.velbeza.zwsyxj.entity;

/**
 * Answer of /renren-api/api/wx/pay/createOrderByConfig: the signed WeChat order in data.
 */
public class WXPayEntity extends BaseEntity {
    /**
     * Stays null when the answer has no data object.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The fields handed to the WeChat SDK's PayReq, as the server signed them.
     */
    public static class DataBean {
        private String appid;
        private String partnerId;
        private String prepayId;
        private String noncestr;
        private String timestamp;
        /**
         * The server computes this signature over the other fields, so changing any of them before
         * handing them to PayReq makes the signature fail to match.
         */
        private String sign;

        public String getAppid() {
            return appid;
        }

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public String getPartnerId() {
            return partnerId;
        }

        public void setPartnerId(String partnerId) {
            this.partnerId = partnerId;
        }

        public String getPrepayId() {
            return prepayId;
        }

        public void setPrepayId(String prepayId) {
            this.prepayId = prepayId;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public void setNoncestr(String noncestr) {
            this.noncestr = noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }
    }
}
