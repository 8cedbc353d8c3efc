/*
 * Runs each order call the same way. It takes the common headers from NetworkClient and adds a
 * "sign" header, the Utils.md5 digest of the string getSortMapValue builds from the request map.
 * It then calls the matching OrderApiService method, runs the request on the RxJava io scheduler
 * and delivers the result to the caller's Subscriber on the Android main thread. actionNations is
 * the only call with no sign. Each method subscribes at once, so the request is set going right
 * away, and the Subscriber is the only handle for cancelling it.
 */
package com.bravaria.gulltour.order.mvp.biz;

import com.qualevel.functional.entity.HttpResult;
import com.qualevel.functional.tool.Utils;
import com.google.gson.JsonObject;
import com.bravaria.greendao.bean.Nation;
import com.bravaria.gulltour.app.base.BaseBiz;
import com.bravaria.gulltour.app.config.NetworkClient;
import com.bravaria.gulltour.order.mvp.model.Attribute;
import com.bravaria.gulltour.order.mvp.model.OrderDetail;
import com.bravaria.gulltour.order.mvp.model.OrderEntity;
import com.bravaria.gulltour.order.mvp.model.Payment;

import java.util.ArrayList;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OrderBiz extends BaseBiz<OrderApiService> implements IOrderBiz {

    /**
     * The service class goes to BaseBiz; apiService, used below, is not declared here and comes
     * from that base.
     */
    public OrderBiz(Class<OrderApiService> apiServiceClass) {
        super(apiServiceClass);
    }

    @Override
    public void actionAttributes(Map<String, String> param, Subscriber<HttpResult<ArrayList<Attribute>>> subscriber) {
        Map<String, String> header = NetworkClient.getInstance().generalHeaders();
        // The sign covers every entry of param even though only "sid" is sent, so extra entries
        // change the sign without reaching the server.
        header.put("sign", Utils.md5(Utils.getSortMapValue(param)));

        // A missing "sid" gives null, which Retrofit leaves out of the form body.
        Observable<HttpResult<ArrayList<Attribute>>> resultObservable = apiService.actionAttributes(header, param.get("sid"));
        // subscribeOn keeps the network work off the main thread. observeOn moves onNext, onError
        // and onCompleted back to it, so the Subscriber may touch views. unsubscribeOn makes
        // cancelling run on io as well.
        resultObservable.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    @Override
    public void actionPrice(Map<String, String> param, Subscriber<HttpResult<JsonObject>> subscriber) {
        Map<String, String> header = NetworkClient.getInstance().generalHeaders();
        // As with attributes, the sign spans the whole map while only sid, startDate and endDate
        // are sent.
        header.put("sign", Utils.md5(Utils.getSortMapValue(param)));

        Observable<HttpResult<JsonObject>> resultObservable = apiService.actionPrice(header, param.get("sid"), param.get("startDate"), param.get("endDate"));
        resultObservable.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    @Override
    public void actionNations(Subscriber<HttpResult<ArrayList<Nation>>> subscriber) {
        // No sign header is added, as there is no parameter map to sign.
        Map<String, String> header = NetworkClient.getInstance().generalHeaders();

        Observable<HttpResult<ArrayList<Nation>>> resultObservable = apiService.actionNations(header);
        resultObservable.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    @Override
    public void actionCreate(Map<String, String> param, Subscriber<HttpResult<OrderDetail>> subscriber) {
        Map<String, String> header = NetworkClient.getInstance().generalHeaders();
        header.put("sign", Utils.md5(Utils.getSortMapValue(param)));

        // The whole map goes into the form body, so the signed entries and the sent fields are the
        // same; Retrofit rejects a null key or value in a field map.
        Observable<HttpResult<OrderDetail>> resultObservable = apiService.actionCreate(header, param);
        resultObservable.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    @Override
    public void actionList(Map<String, String> params, Subscriber<HttpResult<OrderEntity>> listener) {
        Map<String, String> header = NetworkClient.getInstance().generalHeaders();
        // List, view, delete, cancel, guest and pay follow the create pattern: both the sign and
        // the body use the full map.
        header.put("sign", Utils.md5(Utils.getSortMapValue(params)));

        Observable<HttpResult<OrderEntity>> resultObservable = apiService.actionList(header, params);
        resultObservable.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(listener);
    }

    @Override
    public void actionView(Map<String, String> params, Subscriber<HttpResult<OrderDetail>> listener) {
        Map<String, String> header = NetworkClient.getInstance().generalHeaders();
        header.put("sign", Utils.md5(Utils.getSortMapValue(params)));

        Observable<HttpResult<OrderDetail>> resultObservable = apiService.actionView(header, params);
        resultObservable.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(listener);
    }

    @Override
    public void actionDelete(Map<String, String> params, Subscriber<HttpResult> listener) {
        Map<String, String> header = NetworkClient.getInstance().generalHeaders();
        header.put("sign", Utils.md5(Utils.getSortMapValue(params)));

        Observable<HttpResult> resultObservable = apiService.actionDelete(header, params);
        resultObservable.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(listener);
    }

    @Override
    public void actionCancel(Map<String, String> params, Subscriber<HttpResult> listener) {
        Map<String, String> header = NetworkClient.getInstance().generalHeaders();
        header.put("sign", Utils.md5(Utils.getSortMapValue(params)));

        Observable<HttpResult> resultObservable = apiService.actionCancel(header, params);
        resultObservable.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(listener);
    }

    @Override
    public void actionGuest(Map<String, String> params, Subscriber<HttpResult<OrderEntity>> listener) {
        Map<String, String> header = NetworkClient.getInstance().generalHeaders();
        header.put("sign", Utils.md5(Utils.getSortMapValue(params)));

        Observable<HttpResult<OrderEntity>> resultObservable = apiService.actionGuest(header, params);
        resultObservable.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(listener);
    }

    @Override
    public void actionPay(Map<String, String> params, Subscriber<HttpResult<Payment>> listener) {
        Map<String, String> header = NetworkClient.getInstance().generalHeaders();
        header.put("sign", Utils.md5(Utils.getSortMapValue(params)));

        // A failed request reaches listener.onError on the main thread; nothing here retries or
        // maps errors.
        Observable<HttpResult<Payment>> resultObservable = apiService.actionPay(header, params);
        resultObservable.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(listener);
    }
}
