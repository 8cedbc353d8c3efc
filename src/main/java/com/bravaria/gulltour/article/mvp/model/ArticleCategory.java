package com.bravaria.gulltour.article.mvp.model;

/**
 * 攻略分类 of a destination, as /v1/article/category and the "about" list of a detail send it.
 */
public class ArticleCategory {

    /**
     * Also the id a detail is opened with ("articleDetail", ArticleActivity flag 1).
     */
    private int id;
    /**
     * 分类名称
     */
    private String text;
    /**
     * Name of the mipmap shown beside the text, looked up by UITool.getResIdByName.
     */
    private String className;

    public int getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public String getClassName() {
        return className;
    }
}
