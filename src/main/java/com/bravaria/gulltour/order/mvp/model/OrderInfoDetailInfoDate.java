package com.bravaria.gulltour.order.mvp.model;

import java.io.Serializable;

/**
 * One use date of an order line. Serializable because OrderInfoDetailInfo carries it through
 * OrderInfoDetail's parcel by Java serialization.
 */
public class OrderInfoDetailInfoDate implements Serializable {
    private String date;            //使用日期

    public void setDate(String date) {
        this.date = date;
    }

    public String getDate() {
        return date;
    }
}
