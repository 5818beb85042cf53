/*
 * Holds the point sent in a reverse geocode request: longitude, latitude and a version number.
 */
package com.velbeza.zwsyxj.entity;

/**
 * The postStr of a Tianditu reverse geocode, serialised as {"lon":..,"lat":..,"ver":..}.
 */
public class GeocoderPostBean {
    private double lon;
    private double lat;
    /**
     * All three are primitives, so an untouched bean holds lon 0.0, lat 0.0 and ver 0.
     */
    private int ver;

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public int getVer() {
        return ver;
    }

    public void setVer(int ver) {
        this.ver = ver;
    }
}
