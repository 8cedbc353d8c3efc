package com.bravaria.gulltour.article.mvp.model;

/**
 * One row of /v1/article/list: a guide of a destination, filed under one category.
 */
public class Article {

    private String title;
    /**
     * 封面图片 URL
     */
    private String thumb;
    /**
     * 简介
     */
    private String intro;
    /**
     * Name of the category the guide is filed under.
     */
    private String category;
    /**
     * The guide's detail is opened by its destination and this category id.
     */
    private int categoryId;

    public String getTitle() {
        return title;
    }

    public String getThumb() {
        return thumb;
    }

    public String getIntro() {
        return intro;
    }

    public String getCategory() {
        return category;
    }

    public int getCategoryId() {
        return categoryId;
    }
}
