package com.bravaria.gulltour.hotel.mvp.model;

import java.util.List;

/**
 * 酒店搜索结果. One page of hotels; a page shorter than the requested size is the last one.
 */
public class HotelSearchList {
    private List<HotelSearchListItem> data;

    public List<HotelSearchListItem> getData() {
        return data;
    }

    public void setData(List<HotelSearchListItem> data) {
        this.data = data;
    }
}
