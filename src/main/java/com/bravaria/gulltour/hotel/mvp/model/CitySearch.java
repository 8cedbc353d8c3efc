package com.bravaria.gulltour.hotel.mvp.model;

/**
 * 城市搜索结果. id is text that parses as a long (it is also the search record key); type names
 * the kind of place, and a hotel result carries the app's "hotel" string.
 */
public class CitySearch {
    private String id;
    private String name;
    private String type;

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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
