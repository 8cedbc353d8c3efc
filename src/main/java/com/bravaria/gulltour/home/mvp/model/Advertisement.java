/*
 * Holds the image address of one advertisement, read and written through a plain getter and
 * setter.
 */
package com.bravaria.gulltour.home.mvp.model;

/**
 * 广告
 */
public class Advertisement {

    /**
     * 广告图片地址
     */
    private String thumb;

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getThumb() {
        return thumb;
    }
}
