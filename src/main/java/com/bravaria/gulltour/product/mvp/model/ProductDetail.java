/*
 * Holds the full detail record of one product as plain data: identity, titles in several forms,
 * SEO text, addresses and coordinates, prices, validity dates, descriptive text and highlights, a
 * raw schedule, and nested comment and share objects. Each accessor only stores or returns its
 * field, with no parsing, checking or defaulting. Int fields that were never set read as 0 and
 * every other field reads as null, so callers must handle missing values themselves. The comment
 * field opens a chain of nested beans in this package that leads to the review summary and the
 * review list.
 */
package com.bravaria.gulltour.product.mvp.model;

import com.google.gson.JsonElement;
import com.bravaria.share.bean.ShareEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Field names mix snake_case with one camelCase name (mapUrl). A mapper that matches JSON keys to
 * field names, as Gson does by default, looks for exactly these spellings, so renaming a field
 * changes which key fills it.
 */
public class ProductDetail implements Serializable {

    private int id;
    private String code;
    private String title;
    /**
     * The title variants sit beside title as independent fields, and nothing here falls back from
     * one to another when one of them is null.
     */
    private String title_pinyin;
    private String title_local;
    private String title_en;
    private String sub_title;
    private String seo_title;
    private String seo_url;
    private String seo_keyword;
    private String seo_description;
    private String address;
    /**
     * The three address fields are also independent of each other, with no preferred one and no
     * fallback between them.
     */
    private String address_cn;
    private String address_en;
    private int category_id;
    private int sub_category_id;
    /**
     * sales_count_total is an int while sales_count is a String, and no code here keeps the two
     * consistent.
     */
    private int sales_count_total;
    private String sales_count;
    private String mapUrl;

    /**
     * Declared as ArrayList rather than List, and the getter returns this same list object, so a
     * caller that adds or removes pictures changes this record.
     */
    private ArrayList<String> pictures;

    private String thumb;
    private String seat_picture;
    /**
     * Coordinates are kept as text, so a caller needing numbers must parse them and handle null or
     * malformed values.
     */
    private String latitude;
    private String longitude;
    /**
     * Both prices are text. Comparing them or doing arithmetic requires parsing first, and an
     * unset price is null rather than 0.
     */
    private String original_price;
    private String price;
    /**
     * An unset promotion type reads as 0, and this class attaches no meaning to any value.
     */
    private int promotion_type;
    private int nation_id;
    private int area_id;
    private String destination;
    private String discount;
    /**
     * The validity bounds are java.util.Date objects, unlike the int fields of the same names in
     * ProductSeries. Their getters return the mutable Date itself, so changing it alters this
     * record.
     */
    private Date validate_start;
    private Date validate_end;
    private String validate_txt;
    private String content;
    private String discount_info;
    private String other_info;
    private String age_rule_text;
    private String open_time;
    /**
     * The highlights are three fixed slots rather than a list, so a fourth would need a new field
     * and accessor pair.
     */
    private String highlight1;
    private String highlight2;
    private String highlight3;
    private String traffic;

    /**
     * Each schedule entry stays an unparsed Gson JsonElement, so an entry may be an object, array,
     * primitive or JSON null, and its shape is left to whatever reads it.
     */
    private List<JsonElement> schedule;

    private String service_languages;
    private String duration2text;
    private String currency_symbol;
    /**
     * This favorite flag is an int rather than a boolean and reads as 0 when unset.
     */
    private int is_favorite;

    /**
     * Start of the review chain. ProuctDetailComment holds a ProuctDetailUrl, which holds the
     * review count, a ProuctBriefComment summary and the review list. Any link can be null, so
     * reading the rating, as in getComment().getUrl().getComment().getRating(), needs a null check
     * at each step.
     */
    private ProuctDetailComment comment;

    /**
     * Sharing data is kept as a ShareEntity from a separate package and is only stored and
     * returned here.
     */
    private ShareEntity share;

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle_pinyin(String title_pinyin) {
        this.title_pinyin = title_pinyin;
    }

    public String getTitle_pinyin() {
        return title_pinyin;
    }

    public void setTitle_local(String title_local) {
        this.title_local = title_local;
    }

    public String getTitle_local() {
        return title_local;
    }

    public void setTitle_en(String title_en) {
        this.title_en = title_en;
    }

    public String getTitle_en() {
        return title_en;
    }

    public void setSub_title(String sub_title) {
        this.sub_title = sub_title;
    }

    public String getSub_title() {
        return sub_title;
    }

    public void setSeo_title(String seo_title) {
        this.seo_title = seo_title;
    }

    public String getSeo_title() {
        return seo_title;
    }

    public void setSeo_url(String seo_url) {
        this.seo_url = seo_url;
    }

    public String getSeo_url() {
        return seo_url;
    }

    public void setSeo_keyword(String seo_keyword) {
        this.seo_keyword = seo_keyword;
    }

    public String getSeo_keyword() {
        return seo_keyword;
    }

    public void setSeo_description(String seo_description) {
        this.seo_description = seo_description;
    }

    public String getSeo_description() {
        return seo_description;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress_cn(String address_cn) {
        this.address_cn = address_cn;
    }

    public String getAddress_cn() {
        return address_cn;
    }

    public void setAddress_en(String address_en) {
        this.address_en = address_en;
    }

    public String getAddress_en() {
        return address_en;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    public int getCategory_id() {
        return category_id;
    }

    public void setSub_category_id(int sub_category_id) {
        this.sub_category_id = sub_category_id;
    }

    public int getSub_category_id() {
        return sub_category_id;
    }

    public void setSales_count_total(int sales_count_total) {
        this.sales_count_total = sales_count_total;
    }

    public int getSales_count_total() {
        return sales_count_total;
    }

    public void setSales_count(String sales_count) {
        this.sales_count = sales_count;
    }

    public String getSales_count() {
        return sales_count;
    }

    /**
     * Stores the list passed in rather than a copy, so later changes the caller makes to that list
     * show up in this record.
     */
    public void setPictures(ArrayList<String> pictures) {
        this.pictures = pictures;
    }

    public ArrayList<String> getPictures() {
        return pictures;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getThumb() {
        return thumb;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setOriginal_price(String original_price) {
        this.original_price = original_price;
    }

    public String getOriginal_price() {
        return original_price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPrice() {
        return price;
    }

    public void setPromotion_type(int promotion_type) {
        this.promotion_type = promotion_type;
    }

    public int getPromotion_type() {
        return promotion_type;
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

    /**
     * The Date is stored by reference, so mutating it afterwards changes this record's start
     * bound; the same holds for setValidate_end.
     */
    public void setValidate_start(Date validate_start) {
        this.validate_start = validate_start;
    }

    public Date getValidate_start() {
        return validate_start;
    }

    public void setValidate_end(Date validate_end) {
        this.validate_end = validate_end;
    }

    public Date getValidate_end() {
        return validate_end;
    }

    public void setValidate_txt(String validate_txt) {
        this.validate_txt = validate_txt;
    }

    public String getValidate_txt() {
        return validate_txt;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setDiscount_info(String discount_info) {
        this.discount_info = discount_info;
    }

    public String getDiscount_info() {
        return discount_info;
    }

    public void setOther_info(String other_info) {
        this.other_info = other_info;
    }

    public String getOther_info() {
        return other_info;
    }

    public void setAge_rule_text(String age_rule_text) {
        this.age_rule_text = age_rule_text;
    }

    public String getAge_rule_text() {
        return age_rule_text;
    }

    public void setOpen_time(String open_time) {
        this.open_time = open_time;
    }

    public String getOpen_time() {
        return open_time;
    }

    public void setHighlight1(String highlight1) {
        this.highlight1 = highlight1;
    }

    public String getHighlight1() {
        return highlight1;
    }

    public void setHighlight2(String highlight2) {
        this.highlight2 = highlight2;
    }

    public String getHighlight2() {
        return highlight2;
    }

    public void setHighlight3(String highlight3) {
        this.highlight3 = highlight3;
    }

    public String getHighlight3() {
        return highlight3;
    }

    public void setTraffic(String traffic) {
        this.traffic = traffic;
    }

    public String getTraffic() {
        return traffic;
    }

    /**
     * Stores the caller's list itself, and nothing checks the entries for null or for a particular
     * JSON shape.
     */
    public void setSchedule(List<JsonElement> schedule) {
        this.schedule = schedule;
    }

    public List<JsonElement> getSchedule() {
        return schedule;
    }

    public void setService_languages(String service_languages) {
        this.service_languages = service_languages;
    }

    public String getService_languages() {
        return service_languages;
    }

    public void setDuration2text(String duration2text) {
        this.duration2text = duration2text;
    }

    public String getDuration2text() {
        return duration2text;
    }

    public void setCurrency_symbol(String currency_symbol) {
        this.currency_symbol = currency_symbol;
    }

    public String getCurrency_symbol() {
        return currency_symbol;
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

    public void setShare(ShareEntity share) {
        this.share = share;
    }

    public ShareEntity getShare() {
        return share;
    }

    public void setIs_favorite(int is_favorite) {
        this.is_favorite = is_favorite;
    }

    public int getIs_favorite() {
        return is_favorite;
    }

    /**
     * Replacing the comment object swaps the whole review chain at once, including the count, the
     * summary and the list.
     */
    public void setComment(ProuctDetailComment comment) {
        this.comment = comment;
    }

    public ProuctDetailComment getComment() {
        return comment;
    }

    public String getMapUrl() {
        return mapUrl;
    }

    public void setMapUrl(String mapUrl) {
        this.mapUrl = mapUrl;
    }

    public String getSeat_picture() {
        return seat_picture;
    }

    public void setSeat_picture(String seat_picture) {
        this.seat_picture = seat_picture;
    }
}
