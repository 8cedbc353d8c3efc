package com.bravaria.gulltour.product.mvp.model;

import java.util.List;

/**
 * One page of /v1/product/products; the rows are in data.
 */
public class ProductsData {

    private List<ProductsItemData> data;

    public List<ProductsItemData> getData() {
        return data;
    }
}
