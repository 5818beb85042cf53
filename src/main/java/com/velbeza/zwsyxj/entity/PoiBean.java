/*
 * Holds one search hit as four strings, with its coordinates packed into lonlat.
 */
package com.velbeza.zwsyxj.entity;

/**
 * One place of a Tianditu search: name, address, city and "lng,lat".
 */
public class PoiBean {
    private String name;
    private String address;
    private String city;
    private String lonlat;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    /**
     * Split on the comma to get numbers: "116.4,39.9" gives longitude 116.4 and latitude 39.9, and
     * Double.parseDouble throws on a malformed part.
     */
    public String getLonlat() {
        return lonlat;
    }

    public void setLonlat(String lonlat) {
        this.lonlat = lonlat;
    }
}
