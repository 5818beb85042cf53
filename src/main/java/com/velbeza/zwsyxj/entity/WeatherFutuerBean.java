package com.velbeza.zwsyxj.entity;

/**
 * One day of juhe's forecast (result.future). The app reads none of its fields.
 */
public class WeatherFutuerBean {
}
