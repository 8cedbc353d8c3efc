/*
 * Holds a product's review summary: counts, percentages, a numeric rating with its text, and a
 * rating percentage. It is reached through ProuctDetailUrl.getComment(), and each value is stored
 * and returned as is.
 */
package com.bravaria.gulltour.product.mvp.model;

import java.io.Serializable;

public class ProuctBriefComment implements Serializable {

    private int id;
    private int scores;
    private int comment_count;
    private int recommend_count;
    /**
     * Both percentage fields are ints, so they hold whole numbers only, and no 0 to 100 range is
     * enforced here.
     */
    private int recommend_percentage;
    /**
     * The rating is a double, while scores is an int and rating_text is separate text; none of
     * them is computed from the others.
     */
    private double rating;
    private String rating_text;
    private int rating_percent;

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setScores(int scores) {
        this.scores = scores;
    }

    public int getScores() {
        return scores;
    }

    public void setComment_count(int comment_count) {
        this.comment_count = comment_count;
    }

    public int getComment_count() {
        return comment_count;
    }

    public void setRecommend_count(int recommend_count) {
        this.recommend_count = recommend_count;
    }

    public int getRecommend_count() {
        return recommend_count;
    }

    public void setRecommend_percentage(int recommend_percentage) {
        this.recommend_percentage = recommend_percentage;
    }

    public int getRecommend_percentage() {
        return recommend_percentage;
    }

    public double getRating() {
        return rating;
    }

    public void setRating(double rating) {
        this.rating = rating;
    }

    public String getRating_text() {
        return rating_text;
    }

    public void setRating_text(String rating_text) {
        this.rating_text = rating_text;
    }

    public int getRating_percent() {
        return rating_percent;
    }

    public void setRating_percent(int rating_percent) {
        this.rating_percent = rating_percent;
    }
}
