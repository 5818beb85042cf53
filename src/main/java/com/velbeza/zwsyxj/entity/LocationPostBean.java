/*
 * Holds the parameters of a keyword search with a radius and a point, all as strings, including
 * the numeric ones.
 */
package com.velbeza.zwsyxj.entity;

/**
 * The postStr of a Tianditu v2 search, serialised with these field names as keys.
 */
public class LocationPostBean {
    private String keyWord;
    private String level;
    /**
     * queryRadius, start and count hold numbers as text, so a caller converts them, as in
     * String.valueOf(10) for a count of 10.
     */
    private String queryRadius;
    /**
     * One string carries both coordinates, so nothing here checks its format.
     */
    private String pointLonlat;
    private String queryType;
    /**
     * Every field starts as null until its setter is called.
     */
    private String start;
    private String count;
    private String show;

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getQueryRadius() {
        return queryRadius;
    }

    public void setQueryRadius(String queryRadius) {
        this.queryRadius = queryRadius;
    }

    public String getPointLonlat() {
        return pointLonlat;
    }

    public void setPointLonlat(String pointLonlat) {
        this.pointLonlat = pointLonlat;
    }

    public String getQueryType() {
        return queryType;
    }

    public void setQueryType(String queryType) {
        this.queryType = queryType;
    }

    public String getStart() {
        return start;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getShow() {
        return show;
    }

    public void setShow(String show) {
        this.show = show;
    }
}
