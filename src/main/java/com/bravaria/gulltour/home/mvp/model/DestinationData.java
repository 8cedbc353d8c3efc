/*
 * Holds the body of the destination recommend response: two lists of Recommendation and one list
 * of HotelDetail. Each list is stored and returned as the same reference, without copying.
 */
package com.bravaria.gulltour.home.mvp.model;

import com.bravaria.gulltour.hotel.mvp.model.HotelDetail;

import java.util.List;

/**
 * Any list that is never set stays null, so readers must check it before iterating.
 */
public class DestinationData {

    /**
     * 推荐
     */
    private List<Recommendation> recommend;
    /**
     * 活动
     */
    private List<Recommendation> activity;

    /**
     * 推荐酒店
     */
    private List<HotelDetail> hotel;

    public void setRecommend(List<Recommendation> recommend) {
        this.recommend = recommend;
    }

    public List<Recommendation> getRecommend() {
        return recommend;
    }

    public void setActivity(List<Recommendation> activity) {
        this.activity = activity;
    }

    public List<Recommendation> getActivity() {
        return activity;
    }

    public List<HotelDetail> getHotel() {
        return hotel;
    }

    public void setHotel(List<HotelDetail> hotel) {
        this.hotel = hotel;
    }
}
