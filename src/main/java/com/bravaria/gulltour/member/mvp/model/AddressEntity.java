package com.bravaria.gulltour.member.mvp.model;

import com.bravaria.greendao.bean.Address;

import java.util.List;

/**
 * One page of the member's addresses (/v1/member/address). A page of 1 starts a new list; later
 * pages are appended to it.
 */
public class AddressEntity {

    private int page;               //页码
    private List<Address> data;     //地址

    public void setPage(int page) {
        this.page = page;
    }

    public int getPage() {
        return page;
    }

    public void setData(List<Address> data) {
        this.data = data;
    }

    public List<Address> getData() {
        return data;
    }
}
