/*
 * Implements the product requests on top of the Retrofit ProductApiService held by BaseBiz. Each
 * method takes the shared headers from NetworkClient and, where params are given, adds a "sign"
 * header derived from them. It then calls the matching endpoint and subscribes the caller's
 * Subscriber. Network work runs on the io scheduler, while results and errors arrive on the
 * Android main thread, so subscribers may update views directly.
 */
package com.bravaria.gulltour.product.mvp.biz;

import com.qualevel.functional.entity.HttpResult;
import com.qualevel.functional.tool.Utils;
import com.bravaria.gulltour.app.base.BaseBiz;
import com.bravaria.gulltour.app.config.NetworkClient;
import com.bravaria.gulltour.product.mvp.model.Category;
import com.bravaria.gulltour.product.mvp.model.CommentEntity;
import com.bravaria.gulltour.product.mvp.model.ProductDetail;
import com.bravaria.gulltour.product.mvp.model.ProductSeries;
import com.bravaria.gulltour.product.mvp.model.ProductsData;

import java.util.ArrayList;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ProductBiz extends BaseBiz<ProductApiService> implements IProductBiz {

    /**
     * The service class is passed up to BaseBiz, which provides the apiService used by every
     * method here.
     */
    public ProductBiz(Class<ProductApiService> apiServiceClass) {
        super(apiServiceClass);
    }

    @Override
    public void actionSeries(Map<String, String> params, Subscriber<HttpResult<ArrayList<ProductSeries>>> subscribe) {
        Map<String, String> headers = NetworkClient.getInstance().generalHeaders();
        // The sign is the Utils.md5 digest of Utils.getSortMapValue(params), so it covers every
        // entry of params, not only those sent.
        headers.put("sign", Utils.md5(Utils.getSortMapValue(params)));
        // Only pid leaves the map as a form field, though the sign above was computed over all
        // params.
        Observable<HttpResult<ArrayList<ProductSeries>>> observable = apiService.actionSeries(headers, params.get("pid"));
        // This order puts request execution and unsubscription on io threads and delivers
        // callbacks on the main thread. Dropping observeOn would call subscribers off the UI
        // thread.
        observable
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscribe);
    }

    @Override
    public void actionProduct(Map<String, String> params, Subscriber<HttpResult<ProductDetail>> subscribe) {
        Map<String, String> headers = NetworkClient.getInstance().generalHeaders();
        headers.put("sign", Utils.md5(Utils.getSortMapValue(params)));
        // As in actionSeries, only pid is sent while the sign covers the whole map.
        Observable<HttpResult<ProductDetail>> observable = apiService.actionProduct(headers, params.get("pid"));
        observable
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscribe);
    }

    @Override
    public void actionComments(Map<String, String> params, Subscriber<HttpResult<CommentEntity>> subscribe) {
        Map<String, String> headers = NetworkClient.getInstance().generalHeaders();
        headers.put("sign", Utils.md5(Utils.getSortMapValue(params)));
        // Here the full params map is both signed and sent, so the server sees the same values the
        // sign was built from.
        Observable<HttpResult<CommentEntity>> observable = apiService.actionComments(headers, params);
        observable
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscribe);
    }

    @Override
    public void actionCategory(Subscriber<HttpResult<ArrayList<Category>>> subscribe) {
        Map<String, String> headers = NetworkClient.getInstance().generalHeaders();
        // No params exist for this call, so no sign header is added.
        Observable<HttpResult<ArrayList<Category>>> observable = apiService.actionCategory(headers);
        observable
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscribe);
    }

    @Override
    public void actionList(Subscriber<HttpResult<ArrayList<Category>>> subscribe) {
        Map<String, String> headers = NetworkClient.getInstance().generalHeaders();
        // Also unsigned, and the list is delivered as Category items like actionCategory.
        Observable<HttpResult<ArrayList<Category>>> observable = apiService.actionList(headers);
        observable
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscribe);
    }

    @Override
    public void actionProducts(Map<String, String> params, Subscriber<HttpResult<ProductsData>> subscribe) {
        Map<String, String> headers = NetworkClient.getInstance().generalHeaders();
        // Product list paging or filter values in params are signed and sent in full, matching
        // actionComments.
        headers.put("sign", Utils.md5(Utils.getSortMapValue(params)));
        Observable<HttpResult<ProductsData>> observable = apiService.actionProducts(headers, params);
        observable
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscribe);
    }
}
