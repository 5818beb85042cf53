/*
 * Groups a city name, one WeatherTodayBean under realtime and a list of WeatherFutuerBean under
 * future. No field has a default, so city, realtime and future are null until their setters run.
 */
package com.velbeza.zwsyxj.entity;

import java.util.ArrayList;

public class WeatherInfo {
    private String city;

    private WeatherTodayBean realtime;

    private ArrayList<WeatherFutuerBean> future;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public WeatherTodayBean getRealtime() {
        return realtime;
    }

    public void setRealtime(WeatherTodayBean realtime) {
        this.realtime = realtime;
    }

    public ArrayList<WeatherFutuerBean> getFuture() {
        return future;
    }

    public void setFuture(ArrayList<WeatherFutuerBean> future) {
        this.future = future;
    }
}
