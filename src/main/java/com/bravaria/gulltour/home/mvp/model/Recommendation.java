/*
 * Adds the display fields of a recommended product to ProductSeries: thumbnail, currency symbol,
 * original price, destination, total sales and two ratings. DestinationDetailFragment puts a whole
 * instance into the product screen's intent as the "data" extra with flag 1. Any field added here
 * therefore travels with it and has to be serializable as well.
 */
package com.bravaria.gulltour.home.mvp.model;

import com.bravaria.gulltour.product.mvp.model.ProductSeries;

/**
 * 推荐产品
 * A kind of ProductSeries: id, title and price come from there. It travels as a Serializable
 * extra to the product detail screen.
 */
public class Recommendation extends ProductSeries {

    private String thumb;
    private String currency_symbol;
    /**
     * Kept as text like the rest, so an original price is shown as received and never computed
     * here.
     */
    private String original_price;
    private String destination;
    /**
     * The only numeric field of this class; it reads 0 when never set.
     */
    private int sales_count_total;
    /**
     * Numeric text out of 10, halved for the star bar.
     */
    private String comment_rating;
    /**
     * A separate text field from comment_rating; nothing here ties the two together.
     */
    private String rating;

    /**
     * A no-argument constructor, so an instance can be built empty and filled field by field
     * through the setters.
     */
    public Recommendation() {
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getThumb() {
        return thumb;
    }

    public void setCurrency_symbol(String currency_symbol) {
        this.currency_symbol = currency_symbol;
    }

    public String getCurrency_symbol() {
        return currency_symbol;
    }

    public void setOriginal_price(String original_price) {
        this.original_price = original_price;
    }

    public String getOriginal_price() {
        return original_price;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public String getDestination() {
        return destination;
    }

    public void setSales_count_total(int sales_count_total) {
        this.sales_count_total = sales_count_total;
    }

    public int getSales_count_total() {
        return sales_count_total;
    }

    public void setComment_rating(String comment_rating) {
        this.comment_rating = comment_rating;
    }

    public String getComment_rating() {
        return comment_rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public String getRating() {
        return rating;
    }
}
