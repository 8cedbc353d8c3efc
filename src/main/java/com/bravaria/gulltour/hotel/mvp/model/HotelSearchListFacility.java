package com.bravaria.gulltour.hotel.mvp.model;

import java.io.Serializable;

/**
 * One facility of a hotel in the search list. Serializable because HotelSearchListItem is.
 */
public class HotelSearchListFacility implements Serializable {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
