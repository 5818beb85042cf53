/*
 * Holds two strings exactly as sent by the weather service.
 */
package com.velbeza.zwsyxj.entity;

/**
 * juhe's current weather: info is the condition text, temperature in degrees Celsius.
 */
public class WeatherTodayBean {
    private String info;
    /**
     * Kept as text, so it must be parsed before any arithmetic or comparison.
     */
    private String temperature;

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getTemperature() {
        return temperature;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }
}
