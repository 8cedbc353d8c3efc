/*
 * One day of a weather forecast, kept as text fields with plain getters and setters. Being
 * serializable lets a list of these inside WeatherEntity.Item go through a Parcel with the rest of
 * the report.
 */
package com.bravaria.gulltour.home.mvp.model;

import java.io.Serializable;

/**
 * 天气预报: one day of a destination's forecast. Serializable so it travels inside WeatherEntity.
 */
public class Forecast implements Serializable {

    /**
     * Every value stays a string, so whoever needs high and low as numbers has to parse them.
     */
    private String date;
    private String day;
    private String high;
    private String low;
    private String text;

    public void setDate(String date) {
        this.date = date;
    }

    public String getDate() {
        return date;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getDay() {
        return day;
    }

    public void setHigh(String high) {
        this.high = high;
    }

    public String getHigh() {
        return high;
    }

    public void setLow(String low) {
        this.low = low;
    }

    public String getLow() {
        return low;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
