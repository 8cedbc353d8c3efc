package com.bravaria.gulltour.article.mvp.model;

import com.google.gson.JsonElement;

import java.util.List;

/**
 * One section of an article detail: its name (the label of the same index) and its blocks.
 */
public class ArticleContent {

    private String name;
    /**
     * Each block is a JSON object whose "text" (a paragraph) and "image" (a URL) entries are shown
     * in order.
     */
    private List<JsonElement> content;

    public String getName() {
        return name;
    }

    public List<JsonElement> getContent() {
        return content;
    }
}
