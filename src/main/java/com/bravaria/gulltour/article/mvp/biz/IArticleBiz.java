/*
 * Asynchronous contract for the three article requests. Each method takes the request parameters
 * as a string map and a Subscriber that receives the HttpResult, and returns nothing, so results
 * and errors arrive only through that Subscriber.
 */
package com.bravaria.gulltour.article.mvp.biz;

import com.qualevel.functional.entity.HttpResult;
import com.bravaria.gulltour.article.mvp.model.Article;
import com.bravaria.gulltour.article.mvp.model.ArticleCategory;
import com.bravaria.gulltour.article.mvp.model.ArticleDetail;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

public interface IArticleBiz {

    void actionList(Map<String, String> param, Subscriber<HttpResult<List<Article>>> subscriber);

    void actionView(Map<String, String> param, Subscriber<HttpResult<ArticleDetail>> subscriber);
    /**
     * The implementation reads only destId from param for the request body, though it signs the
     * whole map.
     */
    void actionCategory(Map<String, String> param, Subscriber<HttpResult<ArrayList<ArticleCategory>>> subscriber);


}
