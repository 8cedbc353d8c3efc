package com.bravaria.gulltour.member.mvp.model;

import com.bravaria.greendao.bean.Passenger;

import java.util.List;

/**
 * One page of the member's passengers (/v1/member/passenger). A page of 1 starts a new list;
 * later pages are appended to it.
 */
public class PassengerEntity {

    private int page;               //页码
    private List<Passenger> data;   //旅客

    public void setPage(int page) {
        this.page = page;
    }

    public int getPage() {
        return page;
    }

    public void setData(List<Passenger> data) {
        this.data = data;
    }

    public List<Passenger> getData() {
        return data;
    }
}
