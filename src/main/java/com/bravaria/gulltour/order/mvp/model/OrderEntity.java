package com.bravaria.gulltour.order.mvp.model;

import java.util.List;

/**
 * One page of orders, for the member list and the guest search alike. A page of 1 starts a new
 * list; later pages are appended to it.
 */
public class OrderEntity {

    private int page;               //页码
    private int pageCount;          //总页数
    private List<Order> data;       //订单

    public void setPage(int page) {
        this.page = page;
    }

    public int getPage() {
        return page;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setData(List<Order> data) {
        this.data = data;
    }

    public List<Order> getData() {
        return data;
    }
}
