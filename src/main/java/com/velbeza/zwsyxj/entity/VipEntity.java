/*
 * Holds the membership status answer, adding a DataBean with the member flag and expiry text to
 * BaseEntity.
 */
package com.velbeza.zwsyxj.entity;

/**
 * Answer of /renren-api/api/vipInfo: {code, msg, data}; data is null until set.
 */
public class VipEntity extends BaseEntity {
    private DataBean data;

    /**
     * Check for null before calling isIsMember or getTime.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * isMember is the membership flag (getter isIsMember); time is the expiry date text.
     */
    public static class DataBean {
        /**
         * A primitive boolean, so a missing value reads as false, never null.
         */
        private boolean isMember;
        private String time;

        public boolean isIsMember() {
            return isMember;
        }

        public void setIsMember(boolean isMember) {
            this.isMember = isMember;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
