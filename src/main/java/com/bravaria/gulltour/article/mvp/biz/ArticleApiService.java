/*
 * Retrofit interface for the article endpoints: each method POSTs a form-encoded body to a fixed
 * path and returns an RxJava Observable of the HttpResult wrapper. Headers come from a map built
 * by the caller. The list and view calls take their form fields from a map, while the category
 * call sends a single destId field.
 */
package com.bravaria.gulltour.article.mvp.biz;

import com.qualevel.functional.entity.HttpResult;
import com.bravaria.gulltour.article.mvp.model.Article;
import com.bravaria.gulltour.article.mvp.model.ArticleCategory;
import com.bravaria.gulltour.article.mvp.model.ArticleDetail;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

import rx.Observable;

public interface ArticleApiService {


    @POST("/v1/article/list")
    @FormUrlEncoded
    Observable<HttpResult<List<Article>>> actionList(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @POST("/v1/article/view")
    @FormUrlEncoded
    Observable<HttpResult<ArticleDetail>> actionView(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);


    @POST("/v1/article/category")
    @FormUrlEncoded
    Observable<HttpResult<ArrayList<ArticleCategory>>> actionCategory(@HeaderMap Map<String, String> headers, @Field("destId") String destId);
}
