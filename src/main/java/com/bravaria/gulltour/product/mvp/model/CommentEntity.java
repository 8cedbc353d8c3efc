/*
 * Holds one page of comment results: paging figures, a BriefComment summary, a list of strings
 * under stickData and the page's CommentData entries. Values are stored as given, with no check
 * that page lies within pageCount.
 */
package com.bravaria.gulltour.product.mvp.model;

import java.util.List;

public class CommentEntity {

    private int page;
    /**
     * dataCount and pageSize are Strings while page and pageCount are ints, so callers must parse
     * them before doing arithmetic with the int fields.
     */
    private String dataCount;
    private int pageCount;
    private String pageSize;
    private BriefComment comment;
    private List<String> stickData;
    private List<CommentData> data;

    public void setPage(int page) {
        this.page = page;
    }

    public int getPage() {
        return page;
    }

    public void setDataCount(String dataCount) {
        this.dataCount = dataCount;
    }

    public String getDataCount() {
        return dataCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setComment(BriefComment comment) {
        this.comment = comment;
    }

    public BriefComment getComment() {
        return comment;
    }

    public void setStickData(List<String> stickData) {
        this.stickData = stickData;
    }

    public List<String> getStickData() {
        return stickData;
    }

    public void setData(List<CommentData> data) {
        this.data = data;
    }

    public List<CommentData> getData() {
        return data;
    }

}
