/*
 * Describes one line item in an order's detail: a spec id and name, a quantity, an original and a
 * sale price, and the usage dates. It implements Serializable so that OrderInfoDetail can put a
 * whole list of these into a Parcel with writeSerializable. It has no explicit serialVersionUID,
 * so Java derives one from the class's structure, and changing its fields changes that value.
 */
package com.bravaria.gulltour.order.mvp.model;

import java.io.Serializable;
import java.util.ArrayList;

public class OrderInfoDetailInfo implements Serializable {
    private String sku;          //规格ID
    private String name;         //规格名称
    /**
     * The quantity here is a String, while OrderInfoDetail keeps its count as an int, so the
     * caller has to convert between them.
     */
    private String num;               //数量
    private int total_price;          //原价
    private int total_inprice;            //销售价
    /**
     * This list is serialized together with the item, so its elements also have to be serializable
     * for the parcel write to succeed.
     */
    private ArrayList<OrderInfoDetailInfoDate> dates;                //使用日期

    public void setDates(ArrayList<OrderInfoDetailInfoDate> dates) {
        this.dates = dates;
    }

    public ArrayList<OrderInfoDetailInfoDate> getDates() {
        return dates;
    }

    public void setTotal_price(int total_price) {
        this.total_price = total_price;
    }

    public int getTotal_price() {
        return total_price;
    }

    public void setTotal_inprice(int total_inprice) {
        this.total_inprice = total_inprice;
    }

    public int getTotal_inprice() {
        return total_inprice;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getNum() {
        return num;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

}
