/*
 * Carries a city search request: name, type and nation_id, all as strings.
 */
package com.bravaria.gulltour.hotel.mvp.model;

public class CitySearchBody {
    public String name;
    public String type;
    public String nation_id;
}
