package com.bravaria.gulltour.member.mvp.model;

import java.util.List;

/**
 * One page of the member's favourites (/v1/member/favorite). A page of 1 starts a new list; later
 * pages are appended to it.
 */
public class FavoriteEntity {

    private int page;               //页码
    private List<Favorite> data;    //收藏

    public void setPage(int page) {
        this.page = page;
    }

    public int getPage() {
        return page;
    }

    public void setData(List<Favorite> data) {
        this.data = data;
    }

    public List<Favorite> getData() {
        return data;
    }
}
