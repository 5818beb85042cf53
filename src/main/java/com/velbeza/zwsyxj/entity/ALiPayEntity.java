/*
 * Adds a String data field to BaseEntity's code and msg for the Alipay order request.
 */
package com.velbeza.zwsyxj.entity;

/**
 * Answer of /renren-api/api/alipay/appAilPay: data is the order string handed to the Alipay SDK.
 */
public class ALiPayEntity extends BaseEntity {
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
