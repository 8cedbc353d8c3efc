/*
 * One page of search results: the page number and its list of SearchData hits. Both are held as
 * set, with no copy or check, so data is null if it was never set.
 */
package com.bravaria.gulltour.home.mvp.model;

import java.util.List;

/**
 * One page of search results.
 */
public class SearchEntity {

    private int page;
    private List<SearchData> data;

    public void setPage(int page) {
        this.page = page;
    }

    public int getPage() {
        return page;
    }

    public void setData(List<SearchData> data) {
        this.data = data;
    }

    public List<SearchData> getData() {
        return data;
    }
}
