/*
 * Named group of CityPlaceItem entries, exposed as public mutable fields.
 */
package com.bravaria.gulltour.hotel.mvp.model;

import java.util.List;

public class CityPlaceBean {
    public String name;
    public List<CityPlaceItem> child;

}
