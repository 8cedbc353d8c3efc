/*
 * Declares the Retrofit endpoints for product series, detail, comments, categories, destinations
 * and product lists. Every call takes the request headers as a map and returns an Observable of
 * the wrapped HttpResult. The request is sent only when that Observable is subscribed.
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

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

import rx.Observable;

public interface ProductApiService {
    /**
     * Series and product send only the pid form field, not the whole params map.
     */
    @FormUrlEncoded
    @POST("/v1/product/series")
    Observable<HttpResult<ArrayList<ProductSeries>>> actionSeries(@HeaderMap Map<String, String> header, @Field("pid") String pid);

    @FormUrlEncoded
    @POST("/v1/product/product")
    Observable<HttpResult<ProductDetail>> actionProduct(@HeaderMap Map<String, String> header, @Field("pid") String pid);

    @FormUrlEncoded
    @POST("/v1/comment/comments")
    Observable<HttpResult<CommentEntity>> actionComments(@HeaderMap Map<String, String> header, @FieldMap Map<String, String> params);

    // 获取分类信息
    @GET("/v1/common/category")
    Observable<HttpResult<ArrayList<Category>>> actionCategory(@HeaderMap Map<String, String> header);

    // 获取目的地信息
    @GET("/v1/destination/list")
    Observable<HttpResult<ArrayList<Category>>> actionList(@HeaderMap Map<String, String> header);

    // 获取产品列表
    @FormUrlEncoded
    @POST("/v1/product/products")
    Observable<HttpResult<ProductsData>> actionProducts(@HeaderMap Map<String, String> header, @FieldMap Map<String, String> params);
}
