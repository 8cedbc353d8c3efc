/*
 * Groups a product's review data: a count, the ProuctBriefComment summary, and the list of
 * ProuctDetailUrlData entries.
 */
package com.bravaria.gulltour.product.mvp.model;

import java.io.Serializable;
import java.util.ArrayList;

public class ProuctDetailUrl implements Serializable {

    /**
     * dataCount is stored separately from data, so it need not equal data.size().
     */
    private int dataCount;
    private ProuctBriefComment comment;
    private ArrayList<ProuctDetailUrlData> data;

    public void setDataCount(int dataCount) {
        this.dataCount = dataCount;
    }

    public int getDataCount() {
        return dataCount;
    }

    public void setComment(ProuctBriefComment comment) {
        this.comment = comment;
    }

    public ProuctBriefComment getComment() {
        return comment;
    }

    public void setData(ArrayList<ProuctDetailUrlData> data) {
        this.data = data;
    }

    public ArrayList<ProuctDetailUrlData> getData() {
        return data;
    }
}
