/*
 * Holds the weather answer's envelope; the result is read only after error_code has been checked.
 */
package com.velbeza.zwsyxj.entity;

/**
 * juhe simpleWeather answer: reason, error_code (0 = success) and result, which is null on an error.
 */
public class WeatherResult {
    private String reason;
    private WeatherInfo result;
    /**
     * A missing error_code stays 0, the success value, so this field alone cannot tell an absent
     * code from success.
     */
    private int error_code;

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public WeatherInfo getResult() {
        return result;
    }

    public void setResult(WeatherInfo result) {
        this.result = result;
    }

    public int getError_code() {
        return error_code;
    }

    public void setError_code(int error_code) {
        this.error_code = error_code;
    }
}
