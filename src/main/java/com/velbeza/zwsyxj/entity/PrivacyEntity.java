/*
 * Adds a String data field to BaseEntity for the agreement request.
 */
package com.velbeza.zwsyxj.entity;

/**
 * Answer of /renren-api/api/productAgreement: data is the agreement page URL.
 */
public class PrivacyEntity extends BaseEntity {
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
