/*
 * Wraps a single ProuctDetailUrl, the middle link between ProductDetail and the review data.
 */
package com.bravaria.gulltour.product.mvp.model;

public class ProuctDetailComment {

    private ProuctDetailUrl url;

    public void setUrl(ProuctDetailUrl url) {
        this.url = url;
    }

    public ProuctDetailUrl getUrl() {
        return url;
    }
}
