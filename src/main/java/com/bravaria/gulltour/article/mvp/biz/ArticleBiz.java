/*
 * Implements IArticleBiz by calling ArticleApiService through the apiService field inherited from
 * BaseBiz. Every method takes NetworkClient's general headers and adds a sign header, the MD5 of
 * what Utils.getSortMapValue builds from the request parameters. It then makes the call and
 * subscribes the caller's Subscriber, so the request runs on the io scheduler and results arrive
 * on the Android main thread.
 */
package com.bravaria.gulltour.article.mvp.biz;

import com.qualevel.functional.entity.HttpResult;
import com.qualevel.functional.tool.Utils;
import com.bravaria.gulltour.app.base.BaseBiz;
import com.bravaria.gulltour.app.config.NetworkClient;
import com.bravaria.gulltour.article.mvp.model.Article;
import com.bravaria.gulltour.article.mvp.model.ArticleCategory;
import com.bravaria.gulltour.article.mvp.model.ArticleDetail;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ArticleBiz extends BaseBiz<ArticleApiService> implements IArticleBiz {
    public ArticleBiz(Class<ArticleApiService> articleApiServiceClass) {
        super(articleApiServiceClass);
    }


    @Override
    public void actionList(Map<String, String> param, Subscriber<HttpResult<List<Article>>> subscriber) {
        Map<String, String> headers = NetworkClient.getInstance().generalHeaders();
        // The signature is computed from the same param map that is sent as the form body.
        headers.put("sign", Utils.md5(Utils.getSortMapValue(param)));
        Observable<HttpResult<List<Article>>> observable = apiService.actionList(headers, param);
        // The returned Subscription is discarded, so any cancelling is left to the subscriber;
        // unsubscription work also runs on io.
        observable.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }


    @Override
    public void actionView(Map<String, String> param, Subscriber<HttpResult<ArticleDetail>> subscriber) {
        Map<String, String> headers = NetworkClient.getInstance().generalHeaders();
        headers.put("sign", Utils.md5(Utils.getSortMapValue(param)));
        Observable<HttpResult<ArticleDetail>> observable = apiService.actionView(headers, param);
        observable.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    @Override
    public void actionCategory(Map<String, String> param, Subscriber<HttpResult<ArrayList<ArticleCategory>>> subscriber) {
        Map<String, String> headers = NetworkClient.getInstance().generalHeaders();
        headers.put("sign", Utils.md5(Utils.getSortMapValue(param)));
        // The sign covers the whole param map, but only its destId value is sent; a missing key
        // passes null.
        Observable<HttpResult<ArrayList<ArticleCategory>>> observable = apiService.actionCategory(headers, param.get("destId"));
        observable.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }
}
