/*
 * Holds one hotel entry from a hotel search result as a serializable bean. Each setter stores its
 * argument and each getter returns it unchanged, with no checks or conversion. Most values,
 * including price, rating, coordinates and comment count, are kept as strings, so callers must
 * parse them before doing arithmetic or placing a map marker. The only int fields are
 * rating_percent and is_favorite.
 */
package com.bravaria.gulltour.hotel.mvp.model;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape, and adding or
 * removing a field makes previously serialized instances unreadable. Serializing a non-empty
 * facility_name_arr also needs HotelSearchListFacility to be serializable at runtime.
 */
public class HotelSearchListItem implements Serializable {
    private String id;
    private String nation_id;
    private String title;
    private String title_en;
    private String address;
    private String food_service_description;
    private String comment_count;
    private String service_languages;
    private String seo_url;
    /**
     * rating, rating_text and rating_percent are set independently, and nothing here keeps the
     * three consistent with each other.
     */
    private String rating;
    private String area_id;
    /**
     * The price is a bare string and the currency is held separately in currency_symbol, so any
     * display of the price has to combine the two itself.
     */
    private String price;
    private String longitude;
    private String latitude;
    private String thumb;
    private List<String> images;
    private String url;
    private String rating_text;
    /**
     * This stays 0 when the setter is never called, so a 0 here cannot tell a real zero from a
     * value that was never supplied.
     */
    private int rating_percent;
    /**
     * facility_arr holds integers and facility_name_arr holds facility objects. The class does not
     * link them or require the two lists to have the same length.
     */
    private List<Integer> facility_arr;
    private List<HotelSearchListFacility> facility_name_arr;
    private String currency_symbol;
    /**
     * This is an int flag rather than a boolean. It defaults to 0 when never set.
     */
    private int is_favorite;
    private String area_name;
    private List<String> payment_cards;

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setNation_id(String nation_id) {
        this.nation_id = nation_id;
    }

    public String getNation_id() {
        return nation_id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle_en(String title_en) {
        this.title_en = title_en;
    }

    public String getTitle_en() {
        return title_en;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }

    public void setFood_service_description(String food_service_description) {
        this.food_service_description = food_service_description;
    }

    public String getFood_service_description() {
        return food_service_description;
    }

    public void setComment_count(String comment_count) {
        this.comment_count = comment_count;
    }

    public String getComment_count() {
        return comment_count;
    }

    public void setService_languages(String service_languages) {
        this.service_languages = service_languages;
    }

    public String getService_languages() {
        return service_languages;
    }

    public void setSeo_url(String seo_url) {
        this.seo_url = seo_url;
    }

    public String getSeo_url() {
        return seo_url;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public String getRating() {
        return rating;
    }

    public void setArea_id(String area_id) {
        this.area_id = area_id;
    }

    public String getArea_id() {
        return area_id;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPrice() {
        return price;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getThumb() {
        return thumb;
    }

    /**
     * The list reference is stored as given, with no copy, and the getter returns that same
     * object, so mutating the returned list changes this item. The other list fields behave the
     * same way.
     */
    public void setImages(List<String> images) {
        this.images = images;
    }

    public List<String> getImages() {
        return images;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setRating_text(String rating_text) {
        this.rating_text = rating_text;
    }

    public String getRating_text() {
        return rating_text;
    }

    public void setRating_percent(int rating_percent) {
        this.rating_percent = rating_percent;
    }

    public int getRating_percent() {
        return rating_percent;
    }

    public void setFacility_arr(List<Integer> facility_arr) {
        this.facility_arr = facility_arr;
    }

    public List<Integer> getFacility_arr() {
        return facility_arr;
    }

    public void setFacility_name_arr(List<HotelSearchListFacility> facility_name_arr) {
        this.facility_name_arr = facility_name_arr;
    }

    public List<HotelSearchListFacility> getFacility_name_arr() {
        return facility_name_arr;
    }

    public void setCurrency_symbol(String currency_symbol) {
        this.currency_symbol = currency_symbol;
    }

    public String getCurrency_symbol() {
        return currency_symbol;
    }

    public void setIs_favorite(int is_favorite) {
        this.is_favorite = is_favorite;
    }

    public int getIs_favorite() {
        return is_favorite;
    }

    public void setArea_name(String area_name) {
        this.area_name = area_name;
    }

    public String getArea_name() {
        return area_name;
    }

    public void setPayment_cards(List<String> payment_cards) {
        this.payment_cards = payment_cards;
    }

    public List<String> getPayment_cards() {
        return payment_cards;
    }
}
