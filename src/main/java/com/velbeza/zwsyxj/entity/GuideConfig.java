/*
 * Data holder that pairs a boot page link string with an int sort value, exposed through plain
 * getters and setters.
 */
package com.velbeza.zwsyxj.entity;

public class GuideConfig {

    private String bootPageLink;
    private int sort;

    public String getBootPageLink() {
        return bootPageLink;
    }

    public void setBootPageLink(String bootPageLink) {
        this.bootPageLink = bootPageLink;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }
}
