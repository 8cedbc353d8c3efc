package com.bravaria.gulltour.product.mvp.model;

import java.io.Serializable;

/**
 * One comment of the short comment list embedded in a product or hotel detail.
 */
public class ProuctDetailUrlData implements Serializable {

    private String content;

    public String getContent() {
        return content;
    }
}
