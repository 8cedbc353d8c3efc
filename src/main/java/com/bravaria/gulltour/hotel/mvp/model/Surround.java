package com.bravaria.gulltour.hotel.mvp.model;

import java.io.Serializable;

/**
 * 周边. A place near the hotel and its distance text. Serializable because HotelDetail writes
 * the lists holding it with writeMap.
 */
public class Surround implements Serializable {
    private String name;
    private String distance;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }
}
