/*
 * Holds a flat set of summary figures for one reviewed item, keyed by category_id and object_id:
 * counts, per-aspect scores, their percentage forms, a rating with its percent and text, and
 * timestamps. Each value is stored and returned only through its own setter and getter. Nothing is
 * derived, checked or clamped here, so the percentages and rating_percent stay whatever the caller
 * supplied. Unset int and double fields read as 0 and String fields as null. CommentEntity carries
 * one of these as its comment summary.
 */
package com.bravaria.gulltour.product.mvp.model;

public class BriefComment {

    /**
     * Every int field here defaults to 0, so a getter cannot tell an unset value from a real zero.
     */
    private int id;
    private int category_id;
    private int object_id;
    private int pic_count;
    private int comment_count;
    /**
     * clean, service, facility and position are stored as whole numbers, while the matching
     * *_percentage fields are doubles set separately; neither is computed from the other.
     */
    private int clean;
    private int service;
    private int facility;
    private int position;
    private int scores;
    private int recommend_count;
    private String custom_fields;
    /**
     * created_at and updated_at are ints here, while Comment stores created_at as a String and
     * CommentReply stores it as a Date, so the same name needs a different source format in each
     * class.
     */
    private int created_at;
    private int updated_at;
    private String old_id;
    private String old_table;
    /**
     * Stored as a double, but the only setter takes an int, so its getter always returns a whole
     * number.
     */
    private double recommend_percentage;
    private double rating;
    /**
     * rating_percent is an int kept apart from rating; setting one leaves the other unchanged.
     */
    private int rating_percent;
    private String rating_text;
    private double clean_percentage;
    private double service_percentage;
    private double facility_percentage;
    private double position_percentage;

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    public int getCategory_id() {
        return category_id;
    }

    public void setObject_id(int object_id) {
        this.object_id = object_id;
    }

    public int getObject_id() {
        return object_id;
    }

    public void setPic_count(int pic_count) {
        this.pic_count = pic_count;
    }

    public int getPic_count() {
        return pic_count;
    }

    public void setComment_count(int comment_count) {
        this.comment_count = comment_count;
    }

    public int getComment_count() {
        return comment_count;
    }

    public void setClean(int clean) {
        this.clean = clean;
    }

    public int getClean() {
        return clean;
    }

    public void setService(int service) {
        this.service = service;
    }

    public int getService() {
        return service;
    }

    public void setFacility(int facility) {
        this.facility = facility;
    }

    public int getFacility() {
        return facility;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    public void setScores(int scores) {
        this.scores = scores;
    }

    public int getScores() {
        return scores;
    }

    public void setRecommend_count(int recommend_count) {
        this.recommend_count = recommend_count;
    }

    public int getRecommend_count() {
        return recommend_count;
    }

    public void setCustom_fields(String custom_fields) {
        this.custom_fields = custom_fields;
    }

    public String getCustom_fields() {
        return custom_fields;
    }

    public void setCreated_at(int created_at) {
        this.created_at = created_at;
    }

    public int getCreated_at() {
        return created_at;
    }

    public void setUpdated_at(int updated_at) {
        this.updated_at = updated_at;
    }

    public int getUpdated_at() {
        return updated_at;
    }

    public void setOld_id(String old_id) {
        this.old_id = old_id;
    }

    public String getOld_id() {
        return old_id;
    }

    public void setOld_table(String old_table) {
        this.old_table = old_table;
    }

    public String getOld_table() {
        return old_table;
    }

    /**
     * The int argument widens to double on assignment, so passing 85 makes getRecommend_percentage
     * return 85.0; a fractional value cannot be set through this method.
     */
    public void setRecommend_percentage(int recommend_percentage) {
        this.recommend_percentage = recommend_percentage;
    }

    public double getRecommend_percentage() {
        return recommend_percentage;
    }

    public double getRating() {
        return rating;
    }

    public void setRating(double rating) {
        this.rating = rating;
    }

    public int getRating_percent() {
        return rating_percent;
    }

    public void setRating_percent(int rating_percent) {
        this.rating_percent = rating_percent;
    }

    public String getRating_text() {
        return rating_text;
    }

    public void setRating_text(String rating_text) {
        this.rating_text = rating_text;
    }

    public void setClean_percentage(double clean_percentage) {
        this.clean_percentage = clean_percentage;
    }

    public double getClean_percentage() {
        return clean_percentage;
    }

    public void setFacility_percentage(double facility_percentage) {
        this.facility_percentage = facility_percentage;
    }

    public double getFacility_percentage() {
        return facility_percentage;
    }

    public void setPosition_percentage(double position_percentage) {
        this.position_percentage = position_percentage;
    }

    public double getPosition_percentage() {
        return position_percentage;
    }

    public void setService_percentage(double service_percentage) {
        this.service_percentage = service_percentage;
    }

    public double getService_percentage() {
        return service_percentage;
    }
}
