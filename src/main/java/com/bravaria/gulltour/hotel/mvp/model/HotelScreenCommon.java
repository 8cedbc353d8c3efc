package com.bravaria.gulltour.hotel.mvp.model;

import java.io.Serializable;

/**
 * One option of the filter panel (a price range, a star level or a facility): the name shown
 * and the value sent. Serializable because HotelScreen parcels its lists with writeSerializable.
 * equals is left as identity, since the panel finds and removes options by the instance.
 */
public class HotelScreenCommon implements Serializable {
    private String name;
    private String value;

    public HotelScreenCommon(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
