package com.bravaria.gulltour.product.mvp.model;

import java.util.ArrayList;

/**
 * An entry of /v1/common/category (a category and its subcategories) or of /v1/destination/list
 * (a nation and its areas): both lists come in this one shape.
 */
public class Category {

    public int id;
    public String name;
    public ArrayList<Category> children;

    /**
     * category is null when the "any" row was chosen.
     */
    public interface OnSelectListener {
        void onSelect(Category category);
    }
}
