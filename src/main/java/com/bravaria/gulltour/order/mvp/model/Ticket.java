package com.bravaria.gulltour.order.mvp.model;

/**
 * One priced option combination of a series on one date, as parsed by Gson from the price JSON.
 * price and stock arrive as text; callers parse them. date is not in the JSON: the ticket picker
 * sets it to the chosen use date.
 */
public class Ticket {
    private String id;              //票种ID
    private String sku;             //规格编号
    private String price;           //价格
    private String stock;           //库存
    private String date;            //使用日期

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPrice() {
        return price;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    public String getStock() {
        return stock;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDate() {
        return date;
    }
}
