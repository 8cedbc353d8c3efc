/*
 * Defines the product requests the product screens can start. Each one sends its request and
 * delivers the parsed HttpResult to the given Subscriber rather than returning it. Methods that
 * take a params map use it for the request's values. actionCategory and actionList take no params.
 */
package com.bravaria.gulltour.product.mvp.biz;

import com.qualevel.functional.entity.HttpResult;
import com.bravaria.gulltour.product.mvp.model.Category;
import com.bravaria.gulltour.product.mvp.model.CommentEntity;
import com.bravaria.gulltour.product.mvp.model.ProductDetail;
import com.bravaria.gulltour.product.mvp.model.ProductSeries;
import com.bravaria.gulltour.product.mvp.model.ProductsData;

import java.util.ArrayList;
import java.util.Map;

import rx.Subscriber;

public interface IProductBiz {
    void actionSeries(Map<String, String> params, Subscriber<HttpResult<ArrayList<ProductSeries>>> subscribe);
    void actionProduct(Map<String, String> params, Subscriber<HttpResult<ProductDetail>> subscribe);
    void actionComments(Map<String, String> params, Subscriber<HttpResult<CommentEntity>> subscribe);
    void actionCategory(Subscriber<HttpResult<ArrayList<Category>>> subscribe);
    /**
     * Returns Category items just like actionCategory, although it is a separate request.
     */
    void actionList(Subscriber<HttpResult<ArrayList<Category>>> subscribe);
    void actionProducts(Map<String, String> params, Subscriber<HttpResult<ProductsData>> subscribe);
}
