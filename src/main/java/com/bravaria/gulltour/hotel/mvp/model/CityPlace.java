/*
 * Groups four place filters for a city, subway_lines, areaList, stations and scenic; each is a
 * CityPlaceBean holding a name and a list of items.
 */
package com.bravaria.gulltour.hotel.mvp.model;

/**
 * Plain getters and setters. Each group stays null until set, so callers reading a group that was
 * never filled must check for null.
 */
public class CityPlace {

   private CityPlaceBean subway_lines;
   private CityPlaceBean areaList;
   private CityPlaceBean stations;
   private CityPlaceBean scenic;

    public CityPlaceBean getSubway_lines() {
        return subway_lines;
    }

    public void setSubway_lines(CityPlaceBean subway_lines) {
        this.subway_lines = subway_lines;
    }

    public CityPlaceBean getAreaList() {
        return areaList;
    }

    public void setAreaList(CityPlaceBean areaList) {
        this.areaList = areaList;
    }

    public CityPlaceBean getStations() {
        return stations;
    }

    public void setStations(CityPlaceBean stations) {
        this.stations = stations;
    }

    public CityPlaceBean getScenic() {
        return scenic;
    }

    public void setScenic(CityPlaceBean scenic) {
        this.scenic = scenic;
    }
}
