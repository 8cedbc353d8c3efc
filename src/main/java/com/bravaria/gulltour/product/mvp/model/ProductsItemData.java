/*
 * Carries the summary of one product for a list, and through MultiItemEntity from the
 * BaseRecyclerViewAdapterHelper library it reports a view type for its row. getItemType returns
 * the public type field. That field starts as ITEM_POSTER (2), and whoever builds the list can set
 * it to ITEM_HEADER (1). The other fields are plain stored values with no checks.
 */
package com.bravaria.gulltour.product.mvp.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ProductsItemData implements MultiItemEntity {

    public static final int ITEM_HEADER = 1;//Header
    public static final int ITEM_POSTER = 2;//海报样式
    /**
     * Public and mutable with no setter or range check, so any int assigned here, not only the two
     * constants, is what getItemType reports.
     */
    public int type = 2;//item的type

    private int id;
    private String title;
    /**
     * Here pictures is a single String, whereas ProductDetail keeps a list of picture strings.
     */
    private String pictures;
    private String original_price;
    private int promotion_type;
    private String price;
    /**
     * Sales count is an int here but a String in ProductDetail, so copying between the two needs a
     * conversion.
     */
    private int sales_count;
    private int nation_id;
    private int area_id;
    private int comment_count;
    /**
     * A text rating and a numeric comment_rating are both kept, and nothing links or converts one
     * into the other.
     */
    private String rating;
    private double comment_rating;
    private String service_languages;
    private String thumb;
    private String url;
    private String destination;
    private String discount;
    /**
     * The promotion text is held apart from the int promotion_type, and the class keeps no
     * relation between them.
     */
    private String promotion;
    private String currency_symbol;

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setPictures(String pictures) {
        this.pictures = pictures;
    }

    public String getPictures() {
        return pictures;
    }

    public void setOriginal_price(String original_price) {
        this.original_price = original_price;
    }

    public String getOriginal_price() {
        return original_price;
    }

    public void setPromotion_type(int promotion_type) {
        this.promotion_type = promotion_type;
    }

    public int getPromotion_type() {
        return promotion_type;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPrice() {
        return price;
    }

    public void setSales_count(int sales_count) {
        this.sales_count = sales_count;
    }

    public int getSales_count() {
        return sales_count;
    }

    public void setNation_id(int nation_id) {
        this.nation_id = nation_id;
    }

    public int getNation_id() {
        return nation_id;
    }

    public void setArea_id(int area_id) {
        this.area_id = area_id;
    }

    public int getArea_id() {
        return area_id;
    }

    public void setComment_count(int comment_count) {
        this.comment_count = comment_count;
    }

    public int getComment_count() {
        return comment_count;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public String getRating() {
        return rating;
    }

    public void setComment_rating(double comment_rating) {
        this.comment_rating = comment_rating;
    }

    public double getComment_rating() {
        return comment_rating;
    }

    public void setService_languages(String service_languages) {
        this.service_languages = service_languages;
    }

    public String getService_languages() {
        return service_languages;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getThumb() {
        return thumb;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public String getDestination() {
        return destination;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getDiscount() {
        return discount;
    }

    public void setPromotion(String promotion) {
        this.promotion = promotion;
    }

    public String getPromotion() {
        return promotion;
    }

    public void setCurrency_symbol(String currency_symbol) {
        this.currency_symbol = currency_symbol;
    }

    public String getCurrency_symbol() {
        return currency_symbol;
    }

    /**
     * Returns type unchanged, so a freshly created item reports 2 (ITEM_POSTER) until type is
     * reassigned, for example to 1 for a header.
     */
    @Override
    public int getItemType() {
        return type;
    }
}
