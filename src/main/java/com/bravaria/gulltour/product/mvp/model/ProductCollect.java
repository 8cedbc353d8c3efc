/*
 * Holds a single favorite_type String, null until set, with a plain getter and setter.
 */
package com.bravaria.gulltour.product.mvp.model;

public class ProductCollect {

    private String favorite_type;

    public String getFavorite_type() {
        return favorite_type;
    }

    public void setFavorite_type(String favorite_type) {
        this.favorite_type = favorite_type;
    }
}
